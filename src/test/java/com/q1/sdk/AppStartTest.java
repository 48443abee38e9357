/*
 * Checks that creating the manifest's providers, with no activity started, is enough to register
 * each module under its path in QModuleApi and each platform in its function's manager.
 */
package com.q1.sdk;

import static org.junit.Assert.assertTrue;

import com.evmetor.dongya.AppHost;
import com.q1.sdk.ad.AdModule;
import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.ad.platform.adjust.AdjustSDK;
import com.q1.sdk.ad.platform.tiktok.TiktokSDK;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.CustomerModule;
import com.q1.sdk.customer.CustomerPlatformManager;
import com.q1.sdk.customer.platform.aihelper.AihelperSDK;
import com.q1.sdk.expand.ExpandModule;
import com.q1.sdk.expand.ExpandPlatformManager;
import com.q1.sdk.expand.platform.bc.BcSDK;
import com.q1.sdk.expand.platform.update.UpdateSDK;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.pay.PayModule;
import com.q1.sdk.push.PushModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void providersRegisterEveryModuleAndPlatform() throws Exception {
        // Runs each declared provider's onCreate, as Android would at app start. No activity or
        // SDK call comes before the lookups below.
        AppHost.createProviders();

        // instanceof is false for null, so an unregistered path fails the assertion instead of
        // throwing.
        assertTrue(QModuleApi.getModule("/ad/Server") instanceof AdModule);
        assertTrue(QModuleApi.getModule("/pay/Server") instanceof PayModule);
        assertTrue(QModuleApi.getModule("/expand/Server") instanceof ExpandModule);
        assertTrue(QModuleApi.getModule("/customer/Server") instanceof CustomerModule);
        assertTrue(QModuleApi.getModule("/push/Server") instanceof PushModule);

        assertTrue(AdPlatformManager.getInstance().findSDK(PlatformConstants.Adjust) instanceof AdjustSDK);
        assertTrue(AdPlatformManager.getInstance().findSDK(PlatformConstants.Facebook)
                instanceof com.q1.sdk.ad.platform.facebook.FacebookSDK);
        // GOOGLE and Facebook each appear under two managers, pay and login or ad and login. Each
        // manager resolves them to that function's own SDK class, hence the fully qualified names.
        assertTrue(PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE)
                instanceof com.q1.sdk.pay.platform.google.GoogleSDK);
        assertTrue(LoginFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE)
                instanceof com.q1.sdk.login.platform.google.GoogleSDK);
        assertTrue(LoginFunPlatformManager.getInstance().findSDK(PlatformConstants.Facebook)
                instanceof com.q1.sdk.login.platform.facebook.FacebookSDK);
        assertTrue(AdPlatformManager.getInstance().findSDK(PlatformConstants.Tiktok) instanceof TiktokSDK);
        assertTrue(ExpandPlatformManager.getInstance().findSDK(PlatformConstants.BC) instanceof BcSDK);
        assertTrue(ExpandPlatformManager.getInstance().findSDK(PlatformConstants.Update) instanceof UpdateSDK);
        assertTrue(CustomerPlatformManager.getInstance().findSDK(PlatformConstants.Aihelper) instanceof AihelperSDK);
    }
}
