/*
 * Base login module that hands each platform action to the platform SDK that manager.findSDK
 * returns, and sends results and configuration errors through the shared loginCallback. Login and
 * third-party binding both start with sdk.login(); binding first sets isBinding and reports a bind
 * start. Auto login chooses guest login or a session refresh, depending on whether a refresh token
 * is stored.
 */
package com.q1.sdk.login;

import android.text.TextUtils;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.user.UserSpUtils;
import com.q1.sdk.common.utils.MetaUtils;
import com.q1.sdk.login.http.RequestHelper;
import com.q1.sdk.login.server.LoginFunSDK;
import com.q1.sdk.login.server.LoginFunSDKModule;
import com.q1.sdk.login.server.LoginReportCallback;
import com.q1.sdk.login.server.data.LoginParams;
import com.q1.sdk.login.server.error.BindingError;
import com.q1.sdk.login.server.error.LoginError;
import com.q1.sdk.login.server.error.LoginErrorType;
import com.q1.sdk.report.ReportApi;
import com.q1.sdk.report.SDKReporterUtils;

public abstract class LoginFun<S extends LoginPlatformIpm, M extends CommPlatformManager<S>>
        extends LoginFunSDKModule<S, M> {
    /**
     * Holds the simple name of the concrete subclass, not of LoginFun.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Set to true by bindingThird before the platform login begins; the shown code never sets it
     * back to false.
     */
    protected boolean isBinding = false;

    /**
     * Forwards the bind parameters to RequestHelper.binding, and the outcome comes back through
     * loginCallback.
     */
    @Override
    public void bcBinding(LoginParams params) {
        RequestHelper.binding(
                params.getOpenAppId(),
                params.getToken(),
                params.getUserId(),
                params.getExt(),
                params.getConstants(),
                loginCallback
        );
    }

    @Override
    public void unBinding(PlatformConstants constants){
        // The unbind start is reported before the request is sent, so it is recorded even when the
        // request later fails.
        SDKReporterUtils.unBindBegin(constants.getPlatformTag());
        RequestHelper.unBinding(constants,loginCallback);
    }


    public void login(PlatformConstants constants) {
        // An empty or null app key stops login with error 1005 before any platform is looked up or
        // onStart is sent.
        if (TextUtils.isEmpty(MetaUtils.appKey())) {
            loginCallback.getLoginCallback().onError(
                    new LoginError(
                            PlatformConstants.BC,
                            "1005",
                            "Q1_APPKEY为空，请检查AndroidManifest.xml中是否配置Q1_APPKEY",
                            LoginErrorType.Q1_APPKEY_CONFIG_EMPTY
                    )
            );
            return;
        }
        S sdk = manager.findSDK(constants);
        // onStart is sent only when a platform module exists; a missing module gives error 1004
        // with no start event.
        if (sdk != null) {
            loginCallback.onStart(constants);
            sdk.login();
        } else {
            loginCallback.getLoginCallback().onError(
                    new LoginError(
                            PlatformConstants.BC,
                            "1004",
                            "没有找到对应的示例登陆模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR
                    )
            );
        }
    }

    public void logout(PlatformConstants constants) {

        S sdk = manager.findSDK(constants);
        if (sdk != null) {
            sdk.logout();
        }
        // Runs even when no SDK matches constants, so the stored latest platform is cleared in
        // every case.
        UserSpUtils.removeLatestLoginPlatform();
    }


    //BIND THIRD
    public void bindingThird(PlatformConstants constants) {
        // The flag and the bind start report come before the lookup, so both happen even when the
        // module is missing and BindingError 1004 is returned.
        isBinding = true;
        SDKReporterUtils.bindBegin(constants.getPlatformTag());
        S sdk = manager.findSDK(constants);
        if (sdk != null) {
            sdk.login();
        } else {
            loginCallback.getLoginCallback().onError(
                    new BindingError(
                            PlatformConstants.BC,
                            "1004",
                            "没有找到对应的示例登陆模块，请检查是否已经集成",
                            LoginErrorType.Q1_MODULE_IMPORT_ERROR
                    )
            );
        }
    }

    public void logoutAll() {
        // Logs out every registered platform and reports a logout for each one, without checking
        // whether it was logged in.
        for (LoginPlatformIpm item : manager.getAllPlatform()) {
            item.logout();
            ReportApi.trackLogout(item.getPlatform().getPlatformTag());
        }
    }

    public void autoLogin() {
        sessionAutoLogin();
    }

    public void guestLogin() {
        login(PlatformConstants.Guest);
    }

    @Override
    public void loginCancel(LoginError error) {
        loginCallback.onLoginCancel(error);

    }

    public void refreshSession(LoginFunSDK.LoginCallback callback) {
        // Keeps a callback that is already a LoginReportCallback from being wrapped a second time.
        if (callback instanceof LoginReportCallback) {
            RequestHelper.refreshSession((LoginReportCallback) callback);
        } else {
            RequestHelper.refreshSession(new LoginReportCallback(callback));
        }
    }

    /**
     * session自动登录
     */
    protected void sessionAutoLogin() {
        // With no stored refresh token, auto login falls back to a guest login; otherwise the
        // session is refreshed and LastLoginCallback receives the result along with this module.
        if (TextUtils.isEmpty(UserSpUtils.getRefreshToken())) {
            guestLogin();
        } else {
            refreshSession(new LastLoginCallback(loginCallback.getLoginCallback(), this));
        }
    }


    @Override
    public void init() {

    }
}
