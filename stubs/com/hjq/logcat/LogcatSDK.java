/*
 * Stand-in for the Logcat viewer library's entry point (the library is not in a registry this
 * project can use). Plain: the viewer, LogcatActivity, is declared in the manifest and needs no set-up.
 */
package com.hjq.logcat;

import android.app.Application;
import android.util.Log;

public class LogcatSDK {

    public static void init(Application application) {
        Log.i("Logcat", "LogcatSDK init: " + application.getPackageName());
    }
}
