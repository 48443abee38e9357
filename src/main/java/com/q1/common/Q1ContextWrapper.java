package com.q1.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application context, set up by the first provider that starts, and the activities seen
 * since: the main one (the first created) and the top one (the last resumed).
 */
public class Q1ContextWrapper {

    private static Context sContext;
    private static WeakReference<Activity> sMainActivity = new WeakReference<>(null);
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    public static synchronized void init(Context context) {
        if (sContext == context.getApplicationContext()) {
            return;
        }
        sContext = context.getApplicationContext();
        ((Application) sContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (sMainActivity.get() == null) {
                    sMainActivity = new WeakReference<>(activity);
                }
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sMainActivity.get() == activity) {
                    sMainActivity = new WeakReference<>(null);
                }
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(sMainActivity.get());
                }
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    public static Activity getTopActivity() {
        return sTopActivity.get();
    }

    public static Activity getMainActivity() {
        return sMainActivity.get();
    }
}
