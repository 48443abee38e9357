package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.Q1Object;

/**
 * A module that holds platforms: it hands the SDK's init and the game activity's lifecycle on to
 * every platform its manager knows.
 */
public abstract class CommPlatformModule<S extends CommPlatform> extends Q1Object {

    protected abstract CommPlatformManager<S> getManager();

    public void appInit(CommonConfig config, Application app) {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.appInit(config, app);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onCreate(savedInstanceState);
        }
    }

    public void onStart() {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onStart();
        }
    }

    public void onRestart() {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onRestart();
        }
    }

    public void onResume() {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onResume();
        }
    }

    public void onPause() {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onPause();
        }
    }

    public void onStop() {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onStop();
        }
    }

    public void onDestroy() {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onNewIntent(intent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        for (S sdk : getManager().getAllPlatform()) {
            sdk.onWindowFocusChanged(hasFocus);
        }
    }
}
