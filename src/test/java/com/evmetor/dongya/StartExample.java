package com.evmetor.dongya;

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
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        game.get().onWindowFocusChanged(true);
        game.pause().stop().destroy();
    }
}
