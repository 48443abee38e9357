package com.q1.sdk.report.constants;

import android.text.TextUtils;

public enum BcSdkActionList {
    /**
     * SDK相关
     */
    OPEN_SDK("openSDK"),        //启动SDK
    OPEN_SDK_ERROR("openSdkError"), //启动SDK失败
    UPDATE_BEGIN("updateBegin"), //Patch更新开始
    UPDATE_END("updateEnd"),   //Patch更新完成
    UPDATE_ERROR("updateError"),  //Patch更新失败
    SDK_LOGIN("sdkLogin"),    //SDK登陆
    SDK_LOGIN_ERROR("sdkLoginError"),    //SDK登录失败
    SDK_LOGOUT("sdkLogout"),  //SDK切换账号
    USER_LOGIN("userLogin"),    //SDK登陆成功
    USER_LOGIN_ERROR("userLoginError"),    //SDK登陆失败
    SELECT_SERVER("selectServer"),    //角色选服
    /**
     * Reports "create", not the constant name, so contains() must be given the reported string.
     */
    CREATE_ROLE("create"),    //SDK角色创建
    ROLE_LOGIN("login"),    //SDK角色登录
    ROLE_LOGIN_ERROR("loginError"),    //SDK角色登录失败
    ROLE_LOGOUT("logout"),   //SDK角色登出
    LEVEL_UP("upgrade"),    //SDK角色升级
    ONLINE_TIME("onlineTime"),  //记录玩家登录时长
    AD_CHECK("adCheck"),  //广告请求

    /**
     * SDK生命周期回调结果
     */
    CREATE("onCreate"),   //SDK生命周期 onCreate回调
    RESUME("onResume"),   //SDK生命周期 onResume回调
    PAUSE("onPause"),  //SDK生命周期 onPause回调

    /**
     * SDK登录
     */
    LOGIN_BEGIN("loginBegin"),    //SDK登录开始
    LOGIN_SUC("loginSuc"),        //SDK登录成功
    LOGIN_FAIL("loginFail"),        //SDK登录失败
    LOGIN_REFRESH_SUC("loginRefreshSuc"),  //SDK刷新token成功
    LOGIN_REFRESH_FAIL("loginRefreshFail"),  //SDK刷新token失败
    REGISTER_SUC("sdkRegister"), //账号注册
    /**
     * 账号绑定
     */
    BIND_BEGIN("bindBegin"),        //账号绑定开始
    BIND_SUC("bindSuc"),			//账号绑定成功
    BIND_FAIL("bindFail"),			//账号绑定失败

    /**
     * 支付
     */
    PAY_BEGIN("payBegin"),        //SDK付费
    PAY_CANCEL("payCancel"),         //SDK付费取消
    PAY_END("payEnd"),            //SDK付费结束
    PAY_ERROR("payError"),          //SDK付费失败
    PAY_ORDER("payOrder"),          //SDK下单
    PAY_ORDER_SUC("payOrderSuc"),          //SDK下单成功
    PAY_ORDER_FAIL("payOrderFail"),          //SDK下单失败
    PAY_CHECK("payCheck"),          //客户端查单
    PAY_CHECK_OK("payCheckOk"),     //客户端查单SUCCESS
    PAY_CHECK_ERROR("payCheckError"),     //客户端查单ERROR
    ;

    /**
     * eventName is the reported string. Several differ from the constant name, such as ROLE_LOGIN
     * reporting "login".
     */
    BcSdkActionList(String eventName) {
        this.eventName = eventName;
    }

    public String eventName;

    /**
     * Matches reported names exactly, case-sensitively, and not constant names. Null or empty
     * input returns false. The linear scan uses values(), which copies the array on every call.
     */
    public static boolean contains(String eventName) {
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }

        for (BcSdkActionList v : values()) {
            if (v.eventName.equals(eventName)) {
                return true;
            }
        }
        return false;
    }
}
