/*
 * Opens an H5 page through the window module at /window/Server, falling back to a new
 * EmptyWindowFunSDK when no such module is registered.
 */
package com.q1.sdk.pay.platform.google.util;

import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.window.server.EmptyWindowFunSDK;
import com.q1.sdk.window.server.WindowFunSDKModule;

public class H5WebView {

    private static WindowFunSDKModule getWindow() {
        WindowFunSDKModule windowFunSDKModule = (WindowFunSDKModule) QModuleApi.getModule("/window/Server");
        if (windowFunSDKModule != null) {
            return windowFunSDKModule;
        }
        return new EmptyWindowFunSDK();
    }

    /**
     * 打开H5界面
     *
     * @param url  链接地址
     * @param type 类型
     */
    public static void open(String url, WebType type) {
        // The window is looked up before type.getType() is read, so a null type throws
        // NullPointerException after the lookup.
        getWindow().showH5WebView(url, type.getType());
    }
}
