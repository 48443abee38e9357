/*
 * Sends config-tip and H5 web-view dialog requests to the window module registered at
 * /window/Server. Every public method looks the module up again through getWindow. If no module is
 * registered, getWindow falls back to a new EmptyWindowFunSDK, so callers never hold null and need
 * no check of their own.
 */
package com.q1.sdk.expand.platform.bc;

import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;

public class ConfigTipUtil {


    /**
     * A new fallback instance is built on each call that finds no window module, so nothing is
     * cached between calls.
     */
    private static WindowFunSDKModule getWindow() {
        WindowFunSDKModule windowFunSDKModule = (WindowFunSDKModule) QModuleApi.getModule("/window/Server");
        if (windowFunSDKModule != null) {
            return windowFunSDKModule;
        }

        return new EmptyWindowFunSDK();
    }

    /**
     * 弹框提示配置
     */
    public static void showConfigTipDialog() {
        WindowFunSDKModule window = getWindow();
        window.showConfigTipDialog();
    }


    /**
     * 显示H5弹框
     */
    public static void showH5Dialog(String url, boolean show) {
        WindowFunSDKModule windowFunSDKModule = getWindow();
        windowFunSDKModule.showH5WebView(url, show);
    }

    /**
     * 显示H5弹框
     */
    public static void showH5Dialog(String url) {
        WindowFunSDKModule windowFunSDKModule = getWindow();
        windowFunSDKModule.showH5WebView(url);
    }

}
