/*
 * Connects the game's Unity-facing SDKBase interface to the QuickSDK channel library. Activity
 * lifecycle events from SDKUnityContext are passed one-to-one to the Sdk singleton, and game
 * requests for login, logout, role reporting, payment and exit become QuickSDK User, Payment and
 * Sdk calls. Results arrive later through the notifiers set up in initQkNotifiers, which report to
 * Unity by callback name through context.sendCallback. A channel login is not reported to Unity
 * directly: it is first sent to the game server with executeProtocol, and only the parsed reply
 * reaches Unity. onActivityCreate must run first, because it stores the context that every other
 * method uses.
 */
package com.melderen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.jalvevo.sdk.SDKBase;
import org.jalvevo.sdk.SDKProtocol;
import org.jalvevo.sdk.SDKUnityContext;
import org.jalvevo.sdk.model.PayParams;
import org.jalvevo.sdk.model.SDKToken;
import org.jalvevo.sdk.model.UserExtraData;
import org.json.JSONException;
import org.json.JSONObject;

public class SDK extends SDKBase {


    /**
     * submitExtraData compares data.getDataType() against these values. Only 2, 3 and 4 lead to a
     * QuickSDK call; the others are accepted and dropped.
     */
    public static final int DATATYPE_SELECT_SERVER = 1;
    public static final int DATATYPE_CREATE_ROLE = 2;
    public static final int DATATYPE_ENTER_GAME = 3;
    public static final int DATATYPE_LEVEL_UP = 4;
    public static final int DATATYPE_DAILY_TASK = 5;
    public static final int DATATYPE_JOIN_GUILD = 6;
    // 标志
    private static final String TAG = "Unity";

    /**
     * Set in onActivityCreate and read by almost every method and notifier. init() called before
     * onActivityCreate would throw when it calls sendCallback on null.
     */
    private SDKUnityContext context;


    private String uid;
    // 当前首次初始化标记
    private  boolean isInit = true;
    // 当前服务器名称
    private String strServerName = "";
    // 当前切换账号标记
    private  boolean canLogin = true;
    private boolean Iflevel = false;
    //----------------------SDK参数----------------------
    String productCode = "YOUR_PRODUCT_CODE";  //商家编号
    /**
     * Both values are passed to Sdk.init in onActivityCreate. productCode is also sent to the game
     * server as "product_code" in the login protocol.
     */
    String productKey = "YOUR_PRODUCT_KEY";        //商家秘钥
    /**
     * submitExtraData fills this from the reported role creation time, and pay reuses it. A
     * payment made before any role report sends an empty creation time.
     */
    String createTime="";
    //-------------------------------END-------------------------------
    boolean initState = false;
    /**
     * Gives SDKBase the context stored in onActivityCreate; it returns null before that call.
     */
    @Override
    protected SDKUnityContext getSDKUnityContext() {
        return context;
    }

    @Override
    public void onActivityCreate(final SDKUnityContext context, final Bundle savedInstanceState) {
        // The context is stored before the notifiers are registered because the notifier bodies
        // read this field when QuickSDK calls them back.
        this.context = context;
        QuickSDK.getInstance().setIsLandScape(false);//设置是否是横屏游戏
        //设置SDK回调函数
        initQkNotifiers();
        //注意：要先初始化以及设置好回调监听，再调用SDK的生命周期接口
        //初始化SDK
        Sdk.getInstance().init(context, productCode, productKey);
        // 回调Unity告知Init完成
        context.sendCallback("OnInitSuc", null);
        //SDK生命周期接口
        Sdk.getInstance().onCreate(context);

    }



    // 启动日志接口调用
    @Override
    public void cdnResourcesRequestFlowLaunch(String cdnURL){
        // The three CDN hooks only write to the Android log and change no state; the failure hook
        // logs the error text but not the URL.
        Log.i("CDN启动","cdnURL地址:" + cdnURL);
    }
    // 成功接口调用
    @Override
    public void cdnResourcesRequestFlowComplete(String cdnURL){
        Log.i("CDN成功","cdnURL地址:" + cdnURL);
    }
    // 失败接口调用
    @Override
    public void cdnResourcesRequestFlowError(String cdnURL, String strError){
        Log.i("CDN失败","报错信息:" + strError);
    }

    /**
     * From here to onActivityResult, each activity event is passed unchanged to the Sdk method
     * with the matching name.
     */
    @Override
    public void onActivityRestart(final SDKUnityContext context) {
        Sdk.getInstance().onRestart(context);
    }

    @Override
    public void onActivityStart(final SDKUnityContext context) {
        Sdk.getInstance().onStart(context);
    }

    @Override
    public void onActivityResume(final SDKUnityContext context) {
        Sdk.getInstance().onResume(context);
    }

    @Override
    public void onActivityPause(final SDKUnityContext context) {
        Sdk.getInstance().onPause(context);
    }

    @Override
    public void onActivityStop(final SDKUnityContext context) {
        Sdk.getInstance().onStop(context);
    }

    @Override
    public void onActivityDestroy(final SDKUnityContext context) {
        Sdk.getInstance().onDestroy(context);
    }

    @Override
    public void onActivityNewIntent(final Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The callback receives no context, so the one stored in onActivityCreate is passed on
        // instead.
        Sdk.getInstance().onActivityResult(context, requestCode, resultCode, data);
    }








    /**
     * 初始化   （不是初始化SDK）   初始化的时候会调用： 初始化成功回调函数
     */
    @Override
    public void init(){

        // isInit starts true, and InitNotifier.onSuccess only sets it to true again. Nothing here
        // clears it, so every init() call sends "OnInitSuc" again, in addition to the one sent in
        // onActivityCreate.
        if(isInit){
            // 回调Unity告知Init完成
            context.sendCallback("OnInitSuc", null);
        }
        Log.d("debug", "withoutSDK init");
    }

    /**
     * 登陆
     */
    @Override
    public void login() {
        // LoginNotifier.onSuccess clears canLogin; logout, switchLogin and the logout and
        // switch-account notifiers set it again. A repeated login() during an active session
        // therefore does nothing. Cancel and failure leave it true, so login can be retried after
        // them.
        if (canLogin) {
            User.getInstance().login(context);
        }
    }

    /**
     * 切换账号
     */
    @Override
    public void switchLogin() {
        // 重置
        canLogin = true;
        // canLogin is reset before the logout result is known. Unity learns the outcome only
        // through LogoutNotifier, which sends "OnLogout".
        User.getInstance().logout(context); //用于切换登录
    }


    /**
     * 注销
     */
    @Override
    public void logout(final String serverId, final String roleId, final String roleName, final String roleLevel) {
        // 重置
        canLogin = true;
        // All four parameters are ignored; this behaves exactly like switchLogin.
        User.getInstance().logout(context); //用于切换登录
    }



    /**
     * 数据上报
     * @param data
     */
    @Override
    public void submitExtraData(final UserExtraData data) {
        // The game's role report is copied into a GameRoleInfo. Numeric values become strings
        // through String.valueOf, and the guild value is used as both party ID and party name.
        String roleID = data.getRoleID();
        String roleName = data.getRoleName();
        String roleLevel = data.getRoleLevel();
        String guild =data.getGuild();
        String vipLevel = String.valueOf(data.getVipLevel());
        String moneyNum = String.valueOf(data.getMoneyNum());
        String serverName = data.getServerName();
        String serverID = String.valueOf(data.getServerID());
        // Kept on the instance so that a later pay() can attach the same creation time.
        createTime=String.valueOf(data.getRoleCTime()); //角色创建时间
        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        //游戏区服ID
        gameRoleInfo.setServerID(serverID);
        //游戏区服名称
        gameRoleInfo.setServerName(serverName);
        //游戏角色ID
        gameRoleInfo.setGameRoleID(roleID);
        //游戏角色名
        gameRoleInfo.setGameRoleName(roleName);
        //游戏货币余额
        gameRoleInfo.setGameBalance(moneyNum);
        //VIP等级
        gameRoleInfo.setVipLevel(vipLevel);
        //游戏角色等级
        gameRoleInfo.setGameUserLevel(roleLevel);
        //角色创建时间
        gameRoleInfo.setRoleCreateTime(createTime);


        //角色所属公会、帮派ID
        gameRoleInfo.setPartyId(guild);

        //角色所属公会、帮派名称
        gameRoleInfo.setPartyName(guild);
        //角色的性别
        gameRoleInfo.setGameRoleGender("无");
        //角色战力
        gameRoleInfo.setGameRolePower("0");
        //角色在公会、帮派中的身份ID
        gameRoleInfo.setPartyRoleId("0");
        //角色在公会、帮派中的身份名称
        gameRoleInfo.setPartyRoleName("无");
        //角色所属职业ID
        gameRoleInfo.setProfessionId("0");
        //角色所属职业名称
        gameRoleInfo.setProfession("无");
        //好友列表
        gameRoleInfo.setFriendlist("无");

        // For example, a report of type 2 (create role) passes true as the last argument, while
        // types 3 and 4 pass false. Types 1, 5 and 6, or any other value, match no case, and
        // nothing is sent.
        switch (data.getDataType()) {
            case SDK.DATATYPE_CREATE_ROLE:
                /*
                 * 当用户创建角色时，请调用此方法
                 */
                User.getInstance().setGameRoleInfo(context, gameRoleInfo, true);
                break;
            case SDK.DATATYPE_ENTER_GAME:
                /*
                 * 用户登录到游戏后，请调用此方法
                 */
                User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
                break;
            case SDK.DATATYPE_LEVEL_UP:
                /*
                 * 角色升级时上报
                 */
                User.getInstance().setGameRoleInfo(context, gameRoleInfo, false);
                break;
        }

    }

    /**
     * 退出游戏
     */
    @Override
    public void exit() {
        // When QuickSDK reports that the channel shows its own exit dialog, exit is handed
        // straight to Sdk. Otherwise a local dialog asks first; only its positive button calls
        // Sdk.exit, and the negative button with a null listener just closes the dialog. In both
        // cases the activity finishes only in ExitNotifier.onSuccess.
        if (QuickSDK.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(context);
        } else {
            new AlertDialog.Builder(context)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(context);
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Left empty, matching isSupportAccountCenter returning false.
     */
    @Override
    public void showAccountCenter() {

    }
    /**
     * 支付
     * @param payParams 支付信息
     */
    @Override
    public void pay(PayParams payParams) {
        payParams.getOrderID(); //订单号
        payParams.getPrice(); //金额
        String productId = payParams.getProductId(); //商品ID
        payParams.getProductName();  //商品名称
        payParams.getBuyNum(); //购买数量
        payParams.getRoleId(); // 角色ID

        if (!productId.equals("jzpml_2") && !productId.equals("jzpml_3") && !productId.equals("jzpml_4")
                && !productId.equals("jzpml_5")) {
            productId.equals("jzpml_6");
        }

        // The role data for payment comes from the payment parameters rather than from the last
        // role report; only createTime is carried over from submitExtraData. Level and balance are
        // joined with "" to turn them into strings.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(payParams.getServerId());//设置区服的ID
        gameRoleInfo.setServerName(payParams.getServerName());//设置区服的名字
        gameRoleInfo.setGameRoleName(payParams.getRoleName());//设置游戏角色名字
        gameRoleInfo.setGameRoleID(payParams.getRoleId());  //设置游戏角色ID
        gameRoleInfo.setGameUserLevel(payParams.getRoleLevel()+ "");//设置游戏角色等级，一定要为String 类型
        Log.e("data.getRoleId()",payParams.getRoleId()+ "\n" + "data.getRoleLevel()" + payParams.getRoleLevel() + "=======");
        gameRoleInfo.setVipLevel(payParams.getVip());//设置vip等级
        gameRoleInfo.setGameBalance(payParams.getBalance()+ "");//设置游戏币余额，一定要为String类型
        gameRoleInfo.setPartyName(payParams.getGuild());//设置帮派，工会等
        gameRoleInfo.setRoleCreateTime(createTime);  //角色创建时间

        // The game's order ID is set as cpOrderID, which the PayNotifier callbacks receive back.
        // The extras field is always the fixed string "16".
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(payParams.getOrderID());  //订单号
        orderInfo.setGoodsName(payParams.getProductName());//商品名称
        orderInfo.setGoodsDesc(payParams.getProductDesc());//商品描述
        orderInfo.setCount(payParams.getBuyNum());//购买数量
        orderInfo.setAmount(payParams.getPrice());//金额
        orderInfo.setGoodsID(payParams.getProductId());//商品ID
        orderInfo.setExtrasParams("16");//扩展信息

        // Payment finishes asynchronously. Only PayNotifier.onSuccess tells Unity, with "OnPaySuc"
        // and no data; failure and cancel are only logged.
        Payment.getInstance().pay(context, orderInfo, gameRoleInfo);
    }

    /**
     * 设置sdk 回调接口
     */
    private void initQkNotifiers() {
        //设置初始化成功或失败的回调
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            // Success only sets isInit; failure is logged and not reported to Unity.
            @Override
            public void onSuccess() {
                Log.e(TAG, "初始化成功");
                isInit = true;
            }

            @Override
            public void onFailed(String resultCode, String message) {
                Log.e(TAG, "初始化失败" + resultCode);
            }
        })
                //接口说明：设置登陆成功或失败的回调
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // canLogin is cleared before the server check. If building the protocol
                        // throws JSONException, no callback reaches Unity and login() stays
                        // blocked until a logout or account switch sets the flag again.
                        canLogin = false;

                        Log.e(TAG, "登陆成功\n\rUserId: " + userInfo.getUID() + "\n\r" + userInfo.getUserName());
                        //登陆成功，可以从这里拿到用户的信息以及Token
                        uid = userInfo.getUID();
                        //把登录信息上传到自己的服务器进行校验
                        try {
                            // The channel UID, user name and token are sent with productCode under
                            // protocol "60016". executeProtocol hands the server reply to
                            // loginListener, which reports it to Unity.
                            SDKProtocol protocol = new SDKProtocol("60016");
                            protocol.put("sdkUserId", userInfo.getUID());
                            protocol.put("sdkUserName", userInfo.getUserName());
                            protocol.put("sessionId", userInfo.getToken());
                            protocol.put("product_code", productCode);
                            protocol.put("uid",userInfo.getUID());
                            executeProtocol(protocol, loginListener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        //如果用户取消登录则返回此
                        Log.e(TAG, "取消登录");
                    }

                    @Override
                    public void onFailed(String resultCode, String message) {
                        Log.e(TAG, "登录失败:" + resultCode);
                    }
                })
                //接口说明：设置注销成功或失败的回调
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "注销成功");
                        // logout() and switchLogin() both call User.logout, so their result
                        // arrives here: Unity receives "OnLogout" and login is allowed again.
                        context.sendCallback("OnLogout", null);
                        canLogin = true;
                    }

                    @Override
                    public void onFailed(String result, String desc) {
                        Log.e(TAG, "注销失败" + result);
                    }
                })
                //接口说明：设置切换账号成功或失败的回调
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo is ignored. Otherwise Unity receives "OnSwitchLogin" and
                        // canLogin is set again, so the game's next login() call reaches QuickSDK.
                        if (userInfo != null) {
                            Log.e(TAG, "切换账号成功" + "\n\r" + "UserID:  " + userInfo.getUID() + "\n\r" + "UserName:  " + userInfo.getUserName());

                            //切换成功，通知游戏重新走登陆流程
                            context.sendCallback("OnSwitchLogin", null);
                            canLogin = true;
                        }
                    }

                    @Override
                    public void onCancel() {
                        //如果用户取消切换则返回此
                        Log.e(TAG, "取消切换账号");
                    }

                    @Override
                    public void onFailed(String resultCode, String message) {
                        Log.e(TAG, "切换账号失败" + resultCode);
                    }
                })
                //接口说明：设置支付成功或失败的回调
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                        Log.e(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);

                        //支付成功
                        context.sendCallback("OnPaySuc", null);
                    }

                    @Override
                    public void onFailed(String cpOrderID, String message, String extrasParams) {
                        Log.e(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
                    }

                    @Override
                    public void onCancel(String cpOrderID) {
                        //玩家在支付成功前取消了支付
                        Log.e(TAG, "支付取消，cpOrderID:" + cpOrderID);
                    }
                })
                //接口说明：设置退出回调
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // The activity is closed only after the channel confirms the exit,
                        // whichever dialog path exit() took.
                        context.finish();
                    }

                    @Override
                    public void onFailed(String resultCode, String error) {
                        Log.e(TAG, "退出失败" + resultCode);
                    }
                });
    }

    /**
     * 登陆
     */
    private SDKBase.ProtocolExecutionListener loginListener = new SDKBase.ProtocolExecutionListener() {
        // Unity always receives "OnLoginSuc", whether the server accepted the login or not.
        // isSwitchAccount is always false, and user fields are added only when the token reports
        // success; a rejected token gives {"isSuc":false,"isSwitchAccount":false}. If parsing
        // throws, the exception is caught and whatever was put so far is sent, which can be "{}";
        // a failed round trip gives a null result and so sends "{}".
        @Override
        public void onFinish(final String result) {
            JSONObject userInfo = new JSONObject();
            try {
                final SDKToken token = parseSDKToken(result);
                userInfo.put("isSuc", token.isSuc());
                userInfo.put("isSwitchAccount", false);
                if (token.isSuc()) {
                    userInfo.put("userID", token.getUserID());
                    userInfo.put("sdkUserID", token.getSdkUserID());
                    userInfo.put("username", token.getUsername());
                    userInfo.put("sdkUsername", token.getSdkUsername());
                    userInfo.put("token", token.getToken());
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
            context.sendCallback("OnLoginSuc", userInfo.toString());
        }
    };

    private  SDKBase.ProtocolExecutionListener payListener = new SDKBase.ProtocolExecutionListener() {
        @Override
        public void onFinish(final String result) {
            JSONObject jsonInfo = new JSONObject();
            Log.d("debug", "jsonInfo by pay: " + jsonInfo.toString());
        }
    };

    /**
     * These flags tell SDKBase callers that logout and exit are handled here and that there is no
     * account center.
     */
    @Override
    public boolean isSupportLogout() {
        return true;
    }

    @Override
    public boolean isSupportExit() {
        return true;
    }

    @Override
    public boolean isSupportAccountCenter() {
        return false;
    }

    /**
     * This and the remaining overrides are empty or return fixed values. There is no invite, ad,
     * translation, sharing or back-press handling, and SDKBaseTranslatedInit reports false.
     */
    @Override
    public void Invite(String type, String text, String fromid,
                       String url, String imgurl) {
    }

    @Override
    public void onActivityConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onActivityRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {

    }

    @Override
    public void onActivityWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void loginCustom(String playerID) {
    }

    @Override
    public void playAD() {
    }

    @Override
    public void SDKBaseTranslated(String text, int maxTextCount) {
    }

    @Override
    public boolean SDKBaseTranslatedInit() {
        return false;
    }

    @Override
    public void SDKBaseVIPAccess() {

    }

    @Override
    public void FBShare() {

    }

    @Override
    public void clearAppGuestInfoPopUp() {

    }

    @Override
    public void openTwitterURL() {

    }

    @Override
    public void giveALike() {

    }

    public void userCenterPopUp() {

    }

    public void goToShop() {

    }

    /**
     * Returns false for every touch event and does nothing else with it.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onActivityBackPressed() {


    }

}
