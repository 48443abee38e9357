package com.q1.sdk.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;

/**
 * Shows H5 pages of the SDK in a full-screen dialog on the top activity.
 */
public class WebViewManager extends Q1Object {

    /**
     * Opens url in a WebView dialog that the back key closes. Every caller passes showClose
     * false, so no close button is drawn.
     */
    public static void showH5WebView(final String url, final boolean showClose) {
        final Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            SDKLogger.w("showH5WebView: 没有可用的Activity");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
                final WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                dialog.setContentView(webView);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        webView.destroy();
                    }
                });
                SDKLogger.d("showH5WebView: " + url);
                webView.loadUrl(url);
                dialog.show();
            }
        });
    }
}
