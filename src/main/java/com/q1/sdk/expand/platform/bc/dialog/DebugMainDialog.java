/*
 * Debug hub dialog whose entries each open a tool and log an enterQ1helpType event through report.
 * The private-domain entry uses ConfigRepository's internalTest to choose between
 * DebugPrivateDialog and DebugNoPrivateDialog. The tracking entry opens DebugCheckIdDialog, and
 * the thinking entry flips ReportSpUtils.thinkingDebug and ends the process. Three entries open H5
 * pages whose base URLs come from DeveloperConfigRepository, and the log entry starts a logcat
 * activity by reflection. Dismissing the dialog clears the clipboard before closing.
 */
package com.q1.sdk.expand.platform.bc.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.data.DeveloperConfigEntity;
import com.q1.sdk.common.service.CacheFactory;
import com.q1.sdk.common.service.repository.ConfigRepository;
import com.q1.sdk.common.service.repository.DeveloperConfigRepository;
import com.q1.sdk.common.utils.ToastUtils;
import com.q1.sdk.common.view.BaseDialog;
import com.q1.sdk.common.view.Q1Dialog;
import com.q1.sdk.expand.platform.bc.R;
import com.q1.sdk.expand.platform.bc.util.ClipboardUtil;
import com.q1.sdk.report.SDKReporterUtils;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.sdk.window.WebViewManager;

import java.util.HashMap;

public class DebugMainDialog extends BaseDialog {

    /**
     * Kept as a field because updateThinkingView redraws it after each toggle.
     */
    private TextView mTvCheckThinkingDebug;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_debug_main;
    }

    @Override
    protected void init() {
        shouldShowBack(false);
        shouldShowClose(true);
        shouldShowTitle(true);
        title(R.string.q1_check_debug_title);

        initView();
    }

    private void initView() {
        //进入私有领域
        if (ReportSpUtils.debug()
                && CacheFactory.obtainRepository(ConfigRepository.class).getInternalTest() == 3) {
            // The exit label appears only when the debug flag is set and internalTest is 3. With
            // the flag set and internalTest 0 the enter label shows, yet doDebugPrivate still
            // opens DebugPrivateDialog, which labels itself from the flag alone.
            setText(R.id.tv_check_debug_private, R.string.q1_exit_debug);
        } else {
            setText(R.id.tv_check_debug_private, R.string.q1_check_debug_private);
        }
        setOnClickListener(R.id.tv_check_debug_private, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDebugPrivate();
            }
        });


        //埋点
        setOnClickListener(R.id.tv_check_debug_buried_point, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported before the check-ID dialog is shown.
                report("trackTest", "");
                new DebugCheckIdDialog().show();
            }
        });

        //thinking 切换
        mTvCheckThinkingDebug = (TextView) findViewById(R.id.tv_check_thinking_debug);
        // Initial icon and text follow the stored flag.
        updateThinkingView(ReportSpUtils.thinkingDebug());
        mTvCheckThinkingDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report("thinkMod", "");
                doChangeThinkingDebugStatus();
            }
        });

        //配置
        setOnClickListener(R.id.tv_check_debug_config_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no developer config is cached, or the q1helperSdkConfigPath value is empty,
                // the q1_helper_config_tip text is both toasted and sent as the event message;
                // success reports an empty message.
                DeveloperConfigEntity config = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getConfigInfo();
                String message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_helper_config_tip);
                if (config == null) {
                    ToastUtils.showTips(message);
                    report("sdkConfig", message);
                    return;
                }
                String url = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("q1helperSdkConfigPath");
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showTips(message);
                    report("sdkConfig", message);
                    return;
                }
                // The area parameter is appended to the stored value as a fresh query, so a value
                // x becomes x?area=ea.
                url = url + "?area=ea";
                if (!TextUtils.isEmpty(url)) {
                    report("sdkConfig", "");
                    // 显示h5界面
                    WebViewManager.showH5WebView(url, false);
                    return;
                } else {
                    ToastUtils.showTips(message);
                    report("sdkConfig", message);
                    return;
                }
            }
        });

        setOnClickListener(R.id.tv_check_debug_packet_log, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Activity activity = Q1ContextWrapper.getTopActivity();
                    // The class is resolved by name, so this dialog runs without the logcat
                    // library present. Only ClassNotFoundException is caught, and sdkLog is
                    // reported only after startActivity returns.
                    Class<?> clazz = Class.forName("com.hjq.logcat.LogcatActivity");
                    activity.startActivity(new Intent(activity, clazz));
                    report("sdkLog", "");
                } catch (ClassNotFoundException e) {
                    Q1Dialog.SDKLogger.w("日志查看器 LogcatActivity Not Found");
                    report("sdkLog", "日志查看器 LogcatActivity Not Found");
                    e.printStackTrace();
                }
            }
        });

        setOnClickListener(R.id.tv_check_debug_access, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow and config key as the config-detail entry, but its events use
                // checkIntegrate.
                DeveloperConfigEntity config = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getConfigInfo();
                String message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_helper_config_tip);
                if (config == null) {
                    ToastUtils.showTips(message);
                    report("checkIntegrate",message);
                    return;
                }
                String url = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("q1helperSdkConfigPath");
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showTips(message);
                    report("checkIntegrate",message);
                    return;
                }

                url = url + "?area=ea";
                if (!TextUtils.isEmpty(url)) {
                    report("checkIntegrate","");
                    // 显示h5界面
                    WebViewManager.showH5WebView(url, false);
                    return;
                } else {
                    ToastUtils.showTips(message);
                    report("checkIntegrate",message);
                    return;
                }
            }
        });

        setOnClickListener(R.id.tv_debug_api_check, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperConfigEntity config = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getConfigInfo();
                String message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_helper_config_tip);
                if (config == null) {
                    ToastUtils.showTips(message);
                    report("checkIntegrate",message);
                    return;
                }
                // Differs from the access entry only in reading q1helperSDKApicheckPath; its
                // events also use checkIntegrate, so the two entries cannot be told apart in
                // reports.
                String url = CacheFactory.obtainRepository(DeveloperConfigRepository.class).getDevValue("q1helperSDKApicheckPath");
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showTips(message);
                    report("checkIntegrate",message);
                    return;
                }
                url = url + "?area=ea";
                if (!TextUtils.isEmpty(url)) {
                    report("checkIntegrate","");
                    // 显示h5界面
                    WebViewManager.showH5WebView(url, false);
                    return;
                } else {
                    ToastUtils.showTips(message);
                    report("checkIntegrate",message);
                    return;
                }
            }
        });
    }

    /**
     * 处理私有领域点击事件
     */
    private void doDebugPrivate() {
        // A value of 3 or 0 opens DebugPrivateDialog, and 1 and 2 map to their explanation
        // strings. Any other value, for example 5, passes an empty message to both the report and
        // DebugNoPrivateDialog.
        int internalTest = CacheFactory.obtainRepository(ConfigRepository.class).getInternalTest();
        //判断是否是私有领域白名单
        if (internalTest == 3 || internalTest == 0) {
            new DebugPrivateDialog().show();
        } else {
            String message = "";
            if (internalTest == 1) {
                message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_debug_no_private);
            }
            if (internalTest == 2) {
                message = ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_debug_no_sup);
            }
            report("debugDevice",message);
            new DebugNoPrivateDialog(message).show();

        }
    }

    /**
     * The view shows the action the next tap performs: the close icon and text while debug is on,
     * the open ones while it is off. The drawable is placed above the text.
     */
    private void updateThinkingView(boolean isDebug) {
        if (isDebug) {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_debug_thinking_close, getContext().getTheme());
            mTvCheckThinkingDebug.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mTvCheckThinkingDebug.setText(R.string.q1_check_thinking_debug_close);
        } else {
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_debug_thinking_open, getContext().getTheme());
            mTvCheckThinkingDebug.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            mTvCheckThinkingDebug.setText(R.string.q1_check_thinking_debug_open);
        }
    }

    private void doChangeThinkingDebugStatus() {

        // The new state comes from the stored flag, not from the view's label. The toast and view
        // update show it before it is saved, and the kill is posted only after the save call.
        boolean isDebug = !ReportSpUtils.thinkingDebug();
        showStatusChangeTip(isDebug);
        updateThinkingView(isDebug);

        // 保存修改状态值
        ReportSpUtils.saveThinkingDebug(isDebug);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束应用
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 3000);

    }

    private void showStatusChangeTip(boolean isDebug) {
        ToastUtils.showTips(isDebug ? ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_check_thinking_debug_open_tip) : ResUtils.getString(Q1ContextWrapper.getTopActivity(), R.string.q1_check_thinking_debug_close_tip));
    }

    @Override
    public void dismiss() {

        // The top activity is passed to clear the clipboard before the base dismiss runs.
        ClipboardUtil.clearFirstClipboard(Q1ContextWrapper.getTopActivity());
        super.dismiss();
    }

    private void report(String debugType,String message){
        // Each event carries exactly the debugType and message keys and is tracked with this
        // dialog's getTag() value.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("debugType", debugType);
        params.put("message", message);
        SDKReporterUtils.track(EventEnums.enterQ1helpType,params , getTag());
    }

}
