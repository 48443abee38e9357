package com.evmetor.dongya;

import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * The app start (README): the host creates the manifest's providers, then the game's activity
 * starts and runs its lifecycle, which starts the SDK. Run with -Dtest=StartExample.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        fillPreferences();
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

    /**
     * What a run keeps in the app's SharedPreferences (e.g. the config cache) comes from system
     * properties named pref.FILE.KEY: an int, true/false, or else a string.
     */
    private static void fillPreferences() {
        for (Map.Entry<Object, Object> p : System.getProperties().entrySet()) {
            String[] name = p.getKey().toString().split("\\.", 3);
            if (name.length < 3 || !name[0].equals("pref")) {
                continue;
            }
            String value = p.getValue().toString();
            SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                    .getSharedPreferences(name[1], Context.MODE_PRIVATE).edit();
            if (value.matches("-?\\d+")) {
                editor.putInt(name[2], Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                editor.putBoolean(name[2], Boolean.parseBoolean(value));
            } else {
                editor.putString(name[2], value);
            }
            editor.commit();
        }
    }
}
