/*
 * Debug-support platform that reacts to a developer helper app and to the clipboard. appInit
 * starts LogcatSDK when that class is on the classpath. onResume checks the top activity's intent
 * for checkId, debug or thinkingDebug extras, stores each recognized value through ReportSpUtils,
 * strips the extras and shows the config tip dialog. onNewIntent places new intents on the main
 * activity so the next resume can see them, and each window-focus gain sends clipboard text
 * beginning with "##" to HttpHelper.checkDebugCode.
 */
package com.q1.sdk.expand.platform.bc;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hjq.logcat.LogcatSDK;
import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.expand.ExpandPlatform;
import com.q1.sdk.expand.platform.bc.http.HttpHelper;
import com.q1.sdk.expand.platform.bc.util.ClipboardUtil;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.ui.manager.CommonUIWindow;
import com.q1.sdk.window.ui.manager.UIManager;

public class BcSDK extends ExpandPlatform {


    //检查工具id
    private static final String CHECK_ID = "checkId";
    //debug模式
    private static final String DEBUG = "debug";
    // Thinking 数数 debug模式
    private static final String THINKING_DEBUG = "thinkingDebug";
    //打开状态
    private static final String OPEN = "open";
    //关闭状态
    private static final String CLOSE = "close";



    /**
     * Empty, like the lifecycle hooks at the end; this platform acts only in appInit, onResume,
     * onWindowFocusChanged and onNewIntent.
     */
    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.BC;
    }


    @Override
    public void appInit(CommonConfig config, final Application app) {
        try {
            // The lookup throws ClassNotFoundException when LogcatSDK is absent, so LogcatSDK.init
            // is reached only when the class exists; otherwise the exception is logged and startup
            // continues.
            Class.forName("com.hjq.logcat.LogcatSDK");

            LogcatSDK.init(app);

        } catch (ClassNotFoundException e) {

            //没有集成LogcatSDK
            SDKLogger.w("没有集成LogcatSDK日志查看工具");
            e.printStackTrace();

        }

    }

    @Override
    public void onResume() {

        // The top activity must be non-null here, as checkFromQ1Helper reads its intent directly.
        Activity activity = Q1ContextWrapper.getTopActivity();
        //判断是否是从Q1开发者助手离开的
        if (checkFromQ1Helper(activity)) {

            saveCheckId(activity.getIntent());
            saveDebugModel(activity.getIntent());
            saveThinkingDebugModel(activity.getIntent());
            // Handled once: a later resume of the same intent does not save or show again.
            activity.getIntent().removeExtra(CHECK_ID);
            activity.getIntent().removeExtra(DEBUG);
            activity.getIntent().removeExtra(THINKING_DEBUG);

            // Shown whenever any of the three extras was present, even if its value matched
            // nothing a save method recognizes.
            UIManager.getInstance().show(CommonUIWindow.ConfigTipDialog);
        }

    }

    /**
     * 判断数据从Q1开发者助手来的
     */
    public boolean checkFromQ1Helper(Activity activity) {
        Intent intent = activity.getIntent();
        //兼容没有传值的情况
        if (intent == null) {
            SDKLogger.i("onResume intent is empty");
            return false;
        }

        //只要有一个值的情况下，后面走业务过程需要进行校验
        return intent.hasExtra(CHECK_ID) || intent.hasExtra(DEBUG) || intent.hasExtra(THINKING_DEBUG);
    }

    /**
     * 保存验证id
     */
    public void saveCheckId(Intent intent) {
        /*
         * 检查工具id
         */
        String checkId = intent.getStringExtra(CHECK_ID);
        // Example: "close" clears the stored id to an empty string, "abc123" replaces it, and a
        // missing or empty extra leaves it unchanged.
        if (TextUtils.equals(checkId, CLOSE)) {
            SDKLogger.d("onResume checkId is close");
            ReportSpUtils.saveCheckID("");
            return;
        }
        if (!TextUtils.isEmpty(checkId)) {
            SDKLogger.d("onResume checkId = " + checkId);
            ReportSpUtils.saveCheckID(checkId);
        }

    }

    /**
     * 保存debug模式
     */
    public void saveDebugModel(Intent intent) {
        String debug = intent.getStringExtra(DEBUG);
        // Only the exact strings "close" and "open" change the flag; any other value, or none,
        // keeps the stored setting.
        if (TextUtils.equals(debug, CLOSE)) {
            ReportSpUtils.saveDebug(false);
            SDKLogger.d("onResume debug = " + false);
        } else if (TextUtils.equals(debug, OPEN)) {
            ReportSpUtils.saveDebug(true);
            SDKLogger.d("onResume debug = " + true);
        }
    }

    /**
     * 保存thinking debug模式
     */
    public void saveThinkingDebugModel(Intent intent) {
        String debug = intent.getStringExtra(THINKING_DEBUG);
        // Same rules as saveDebugModel, applied to the separate Thinking debug flag.
        if (TextUtils.equals(debug, CLOSE)) {
            ReportSpUtils.saveThinkingDebug(false);
            SDKLogger.d("onResume ThinkingDebug = " + false);
        } else if (TextUtils.equals(debug, OPEN)) {
            ReportSpUtils.saveThinkingDebug(true);
            SDKLogger.d("onResume ThinkingDebug = " + true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The clipboard is re-read on every focus gain, so the same text is checked again each
        // time the window regains focus.
        if (hasFocus) {
            String msg = ClipboardUtil.getText(Q1ContextWrapper.getContext());
            if (checkDebugCode(msg)) {
                HttpHelper.checkDebugCode(msg);
            }
        }
    }

    public boolean checkDebugCode(String debugCode) {
        // Example: "##" has length 2 and is rejected, "#ab" fails the prefix test, and "##7"
        // passes; null is caught by isEmpty.
        if (TextUtils.isEmpty(debugCode) || debugCode.length() <= 2) {
            SDKLogger.i("debugCode为空或者长度小于2");
            return false;
        }
        String preTwoCode = debugCode.substring(0, 2);
        if (!"##".equals(preTwoCode)) {
            SDKLogger.i("debugCode 前两位不是##，不能进入debug模式");
            return false;
        }
        return true;

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent on the main activity, so onResume sees the new extras when that
        // activity is the top one.
        Q1ContextWrapper.getMainActivity().setIntent(intent);
    }

    /**
     * 生命周期
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }


    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
