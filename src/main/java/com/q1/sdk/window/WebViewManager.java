package com.q1.sdk.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;

/**
 * Shows H5 pages of the SDK in a full-screen dialog on the top activity.
 */
public class WebViewManager extends Q1Object {

    /**
     * Opens url in a WebView dialog. showClose adds a bar with a close button above the page;
     * without it the back key closes the page.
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
                LinearLayout root = new LinearLayout(activity);
                root.setOrientation(LinearLayout.VERTICAL);
                if (showClose) {
                    TextView close = new TextView(activity);
                    close.setText("关闭");
                    close.setGravity(Gravity.END);
                    close.setPadding(32, 24, 32, 24);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    root.addView(close);
                }
                final WebView webView = new WebView(activity);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient());
                root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
                dialog.setContentView(root);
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
