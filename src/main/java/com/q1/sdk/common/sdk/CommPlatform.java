/*
 * Base of every platform. A subclass must name its PlatformConstants, and getTag derives its tag
 * from that value. Each other hook has an empty body, so a platform overrides only the ones it
 * needs.
 */
package com.q1.sdk.common.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;

/**
 * One third-party platform inside a module. The module hands it the SDK's init and the game
 * activity's lifecycle; a platform overrides what it uses.
 */
public abstract class CommPlatform extends Q1Object {

    public abstract PlatformConstants getPlatform();

    /**
     * getPlatform must not return null, or this throws NullPointerException.
     */
    public String getTag() {
        return getPlatform().getPlatformTag();
    }

    /**
     * The default does nothing, so a platform that needs setup at SDK init must override it.
     */
    public void appInit(CommonConfig config, Application app) {
    }

    /**
     * The default ignores data and never calls the callback, so a caller that waits for a result
     * gets none unless a platform overrides this.
     */
    public void requestApi(ExpandData data, ExpandCallback callback) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Receives the activity result's codes and data as they were given.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
