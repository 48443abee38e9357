/*
 * Stand-in for the game's main activity (the game engine's player activity is not part of this
 * project). It starts the SDK and forwards its own lifecycle to SDKOpenApi, as the game does.
 */
package com.evmetor.dongya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.open.SDKOpenApi;

public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKOpenApi.init(getApplication(), new CommonConfig());
        SDKOpenApi.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKOpenApi.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKOpenApi.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKOpenApi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKOpenApi.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKOpenApi.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKOpenApi.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKOpenApi.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKOpenApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKOpenApi.onWindowFocusChanged(hasFocus);
    }
}
