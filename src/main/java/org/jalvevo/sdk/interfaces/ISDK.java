package org.jalvevo.sdk.interfaces;

/**
 * 所有sdk的公共接口 定义了公共共有的方法
 */
public interface ISDK {


    /** 实例化启动SDK*/
    void initSDK();

    /**
     * 初始化翻译模块
     * @return 返回bool加以判断
     */
    boolean translateInit();

    /** 判断是否支持登出*/
    boolean isSupportLogout();
    /** 判断是否支持退出*/
    boolean isSupportExit();
    /** 判断是否支持展示用户中心*/
    boolean isSupportAccountCenter();
    /** 打开支付相关界面的接口*/
    void pay(String productInfo);

    // 登录相关
    /** 登录*/
    void login();
    /** 指定渠道登录*/
    void loginCustom(String channelName);
    /** 切换账号*/
    void switchLogin();
    /**
     * 登出
     * @param msg 请求登出自行传入解析
     * */
    void logout(String msg, String callbackId, String callbackFuncName, String gObjName);
    /** 退出*/
    void exit();


    /**
     * 展示用户中心
     */
    void showAccountCenter();

    /** 
     * 提交额外数据
     */
    void submitExtraData(String msg);

/** 翻译接口*/
    void unityChatTranslate(String strContentNeedTranslate, int index);

    /** 获取渠道号*/
    String getChannelID();

/** 获取bundleIdentifier （包名一般来说）*/
    String bundleIdentifier();
    /** 获取version 移动端一般叫版本号 EG：1.0.1*/
    String shortBundleVersion();
    /** 获取 bundle version 一般 apk 是 code num 形式存在*/
    String bundleVersion();
    /** 获取游戏的唯一标识*/
    String gameID();

    // 广告相关

    /** 请求播放广告的接口*/
    void playAD();

/**
 * 游戏分享到Facebook上的接口
 */
    void FBShare();
/**
 * 游戏邀请好友的接口
 */
    void Invite( String strTextKey, String strTextEn, String strImageFileName, String strBtnKey, String strScore);
/**
 * 游戏VIP专属福利的接口
 */
    void VIPAccess();
/**
 * 游戏给予点赞的接口
 */
    void giveALike();

/**
 * 游戏跳入商城界面接口
 */
    void goToShop();
}
