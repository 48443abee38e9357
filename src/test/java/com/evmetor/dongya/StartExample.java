package com.evmetor.dongya;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app start (README): the host creates the manifest's providers, then the game's activity
 * starts and runs its lifecycle, which starts the SDK. Run with -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        AppHost.createProviders();
        // -Dq1.extras=checkId=qa42,debug=open: the developer assistant's extras on the launch intent.
        Intent intent = new Intent();
        for (String kv : System.getProperty("q1.extras", "").split(",")) {
            if (kv.indexOf('=') > 0) {
                intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
            }
        }
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // -Dq1.clipboard=##code: the clipboard's text when the game gets focus.
        String clip = System.getProperty("q1.clipboard");
        if (clip != null) {
            ((ClipboardManager) game.get().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", clip));
        }
        game.get().onWindowFocusChanged(true);
        // Waits 3 s for the SDK's asynchronous answers (debug code, DNS, reports).
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        game.pause().stop().destroy();
    }
}
