package com.q1.sdk.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;

public class ToastUtils extends Q1Object.Q1UtilsObject {

    /**
     * Shows msg as a short toast, on the main thread.
     */
    public static void showTips(final String msg) {
        SDKLogger.d("showTips: " + msg);
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Q1ContextWrapper.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
