/*
 * Loads one concrete SDK implementation and gives it shared helpers for talking to a remote
 * service. getInstance reads the class name stored under the package metadata key SDK_CLASS,
 * creates that class by reflection once, and caches it in a static field. Subclasses implement the
 * activity lifecycle hooks and the game-facing actions. They call executeProtocol to run a request
 * on a background thread: genReqData adds gameId and channelId and encrypts the payload,
 * getResData sends it as a GET query and decrypts the reply, and the listener receives the plain
 * text. parseSDKToken turns a login reply into an SDKToken.
 */
package org.jalvevo.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jalvevo.sdk.model.PayParams;
import org.jalvevo.sdk.model.SDKToken;
import org.jalvevo.sdk.model.UserExtraData;
import org.jalvevo.sdk.util.DataTranslator;
import org.jalvevo.sdk.util.PackageMetaData;
import org.jalvevo.sdk.util.StreamTool;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SDKBase {

    /**
     * Holds the single shared implementation. It stays null if reflection fails, so every later
     * getInstance call tries the lookup again.
     */
    private static SDKBase instance;

    /**
     * The method is not synchronized, and the first caller's context decides which class is
     * loaded. Any failure is caught and its stack trace printed, and null is returned: missing
     * metadata, an unknown class, no public no-argument constructor, or a class that is not an
     * SDKBase.
     */
    public static SDKBase getInstance(Context context) {
        if (instance == null) {
            try {
                String clsName = getClassName(context);
                instance = (SDKBase) Class.forName(clsName).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            } 
        }
        return instance;
    }

    private static String getClassName(Context context) throws PackageManager.NameNotFoundException {
        return PackageMetaData.getString(context, "SDK_CLASS");
    }

    public String bundleVersion(Context context) {
        return PackageMetaData.getVersionCode(context);
    }

    /**
     * Returns the version name from package info, for example 1.0.1.
     */
    public String shortBundleVersion(Context context) {
        return PackageMetaData.getVersionName(context);
    }

    public String gameID(Context context) {
        return SDKPackage.getGameId(context);
    }

    public String bundleIdentifier(Context context) {
        return context.getPackageName();
    }
    
    /**
     * The round trip runs on a new, unpooled thread, so the listener's onFinish is called on that
     * worker thread and not the UI thread. Any exception from building the JSON, the network call
     * or decryption is printed, and the listener then receives null.
     */
    protected final void executeProtocol(final SDKProtocol protocol, final ProtocolExecutionListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String reqData = genReqData(protocol);
                    String resData = getResData(reqData);
                    
                    if (listener != null) {
                        listener.onFinish(resData);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFinish(null);
                    }
                }
            }
        }).start();
    }

    private String getResData(String reqData) throws IOException {
        // The encrypted request is appended to the query string without URL encoding.
        URL url = new URL(SDKUnityContext.ServiceUrl + reqData);
        Log.e("TAG2",url.toString());
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
        conn.setRequestMethod("GET");
        // Only a connect timeout is set here. No read timeout is configured.
        conn.setConnectTimeout(5000);
        InputStream in = conn.getInputStream();
        byte[] bt = StreamTool.readInputStream(in);
        // The response bytes are decoded with the platform default charset before they are
        // decrypted.
        String encryptedResData = new String(bt);
        Log.e("TAG3",encryptedResData);
        return DataTranslator.decrypt(encryptedResData);
    }

    private String genReqData(SDKProtocol protocol) throws JSONException {
        // Both ids are read through the subclass's SDKUnityContext, so getSDKUnityContext must
        // return a live activity before any protocol is executed.
        String gameId = SDKPackage.getGameId(getSDKUnityContext());
        String channelId = SDKPackage.getChannelId(getSDKUnityContext());
        protocol.put("gameId", gameId);
        protocol.put("channelId", channelId);
        Log.e("genReqData=============",protocol.toString());
        return DataTranslator.encrypt(protocol.toString());

    }

    /**
     * A reply counts as success only when result equals 1. Any other value, for example 0, sets
     * suc to false and shows the server's msg as a toast. On success all six string fields must be
     * present, or getString throws JSONException to the caller.
     */
    protected final SDKToken parseSDKToken(String resData) throws JSONException {
        SDKToken sdkToken = new SDKToken();
        JSONObject jResData = new JSONObject(resData);
        int result = jResData.getInt("result");
        boolean suc = result == 1;
        sdkToken.setSuc(suc);
        if (suc) {
            sdkToken.setUserID(jResData.getString("userId"));
            sdkToken.setSdkUserID(jResData.getString("sdkUserId"));
            sdkToken.setUsername(jResData.getString("userName"));
            sdkToken.setSdkUsername(jResData.getString("sdkUserName"));
            sdkToken.setToken(jResData.getString("token"));
            sdkToken.setExtension(jResData.getString("extension"));
        } else {
            getSDKUnityContext().showToast(jResData.getString("msg"));
        }
        return sdkToken;
    }

    /**
     * Supplies the activity that genReqData uses for ids and that parseSDKToken uses for toasts.
     */
    protected abstract SDKUnityContext getSDKUnityContext();

    /**
     * SDKUnityContext calls each lifecycle hook below from the matching Activity callback.
     */
    public abstract void onActivityCreate(final SDKUnityContext context, Bundle savedInstanceState);

    public abstract void onActivityRestart(SDKUnityContext context);

    public abstract void onActivityStart(SDKUnityContext context);

    public abstract void onActivityResume(SDKUnityContext context);

    public abstract void onActivityPause(SDKUnityContext context);

    public abstract void onActivityStop(SDKUnityContext context);

    public abstract void onActivityDestroy(SDKUnityContext context);

    public abstract void onActivityNewIntent(Intent intent);

    public abstract void onActivityConfigurationChanged(Configuration newConfig);

    public abstract void onActivityWindowFocusChanged(boolean hasFocus);

    public abstract void onActivityRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onActivityBackPressed();

    public abstract boolean dispatchTouchEvent(MotionEvent ev);

    /**
     * The game-facing actions below are called by SDKUnityContext, mostly after being posted to
     * the UI thread.
     */
    public abstract void init();

    public abstract void login();

    public abstract void userCenterPopUp();

    public abstract void clearAppGuestInfoPopUp();

    public abstract void loginCustom(String customData);

    public abstract void switchLogin();

    public abstract void showAccountCenter();

    public abstract void logout(String serverId, String roleId, String roleName, String roleLevel);

    public abstract void Invite(String serverId, String roleId, String roleName, String roleLevel,String content);

    public abstract void submitExtraData(final UserExtraData extraData);

    public abstract void pay(final PayParams payParams);

    public abstract boolean isSupportExit();

    public abstract boolean isSupportAccountCenter();

    public abstract boolean isSupportLogout();
    
    public abstract void cdnResourcesRequestFlowLaunch(String cdnUrl);

    public abstract void cdnResourcesRequestFlowComplete(String cdnUrl);

    public abstract  void cdnResourcesRequestFlowError(String cdnUrl, String errorMessage);

    public abstract void openTwitterURL();

    public abstract void FBShare();

    public abstract void playAD();

    public abstract void goToShop();

    public abstract void giveALike();

    public abstract  boolean SDKBaseTranslatedInit();

    public abstract  void SDKBaseTranslated(String translate, int intevalue);

    public abstract void SDKBaseVIPAccess();

    public abstract void exit();

    
    /**
     * Receives the decrypted response text, or null when the round trip failed, on the worker
     * thread started by executeProtocol.
     */
    public static interface ProtocolExecutionListener {
        public void onFinish(String resData);
    }

}
