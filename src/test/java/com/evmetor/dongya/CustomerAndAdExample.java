/*
 * Runs the app start with the game's AIHelp callback set as the customer function's config, then
 * drives the AIHelp extension and the TikTok proxy the way a game would. The network-check answer
 * comes back through the callback, so a latch lets the test wait for it before going on.
 */
package com.evmetor.dongya;

import com.q1.Tiktok.TiktokProxy;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.CustomerPlatformManager;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The app start, then the game's customer service calls and TikTok events (README). Run with
 * -Dtest=CustomerAndAdExample -Drobolectric.logging=stdout; the stand-ins log under AIHelp and TiktokSdk.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerAndAdExample {

    @Test
    public void calls() throws Exception {
        final CountDownLatch networkChecked = new CountDownLatch(1);
        int code = FunctionConstants.CUSTOMER.getFunctionCode();
        // Set before the start because the init result is delivered during it. It is removed
        // afterwards so later tests in the same process do not see it.
        CommonConfig.getFunctionConfigs().put(code, new FunctionConfig(new AihelpCallback() {
            public void onAIHelpInitialized(boolean isSuccess, String message) {
                System.out.println("game: AIHelp initialized " + isSuccess + " " + message);
            }

            public void onMessageCountArrived(int unreadCount) {
                System.out.println("game: unread messages " + unreadCount);
            }

            public void onNetworkCheckResult(String result) {
                System.out.println("game: network check " + result);
                networkChecked.countDown();
            }
        }));
        AppHost.createProviders();
        Robolectric.buildActivity(GameActivity.class).setup();
        CommonConfig.getFunctionConfigs().remove(code);

        AihelperExtV2 aihelp = (AihelperExtV2) CustomerPlatformManager.getInstance().findSDK(PlatformConstants.Aihelper);
        // The same language twice: only the first call reaches AIHelp, as AihelperSDKTest checks.
        aihelp.updateLanguage("ja");
        aihelp.updateLanguage("ja");
        UserConfig user = new UserConfig();
        user.setUserId("10001");
        user.setUserName("Ann");
        user.setServerId("s1");
        aihelp.updateUserInfo(user);
        aihelp.setUploadLogPath("/sdcard/game/log.txt");
        aihelp.setNetworkCheckHostAddress("localhost");
        // Waits up to 10 s for onNetworkCheckResult. The await's result is ignored, so a missing
        // answer only delays the remaining calls.
        networkChecked.await(10, TimeUnit.SECONDS);
        aihelp.enableLogging(false);
        aihelp.setOnUnreadMessageCountPolling();
        System.out.println("game: AIHelp version " + aihelp.getSDKVersion());
        aihelp.showRPA("entrance_vip", "Welcome back");
        aihelp.showRPA("entrance_faq");
        aihelp.setPushTokenAndPlatform("push-token-1", PushPlatform.FIREBASE);

        // Each TikTok call takes its properties as a JSON string. TiktokProxyTest shows jsonToMap
        // turns numbers into doubles and broken JSON into an empty map.
        TiktokProxy.trackCustomEvent("open_shop", "{\"shop\":\"weapons\"}");
        TiktokProxy.trackAchieveLevelEvent("{\"level\":12}");
        TiktokProxy.trackCheckoutEvent("{\"item\":\"sword\",\"price\":4.99}");
        TiktokProxy.trackCompleteTutorialEvent("{}");
        TiktokProxy.trackLoginEvent("{\"method\":\"guest\"}");
        TiktokProxy.trackPurchase("{\"price\":9.99,\"currency\":\"USD\"}");
    }
}
