/*
 * Drives the BC debug helper after a full start. It covers debug extras handed over on the launch
 * intent, clipboard debug codes checked on focus against a local DebugCodeServer, each menu entry,
 * private mode by internal test level, and check id binding. start captures THINKING_SDK reports
 * from then on, and the After step removes the capture.
 */
package com.q1.sdk.expand.platform.bc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetor.dongya.AppHost;
import com.evmetor.dongya.GameActivity;
import com.q1.common.reporter.ReportManager;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.expand.platform.bc.dialog.DebugCheckIdDialog;
import com.q1.sdk.expand.platform.bc.dialog.DebugMainDialog;
import com.q1.sdk.expand.platform.bc.util.ClipboardUtil;
import com.q1.sdk.report.utils.ReportSpUtils;
import com.q1.stub.DebugCodeServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DebugHelperTest {

    private static final String TIP = "未获取到开发者配置，请在后台配置后重试";
    private final List<ReportRequest> reports = new ArrayList<>();
    private ActivityController<GameActivity> game;

    @After
    public void dropCapture() throws Exception {
        // The strategies map is static, so a capturing strategy left in it would receive the next
        // test's reports.
        Field f = ReportManager.class.getDeclaredField("strategies");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).remove(ReportTarget.THINKING_SDK);
    }

    private GameActivity start(Intent intent) throws Exception {
        AppHost.createProviders();
        game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        // Registered after setup, so it takes the THINKING_SDK target's place for whatever the
        // test does next. It answers every request with null.
        ReportManager.register(new ReportStrategy() {
            public StrategyResponse report(ReportRequest request) {
                reports.add(request);
                return null;
            }

            public ReportTarget getReportTarget() {
                return ReportTarget.THINKING_SDK;
            }
        });
        return game.get();
    }

    /**
     * Filters captured reports by action and reads one param through String.valueOf, so a missing
     * param reads as "null".
     */
    private List<String> reported(String event, String key) {
        List<String> values = new ArrayList<>();
        for (ReportRequest r : reports) {
            if (r.getAction().equals(event)) {
                values.add(String.valueOf(r.getParamsMaps().get(key)));
            }
        }
        return values;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(int id) {
        latest().findViewById(id).performClick();
    }

    private static String text(int id) {
        return ((TextView) latest().findViewById(id)).getText().toString();
    }

    private static void clip(Context context, String text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Writes the config cache the menu reads: developerConfig holds the H5 paths as JSON, and
     * internalTest holds the private-mode level.
     */
    private static void config(Context context, String developerConfig, int internalTest) {
        context.getSharedPreferences("q1_config_cache", 0).edit()
                .putString("developerConfig", developerConfig).putInt("internalTest", internalTest).commit();
    }

    /**
     * The H5 dialog's WebView is the first child of its content view; its shadow gives the last
     * URL it was asked to load.
     */
    private static String loadedUrl() {
        return shadowOf((WebView) ((ViewGroup) latest().findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void handoffSavesExtrasAndShowsTip() throws Exception {
        // checkId qa42 is saved as given, and "open" turns both switches on; the tip dialog then
        // shows.
        start(new Intent().putExtra("checkId", "qa42").putExtra("debug", "open").putExtra("thinkingDebug", "open"));
        assertEquals("qa42", ReportSpUtils.checkID());
        assertTrue(ReportSpUtils.debug());
        assertTrue(ReportSpUtils.thinkingDebug());
        AlertDialog tip = (AlertDialog) latest();
        assertEquals("配置已保存，重启游戏后生效", shadowOf(tip).getMessage());
        // The button releases the tip through UIManager, and idle lets the main looper finish the
        // dismissal before the check.
        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(tip.isShowing());

        // A relaunch's extras count; "close" clears.
        game.newIntent(new Intent().putExtra("checkId", "close").putExtra("debug", "close")).pause().resume();
        // thinkingDebug was not among the new extras, so it keeps its saved value.
        assertEquals("", ReportSpUtils.checkID());
        assertFalse(ReportSpUtils.debug());
        assertTrue(ReportSpUtils.thinkingDebug());
    }

    @Test
    public void debugCodeOpensMenuWrongCodeToastsFailureOnlyReports() throws Exception {
        // Listens on port 18091 with an app key and one valid code. It is stopped in finally so
        // the port is freed even when an assertion fails.
        DebugCodeServer server = new DebugCodeServer(18091, "q1localappkey2301", Arrays.asList("##2301ok"));
        GameActivity activity;
        try {
            activity = start(new Intent());
            clip(activity, "##2301ok");
            // Gaining focus makes the SDK read the clipboard. The answer arrives asynchronously,
            // so awaitReports polls for it.
            activity.onWindowFocusChanged(true);
            awaitReports(1);
            // type 1 marks a valid code, which opens the debug menu with its private-mode entry.
            assertEquals("1", reported("questDebugDetectionCodeResult", "type").get(0));
            assertTrue(latest().isShowing());
            assertNotNull(latest().findViewById(R.id.tv_check_debug_private));

            clip(activity, "##wrong");
            activity.onWindowFocusChanged(true);
            awaitReports(2);
            // type 0 marks a code the server rejected, and the user sees a toast.
            assertEquals("0", reported("questDebugDetectionCodeResult", "type").get(1));
            assertEquals("检测码无效", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
        // With the server stopped, the same code cannot be checked at all: the report carries code
        // -1 and no toast is shown.
        int toasts = ShadowToast.shownToastCount();
        activity.onWindowFocusChanged(true);
        awaitReports(3);
        assertEquals("-1", reported("questDebugDetectionCodeResult", "code").get(2));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    private void awaitReports(int n) throws InterruptedException {
        // Polls up to 500 times at 20 ms, about 10 s, idling the main looper each time so posted
        // results run. It then requires exactly n reports, so an extra report also fails.
        for (int i = 0; i < 500 && reported("questDebugDetectionCodeResult", "type").size() < n; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(n, reported("questDebugDetectionCodeResult", "type").size());
    }

    @Test
    public void everyMenuEntryWorks() throws Exception {
        GameActivity activity = start(new Intent());
        config(activity, "{\"q1helperSdkConfigPath\":\"http://127.0.0.1:18094/cfg\","
                + "\"q1helperSDKApicheckPath\":\"http://127.0.0.1:18094/api\"}", 0);
        new DebugMainDialog().show();
        Dialog menu = latest();
        // The config detail and access entries both open the config path, and the API check opens
        // the API path, each with area=ea appended as a query.
        menu.findViewById(R.id.tv_check_debug_config_detail).performClick();
        assertEquals("http://127.0.0.1:18094/cfg?area=ea", loadedUrl());
        menu.findViewById(R.id.tv_check_debug_access).performClick();
        assertEquals("http://127.0.0.1:18094/cfg?area=ea", loadedUrl());
        menu.findViewById(R.id.tv_debug_api_check).performClick();
        assertEquals("http://127.0.0.1:18094/api?area=ea", loadedUrl());
        menu.findViewById(R.id.tv_check_debug_packet_log).performClick();
        // The packet log entry starts the logcat activity instead of opening a WebView.
        assertEquals("com.hjq.logcat.LogcatActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TextView thinking = menu.findViewById(R.id.tv_check_thinking_debug);
        assertEquals("开启数数Debug", thinking.getText().toString());
        // Toggling thinking debug saves it, flips the label and warns that the game will exit.
        thinking.performClick();
        assertTrue(ReportSpUtils.thinkingDebug());
        assertEquals("关闭数数Debug", thinking.getText().toString());
        assertEquals("数数Debug已开启，游戏即将退出，重新打开后生效", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.tv_check_debug_buried_point).performClick();
        assertNotNull(latest().findViewById(R.id.confirm));
        menu.findViewById(R.id.tv_check_debug_private).performClick();
        // At internal test level 0, the private entry asks to enter, and confirming turns debug
        // on.
        assertEquals("进入私有领域", text(R.id.tv_title));
        click(R.id.btn_confirm);
        assertTrue(ReportSpUtils.debug());
        assertEquals("已进入私有领域，游戏即将退出", ShadowToast.getTextOfLatestToast());

        // There is one report per entry in click order. The access entry reports checkIntegrate
        // although it opens the config path, and the private entry adds none when it shows its
        // confirm dialog.
        assertEquals(Arrays.asList("sdkConfig", "checkIntegrate", "checkIntegrate", "sdkLog", "thinkMod", "trackTest"),
                reported("enterQ1helpType", "debugType"));
        assertEquals(Collections.nCopies(6, ""), reported("enterQ1helpType", "message"));

        // Closing the menu clears the clipboard, so the code is not read again.
        clip(activity, "##2301ok");
        // Cancelling the menu triggers the clipboard clear, and idle lets it run before the check.
        menu.cancel();
        idle();
        assertEquals("", ClipboardUtil.getText(activity));
    }

    @Test
    public void debugCodeNeedsHashPrefixAndMoreThanTwoChars() {
        BcSDK sdk = new BcSDK();
        // A valid code starts with "##" and has at least one more character, so "##" alone and a
        // single "#" both fail.
        for (String code : new String[]{"##", "#12"}) {
            assertFalse(code, sdk.checkDebugCode(code));
        }
        assertTrue(sdk.checkDebugCode("##1"));
    }

    @Test
    public void privateModeByInternalTestLevel() throws Exception {
        GameActivity activity = start(new Intent());
        String[] refusals = {"当前设备不在私有领域白名单内", "当前环境不支持私有领域"};
        // Levels 1 and 2 refuse private mode with their own reasons, and each refusal is reported
        // as the message.
        for (int level = 1; level <= 2; level++) {
            config(activity, "", level);
            new DebugMainDialog().show();
            click(R.id.tv_check_debug_private);
            assertEquals(refusals[level - 1], text(R.id.tv_title_private));
        }
        assertEquals(Arrays.asList(refusals), reported("enterQ1helpType", "message"));

        // With debug on and level 3, the entry reads as an exit, and confirming turns debug off.
        ReportSpUtils.saveDebug(true);
        config(activity, "", 3);
        new DebugMainDialog().show();
        assertEquals("退出私有领域", text(R.id.tv_check_debug_private));
        click(R.id.tv_check_debug_private);
        assertEquals("退出私有领域", text(R.id.tv_title));
        click(R.id.btn_confirm);
        assertFalse(ReportSpUtils.debug());
    }

    @Test
    public void checkIdBindOrUnbindFollowsButtonText() throws Exception {
        start(new Intent());
        // A saved check id makes the button unbind; unbinding clears the id and disables the
        // button.
        ReportSpUtils.saveCheckID("abcd");
        AppParameter.saveGoogleId("g-1");
        new DebugCheckIdDialog().show();
        assertEquals("abcd", text(R.id.check_id));
        assertEquals("解绑", text(R.id.confirm));
        click(R.id.confirm);
        assertEquals("", ReportSpUtils.checkID());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertFalse(latest().findViewById(R.id.confirm).isEnabled());

        TextView field = latest().findViewById(R.id.check_id);
        // Editing the field switches the button to bind. Binding saves the id, clears the Google
        // id and, 3 s later, kills the process, which the shadow records.
        field.setText("wxyz1");
        assertEquals("绑定", text(R.id.confirm));
        click(R.id.confirm);
        assertEquals("wxyz1", ReportSpUtils.checkID());
        assertEquals("", AppParameter.getGoogleId());
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the recorded kill so it does not carry into the next test.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void h5EntriesWithoutConfigOnlyTip() throws Exception {
        GameActivity activity = start(new Intent());
        new DebugMainDialog().show();
        Dialog menu = latest();
        // Without developerConfig the H5 entries only toast and report TIP. With only the config
        // path set, the API check still lacks its path, and no WebView dialog opens over the menu.
        click(R.id.tv_check_debug_config_detail);
        assertEquals(TIP, ShadowToast.getTextOfLatestToast());
        config(activity, "{\"q1helperSdkConfigPath\":\"http://127.0.0.1:18094/cfg\"}", 0);
        click(R.id.tv_debug_api_check);
        assertEquals(Arrays.asList("sdkConfig", "checkIntegrate"), reported("enterQ1helpType", "debugType"));
        assertEquals(Arrays.asList(TIP, TIP), reported("enterQ1helpType", "message"));
        assertSame(menu, latest());
    }
}
