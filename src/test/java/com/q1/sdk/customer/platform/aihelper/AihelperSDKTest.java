/*
 * Tests the AIHelp platform through logs: AIHelp calls are read under the AIHelp tag and SDK
 * messages under Q1SDK. One test goes through the full start with the game's callback. The others
 * build AihelperSDK directly and hide one string setting at a time.
 */
package com.q1.sdk.customer.platform.aihelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import com.evmetor.dongya.AppHost;
import com.evmetor.dongya.GameActivity;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.CustomerPlatformManager;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AihelperSDKTest {

    /**
     * Returns one tag's messages in logged order. They pile up within a test, so the loop below
     * resets the log before each case.
     */
    private static List<String> logs(String tag) {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            list.add(item.msg);
        }
        return list;
    }

    @Test
    public void showRpaFromStartReachesAihelpWithItsEntrance() throws Exception {
        final List<String> initResults = new ArrayList<>();
        int code = FunctionConstants.CUSTOMER.getFunctionCode();
        // Removed in finally so that a failing start does not leave the callback registered for
        // later tests.
        CommonConfig.getFunctionConfigs().put(code, new FunctionConfig(new AihelpCallback() {
            public void onAIHelpInitialized(boolean isSuccess, String message) {
                initResults.add(isSuccess + " " + message);
            }

            public void onMessageCountArrived(int unreadCount) {
            }

            public void onNetworkCheckResult(String result) {
            }
        }));
        try {
            AppHost.createProviders();
            Robolectric.buildActivity(GameActivity.class).setup();
            AihelperExtV2 aihelp = (AihelperExtV2) CustomerPlatformManager.getInstance().findSDK(PlatformConstants.Aihelper);
            aihelp.showRPA("entrance_vip");
        } finally {
            CommonConfig.getFunctionConfigs().remove(code);
        }
        // Init succeeded during start, and its message names the configured app id and host.
        assertTrue(initResults.contains("true init ok, appId local_aihelp_app at 127.0.0.1"));
        assertTrue(logs("AIHelp").get(logs("AIHelp").size() - 1).startsWith("show entrance entrance_vip,"));
    }

    /** The app, with the string setting of that name taken out. */
    private static Application appWithout(final String name) {
        // Wraps the real resources so that getIdentifier returns 0, the not-found id, for the one
        // hidden name and forwards every other lookup.
        final Application app = RuntimeEnvironment.getApplication();
        final Resources res = app.getResources();
        final Resources without = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public int getIdentifier(String n, String type, String pkg) {
                return n.equals(name) ? 0 : res.getIdentifier(n, type, pkg);
            }
        };
        // Overrides only getResources and getPackageName, forwarding the package name to the real
        // app so lookups by package still match.
        return new Application() {
            @Override
            public Resources getResources() {
                return without;
            }

            @Override
            public String getPackageName() {
                return app.getPackageName();
            }
        };
    }

    @Test
    public void missingSettingFailsInitAndEveryCallStops() {
        // The three required settings are hidden in turn, and each one alone must stop init.
        for (String name : new String[]{"Q1_BC_AIHELP_APP_KEY", "Q1_BC_AIHELP_APP_DOMAIN", "Q1_BC_AIHELP_APP_APPID"}) {
            ShadowLog.reset();
            AihelperSDK sdk = new AihelperSDK();
            sdk.appInit(new CommonConfig(), appWithout(name));
            sdk.showRPA("entrance_vip", "hello");
            sdk.updateLanguage("ja");
            // After a failed init, getSDKVersion returns an empty string and showRPA only logs a
            // refusal naming the call and its arguments.
            assertEquals("", sdk.getSDKVersion());
            assertTrue(logs("Q1SDK").contains("初始化失败:" + name + "未配置"));
            assertTrue(logs("Q1SDK").contains("aihelper 初始化失败，无法调用：showRPA 展示客服界面：entranceId:entrance_vip welcomeMessage: hello"));
            // Nothing past the logging switch, off in a release build, reached AIHelp.
            assertEquals(Arrays.asList("enableLogging false"), logs("AIHelp"));
        }
    }

    @Test
    public void missingMainlandSettingOnlySkipsTheRegion() {
        // The mainland setting is optional: without it, the AIHelp line at index 1 still reports a
        // successful init.
        new AihelperSDK().appInit(new CommonConfig(), appWithout("Q1_BC_AIHELP_APP_USER_MAINLAND"));
        assertTrue(logs("AIHelp").get(1).startsWith("init ok"));
    }

    @Test
    public void updateLanguageSkipsOnlyARepeatOfTheLastLanguage() {
        // No appInit here, yet the calls reach AIHelp, unlike after a failed init. Only a repeat
        // of the immediately previous language is dropped, so ja after ko is sent again.
        AihelperSDK sdk = new AihelperSDK();
        for (String language : new String[]{"ja", "ja", "ko", "ja"}) {
            sdk.updateLanguage(language);
        }
        assertEquals(Arrays.asList("updateSDKLanguage ja", "updateSDKLanguage ko", "updateSDKLanguage ja"), logs("AIHelp"));
    }
}
