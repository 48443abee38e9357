/*
 * Drives the SDK's update check through GameActivity and SDKOpenApi, steering it with three ints
 * that config writes into the q1_config_cache preferences before each start. Outcomes are judged
 * only by counting log lines: Q1SDK lines name the branch taken, and PlayCore lines count each
 * request to Play. The first test also registers a Play Store package with a bindable referrer
 * service, whose call counter is shared between that binder and the assertions. Every test calls
 * AppHost.createProviders before building the activity.
 */
package com.q1.sdk.expand.platform.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.evmetor.dongya.AppHost;
import com.evmetor.dongya.GameActivity;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.q1.sdk.open.SDKOpenApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * In-app update and install referrer against the real Play libraries: without a Play
 * Store, Play answers the update-info request with error -9.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateSDKTest {

    /**
     * Each update-info request to Play logs one PlayCore line containing this text, so counting it
     * counts requests.
     */
    private static final String PLAY_ANSWER = "onError(-9)";
    /**
     * Incremented by the referrer binder's c method and read by the assertions on the same test
     * instance.
     */
    private int referrerCalls;

    @Test
    public void startAsksPlayForUpdateAndReportsReferrerOnce() throws Exception {
        // Installed before the activity is created, so the SDK's referrer lookup during create can
        // bind to it.
        standInPlayStoreReferrerService();
        // isUpdateInApp 1, target 119 above the app's 118, updateType 0: the flexible-update
        // branch whose log is counted below.
        config(1, 119, 0);
        AppHost.createProviders();
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).create();
        // Idling the main looper runs the posted callbacks of the update request and the referrer
        // connection before any count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, count("PlayCore", PLAY_ANSWER));
        assertEquals(1, count("Q1SDK", "触发灵活更新"));
        assertEquals(1, referrerCalls);
        assertEquals(1, count("Q1SDK", "install_referrer:utm_source=store"));
        // The flag stops a second report on a later start.
        int skipped = count("Q1SDK", "引荐信息已上报，不再上报");
        // Runs the start path again on the same activity; referrerCalls staying at 1 shows the
        // service was not called again.
        SDKOpenApi.onCreate(game.get(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, referrerCalls);
        assertEquals(skipped + 1, count("Q1SDK", "引荐信息已上报，不再上报"));
        // onResume asks Play again for an update in progress.
        game.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Three answers: one from the first create, one from the second onCreate, one from
        // onResume.
        assertEquals(3, count("PlayCore", PLAY_ANSWER));
    }

    @Test
    public void configSelectsWhetherAndHowPlayIsAsked() throws Exception {
        AppHost.createProviders();
        Activity game = Robolectric.buildActivity(GameActivity.class).create().get();
        // {isUpdateInApp, targetVersionCode, updateType}, the branch log, whether Play is asked;
        // the app's own version code is 118.
        Object[][] cases = {
                {0, 119, 1, "应用内更新功能未开启，直接跳过", false},
                {1, 118, 1, "currentVersionCode >= targetVersionCode 不触发更新", false},
                {1, 0, 1, "targetVersionCode 必须为正整数", false},
                {1, 119, 1, "触发立即更新 updateType：1", true},
        };
        for (Object[] c : cases) {
            // Clearing the log makes each count cover only this case, as the same activity is
            // reused for every case.
            ShadowLog.clear();
            config((int) c[0], (int) c[1], (int) c[2]);
            SDKOpenApi.onCreate(game, null);
            shadowOf(Looper.getMainLooper()).idle();
            // The expected branch text doubles as the assertion message, so a failing case names
            // itself.
            assertEquals((String) c[3], 1, count("Q1SDK", (String) c[3]));
            assertEquals((String) c[3], (boolean) c[4] ? 1 : 0, count("PlayCore", PLAY_ANSWER));
        }
    }

    @Test
    public void activityResultLogsOnlyTheUpdateRequest() throws Exception {
        AppHost.createProviders();
        Robolectric.buildActivity(GameActivity.class).setup();
        // A request code one away from the update code must be ignored, leaving the accept log at
        // zero.
        SDKOpenApi.onActivityResult(UpdateSDK.REQUEST_CODE_UPDATE + 1, Activity.RESULT_OK, null);
        assertEquals(0, count("Q1SDK", "用户已接受更新"));
        SDKOpenApi.onActivityResult(UpdateSDK.REQUEST_CODE_UPDATE, Activity.RESULT_OK, null);
        assertEquals(1, count("Q1SDK", "用户已接受更新"));
    }

    /**
     * Writes the three update settings into the preferences file the SDK reads on its next
     * onCreate.
     */
    private static void config(int isUpdateInApp, int targetVersionCode, int updateType) {
        RuntimeEnvironment.getApplication().getSharedPreferences("q1_config_cache", Context.MODE_PRIVATE).edit()
                .putInt("isUpdateInApp", isUpdateInApp)
                .putInt("targetVersionCode", targetVersionCode)
                .putInt("updateType", updateType)
                .commit();
    }

    /**
     * Counts log items of the tag whose message contains the text; one message containing it twice
     * counts once.
     */
    private static int count(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            n += item.msg.contains(text) ? 1 : 0;
        }
        return n;
    }

    /**
     * The test's host setup: a Play Store package whose install-referrer service answers.
     */
    private void standInPlayStoreReferrerService() throws Exception {
        // Registers com.android.vending with a service matching the referrer bind action, and
        // makes bindService on the application hand back the binder below.
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.setLongVersionCode(80837300);
        pm.installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) throws RemoteException {
                // Under Robolectric an unbind reports a disconnect, and the SDK reconnects: a
                // second answer would repeat that without end.
                if (++referrerCalls > 1) {
                    throw new RemoteException();
                }
                Bundle details = new Bundle();
                // The install_referrer value is what the SDK logs as
                // install_referrer:utm_source=store.
                details.putString("install_referrer", "utm_source=store");
                return details;
            }
        });
    }
}
