/*
 * Serves as the Unity game's main activity and the single bridge between calls from game scripts
 * and the SDK implementation. onCreate checks connectivity, gets the SDKBase singleton and hands
 * it this activity. Every later lifecycle callback and game request is forwarded to that object,
 * and most requests are first posted to the UI thread. Results go back to the game through
 * sendCallback, which sends a message by method name to the Main Camera object. The class also
 * parses game JSON into UserExtraData and PayParams, reports signal changes, and answers device
 * queries through PhoneInfo.
 */
package org.jalvevo.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.jalvevo.PhoneInfo;
import org.jalvevo.sdk.interfaces.IPhoneInfo;
import org.jalvevo.sdk.interfaces.ISDK;
import org.jalvevo.sdk.model.PayParams;
import org.jalvevo.sdk.model.UserExtraData;
import org.jalvevo.sdk.util.APNUtil;
import org.jalvevo.sdk.util.CpuUtils;
import org.json.JSONObject;

public class SDKUnityContext extends UnityPlayerActivity implements ISDK, IPhoneInfo {

    /**
     * Every callback goes to the game object with this exact name, so renaming that object on the
     * Unity side breaks delivery of all callbacks.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME = "Main Camera";

    /**
     * These are method names the receiving game object must implement. Each one receives a single
     * string argument.
     */
    public static final String CALLBACK_INIT = "OnInitSuc";
    public static final String CALLBACK_LOGIN = "OnLoginSuc";
    
    public static final String CALLBACK_PAY = "OnPaySuc";
    
    public static final String CALLBACK_MOBILE_CHANGED = "OnMobileSignalChanged";
    
    public static final String CALLBACK_WIFI_CHANGED = "OnWifiSignalChanged";
    
    public static final String CALLBACK_BATTERY_CHANGED = "OnBatteryChanged";
    
    public static final String CALLBACK_LOGOUT = "OnLogout";

    public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";

    public static final String CALLBACK_CHAT_TRANLATE = "OnChatTranslate";

    /**
     * This field is static and mutable and is replaced through serviceUrl, so every instance sees
     * the same value.
     */
    public static String ServiceUrl = "https://api.gateway-b.example/api?data=";


    /**
     * Set once in onCreate. It stays null if SDKBase.getInstance fails, which is why most forwards
     * check it first.
     */
    private SDKBase sdk;

    /**
     * Null data is sent as an empty string, so the game always receives a string.
     */
    public void sendCallback(String method, String data) {
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, method, data != null ? data : "");
    }

    /**
     * Shows a dialog only when no network is reachable. The positive button opens system settings
     * with request code 0, and the result later arrives in onActivityResult, which forwards it to
     * the sdk. The negative button ends the process at once.
     */
    private void checkNetwork(){
        if(!APNUtil.isNetworkAvailable(SDKUnityContext.this)){

            android.app.AlertDialog.Builder  dialogBuilder = new android.app.AlertDialog.Builder(SDKUnityContext.this);
            dialogBuilder.setMessage("网络未连接,请设置网络");
            dialogBuilder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent=new Intent(Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 0);
                }
            });

            dialogBuilder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.exit(0);
                }
            });

            dialogBuilder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is shown without blocking, so creation continues and the sdk is set up even
        // while offline.
        checkNetwork();
        // Passing the activity as the Context means the SDK_CLASS metadata is read from this app's
        // own package.
        sdk = SDKBase.getInstance(this);
        // Handing over this activity gives the implementation access to sendCallback, showToast
        // and the device queries.
        if (sdk != null) {
            sdk.onActivityCreate(this, savedInstanceState);
        }

    }

    /**
     * Each lifecycle forward below runs after the superclass callback and is skipped when no sdk
     * was created.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (sdk != null) {
            sdk.onActivityRestart(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sdk != null) {
            sdk.onActivityStart(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sdk != null) {
            sdk.onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sdk != null) {
            sdk.onActivityPause(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (sdk != null) {
            sdk.onActivityStop(this);
        }
    }

    /**
     * The sdk is told about destruction before super.onDestroy tears down the Unity activity.
     */
    @Override
    protected void onDestroy() {
        if (sdk != null) {
            sdk.onActivityDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (sdk != null) {
            sdk.onActivityNewIntent(intent);
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (sdk != null) {
            sdk.onActivityConfigurationChanged(newConfig);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        
        if (sdk != null) {
            sdk.onActivityWindowFocusChanged(hasFocus);
        }
    }

    

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (sdk != null) {
            sdk.onActivityRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sdk != null) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (sdk != null) {
            sdk.onActivityBackPressed();
        }
    }

    /**
     * runOnUiThread makes the sdk method run on the UI thread whatever thread the game calls from.
     * When called from another thread, this method returns before the sdk method runs.
     */
    @Override
    public void initSDK() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.init();
                }
            }
        });
    }

    @Override
    public void login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.login();
                }
            }
        });
    }

    /**
     * Unlike most requests, this one calls the sdk directly on the caller's thread.
     */
    public void UserCenterPopUp() {
            sdk.userCenterPopUp();
    }

    /**
     * Posts to the UI thread like initSDK, after writing a log line.
     */
    public void ClearAppGuestInfoPopUp() {
        Log.i("ClearAppGuestInfoPopUp","123");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.clearAppGuestInfoPopUp();
                }
            }
        });
    }

    @Override
    public void loginCustom(final String customData) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.loginCustom(customData);
                }
            }
        });
    }

    @Override
    public void switchLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.switchLogin();
                }
            }
        });
    }

    @Override
    public void showAccountCenter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.showAccountCenter();
                }
            }
        });
    }

    @Override
    public void logout(final String serverId, final String roleId, final String roleName, final String roleLevel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.logout( serverId,  roleId,  roleName,  roleLevel);
                }
            }
        });
    }
    /**
     * inviteCode is passed through as the content argument of sdk.Invite.
     */
    @Override
    public void Invite(final String serverId, final String roleId, final String roleName, final String roleLevel,String inviteCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.Invite( serverId,  roleId,  roleName,  roleLevel,inviteCode);
                }
            }
        });
    }


    /**
     * The JSON is parsed on the caller's thread before posting, so only the finished UserExtraData
     * crosses to the UI thread.
     */
    @Override
    public void submitExtraData(String gameData) {
        final UserExtraData extraData = parseGameData(gameData);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.submitExtraData(extraData);
                }
            }
        });
    }

    /**
     * The text and intevalue are passed unchanged to SDKBaseTranslated on the UI thread.
     */
    @Override
    public void unityChatTranslate(final String translate, final int intevalue) {
        Log.e("contextTranslate", "======");
      runOnUiThread(new Runnable() {
                @Override
            public void run() {
                    if (sdk != null) {
                    sdk.SDKBaseTranslated(translate, intevalue);

                    }
                }
            });
    }

    /**
     * Runs synchronously because the game needs the boolean back. It returns false when no sdk
     * exists.
     */
    @Override
    public boolean translateInit() {
        if (sdk != null) {
            return sdk.SDKBaseTranslatedInit();
        }
        return false;
    }

    @Override
    public void VIPAccess() {
        Log.e("VIPAccess", "=========");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.SDKBaseVIPAccess();
                }
            }
        });
    }

    @Override
    public void exit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.exit();
                }
            }
        });
    }

    /**
     * Parsing happens on the caller's thread. Malformed input still produces a PayParams holding
     * whatever fields were set before the first failure.
     */
    @Override
    public void pay(String payParamsJsonStr) {
        final PayParams payParams = parsePayParams(payParamsJsonStr);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {
                    sdk.pay(payParams);
                }
            }
        });
    }

    /**
     * The isSupport queries run synchronously and return the sdk's answer directly.
     */
    @Override
    public boolean isSupportExit() {
        return sdk.isSupportExit();
    }

    /**
     * Each CDN progress call is logged and then forwarded synchronously on the caller's thread.
     */
    public void CDNResourcesRequestFlowLaunch(String cdnUrl){
        Log.i("CDN启动","cdnURL地址:"+cdnUrl);
        sdk.cdnResourcesRequestFlowLaunch(cdnUrl);
    }

    public void CDNResourcesRequestFlowComplete(String cdnUrl){
        Log.i("CDN成功","cdnURL地址:"+cdnUrl);
        sdk.cdnResourcesRequestFlowComplete(cdnUrl);
    }

    public void CDNResourcesRequestFlowError(String cdnUrl, String errorMessage){
        Log.i("CDN失败","报错信息:"+errorMessage);
        sdk.cdnResourcesRequestFlowError(cdnUrl,errorMessage);
    }

    @Override
    public boolean isSupportAccountCenter() {
        return sdk.isSupportAccountCenter();
    }

    @Override
    public boolean isSupportLogout() {
        return sdk.isSupportLogout();
    }

    /**
     * The version and id queries delegate to SDKBase, which reads this activity's package info.
     */
    @Override
    public String bundleVersion() {
        return sdk.bundleVersion(this);
    }

    @Override
    public String shortBundleVersion() {
        return sdk.shortBundleVersion(this);
    }

    @Override
    public String gameID() {
        return sdk.gameID(this);
    }

    @Override
    public String bundleIdentifier() {
        return sdk.bundleIdentifier(this);
    }

    /**
     * Calls the sdk directly on the caller's thread, without posting to the UI thread.
     */
    public void OpenTwitterURL() {
        Log.i("Twitter","12345456");
        sdk.openTwitterURL();
    }


    /**
     * This and the next three requests are posted to the UI thread and skipped when no sdk exists.
     */
    @Override
    public void FBShare() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {

                    sdk.FBShare();
                }
            }
        });
    }

    @Override
    public void playAD() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {

                    sdk.playAD();
                }
            }
        });
    }

    @Override
    public void goToShop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {

                    sdk.goToShop();
                }
            }
        });
    }

    @Override
    public void giveALike() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk != null) {

                    sdk.giveALike();
                }
            }
        });
    }

    /**
     * Fields are read in order, and the first missing or mistyped key throws. The exception is
     * caught, so the returned object keeps the values set so far and UserExtraData's defaults for
     * the rest. For example, a payload lacking guild has dataType through roleLevel set and the
     * later fields left at their defaults. Input that is not JSON returns an object with nothing
     * set.
     */
    private UserExtraData parseGameData(String gameData) {
        UserExtraData extraData = new UserExtraData();
        try {
            JSONObject gameDataObj = new JSONObject(gameData);
            extraData.setDataType(gameDataObj.getInt("dataType"));
            extraData.setRoleID(gameDataObj.getString("roleID"));
            extraData.setRoleName(gameDataObj.getString("roleName"));
            extraData.setRoleCTime(gameDataObj.getLong("roleCTime"));
            extraData.setRoleLevel(gameDataObj.getString("roleLevel"));
            extraData.setGuild(gameDataObj.getString("guild"));
            extraData.setServerID(gameDataObj.getInt("serverID"));
            extraData.setServerName(gameDataObj.getString("serverName"));
            extraData.setMoneyNum(gameDataObj.getLong("moneyNum"));
            extraData.setVipLevel(gameDataObj.getInt("vipLevel"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extraData;
    }
    
    /**
     * Fills fields with the same partial behavior as parseGameData. Note that price is read as a
     * double, balance as a long, and roleLevel as an int here, whereas parseGameData reads
     * roleLevel as a string.
     */
    private PayParams parsePayParams(String payParamsJsonStr) {
        PayParams params = new PayParams();
        try {
            JSONObject jsonObj = new JSONObject(payParamsJsonStr);
            
            params.setProductId(jsonObj.getString("productId"));
            params.setProductName(jsonObj.getString("productName"));
            params.setProductDesc(jsonObj.getString("productDesc"));
            params.setPrice(jsonObj.getDouble("price"));
            params.setRatio(jsonObj.getInt("ratio"));
            params.setBuyNum(jsonObj.getInt("buyNum"));
            params.setCoinNum(jsonObj.getInt("coinNum"));
            params.setServerId(jsonObj.getString("serverId"));
            params.setServerName(jsonObj.getString("serverName"));
            params.setRoleId(jsonObj.getString("roleId"));
            params.setRoleName(jsonObj.getString("roleName"));
            params.setRoleLevel(jsonObj.getInt("roleLevel"));
            params.setVip(jsonObj.getString("vip"));
            params.setGuild(jsonObj.getString("guild"));
            params.setBalance(jsonObj.getLong("balance"));
            params.setOrderID(jsonObj.getString("orderID"));
            params.setExtension(jsonObj.getString("extension"));
            params.setArea(jsonObj.getString("area"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
    
    /**
     * The toast is posted to the UI thread, so this may be called from any thread, including the
     * worker thread started by executeProtocol.
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Registers a broadcast receiver for battery and Wi-Fi RSSI changes and a telephony listener
     * for signal strength, all on the UI thread. Each call registers another receiver and
     * listener, so repeated calls duplicate the callbacks.
     */
    public void monitorPhoneStatus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
                intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
                SDKUnityContext.this.registerReceiver(new SDKBroadcastReceiver(), intentFilter);

                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                PhoneStateListener phoneStateListener = new PhoneStateListener() {
                    // 获得手机的信号强度回调的方法
                    @Override
                    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                        super.onSignalStrengthsChanged(signalStrength);
                        // getGsmSignalStrength reports the GSM ASU value, from 0 to 31, with 99
                        // meaning unknown.
                        int mSignalStrength = signalStrength.getGsmSignalStrength();

                        // Maps ASU to a level from 0 to 4. A value of 99, or 2 or less, gives 0;
                        // 12 or more gives 4; 8 to 11 gives 3; 3 and 4 give 1; and 5 to 7 keep the
                        // initial 2. For example, an ASU of 10 sends "3" via
                        // OnMobileSignalChanged.
                        int signalLevel = 2;
                        if (mSignalStrength > 2 && mSignalStrength != 99) {
                            if (mSignalStrength >= 12) {
                                // 信号强
                                signalLevel = 4;
                            } else if (mSignalStrength >= 8) {
                                // 信号中等
                                signalLevel = 3;
                            } else if (mSignalStrength < 5) {
                                // 信号弱
                                signalLevel = 1;
                            }
                        } else {
                            // 信号无
                            signalLevel = 0;
                        }
                        sendCallback(CALLBACK_MOBILE_CHANGED, String.valueOf(signalLevel));
                    }
                };

                //开始监听
                telephonyManager.listen(phoneStateListener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                );
            }
        });
    }

    /**
     * System.exit ends the process right after finish is requested, so later lifecycle callbacks
     * are not guaranteed to run.
     */
    public void quitApplication() {
        finish();
        System.exit(0);
    }
    
    @Override
    public String getDeviceID() {
        return "0";
    }

    @Override
    public String getModel() {
        return PhoneInfo.getModel();
    }

    @Override
    public String getNetworkCode() {
        return PhoneInfo.getNetworkCode(this);
    }

    @Override
    public String getNetworkType() {
        return PhoneInfo.getNetworkType(this);
    }

    @Override
    public String getResolution() {
        return PhoneInfo.getResolution(this);
    }

    @Override
    public String getOS() {
        return PhoneInfo.getOS();
    }

    @Override
    public String getTotalMemory() {
        return PhoneInfo.getTotalMemory(this);
    }

    @Override
    public String getAvailMemory() {
        return PhoneInfo.getAvailMemory(this);
    }

    /**
     * Reads the same channel id that genReqData sends with every protocol request.
     */
    @Override
    public String getChannelID() {
        return SDKPackage.getChannelId(this);
    }


    public String getCpuModelName() {
        return CpuUtils.getModelName();
    }

    /**
     * The sdk sees every touch first, but its boolean result is ignored and the event always
     * continues through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (sdk != null) {
            sdk.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null argument leaves the current address unchanged. The assignment targets the static
     * field, so it affects every instance.
     */
    public void serviceUrl(String serviUrl) {
        if (serviUrl != null) {
            this.ServiceUrl = serviUrl;
        }
    }


}
