/*
 * Builds each window as an AlertDialog on the top activity and keeps the shown one in a map keyed
 * by window. show first releases that window's old dialog, then creates, records and shows the new
 * one; release dismisses the dialog and forgets it.
 */
package com.q1.sdk.window.ui.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.window.interf.UpdateConfirmCallback;

import java.util.EnumMap;
import java.util.Map;

/**
 * Shows the SDK's windows on the top activity, one of each at a time.
 */
public class UIManager extends Q1Object {

    private static final UIManager INSTANCE = new UIManager();

    private final Map<CommonUIWindow, Dialog> showing = new EnumMap<>(CommonUIWindow.class);

    public static UIManager getInstance() {
        return INSTANCE;
    }

    public void show(CommonUIWindow window) {
        show(window, null);
    }

    /**
     * Returns without showing anything when no activity is on top. For UpdateConfirmDialog,
     * callback must be an UpdateConfirmCallback, since create casts it.
     */
    public void show(final CommonUIWindow window, final Object callback) {
        final Activity activity = Q1ContextWrapper.getTopActivity();
        if (activity == null) {
            SDKLogger.w("show " + window + ": no activity");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Releasing first keeps a second show of the same window from leaving the earlier
                // dialog open and untracked.
                release(window);
                Dialog dialog = create(activity, window, callback);
                showing.put(window, dialog);
                dialog.show();
            }
        });
    }

    public void release(CommonUIWindow window) {
        Dialog dialog = showing.remove(window);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private Dialog create(Activity activity, final CommonUIWindow window, Object callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        switch (window) {
            case UpdateConfirmDialog:
                final UpdateConfirmCallback confirmCallback = (UpdateConfirmCallback) callback;
                builder.setMessage("新版本已下载完成，是否立即安装并重启？")
                        .setCancelable(false)
                        .setPositiveButton("安装重启", (dialog, which) -> confirmCallback.onConfirm())
                        .setNegativeButton("稍后", (dialog, which) -> confirmCallback.onRefuse());
                break;
            // Every window other than UpdateConfirmDialog, which covers ConfigTipDialog, gets the
            // saved-settings tip. Its button releases it so the map drops the entry; the update
            // buttons do not, so that entry stays until the next show or release.
            default:
                builder.setMessage("配置已保存，重启游戏后生效")
                        .setPositiveButton("知道了", (dialog, which) -> release(window));
                break;
        }
        return builder.create();
    }
}
