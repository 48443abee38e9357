package com.q1.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetor.dongya.AppHost;
import com.q1.sdk.ad.AdModule;
import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.ad.platform.adjust.AdjustSDK;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.CustomerModule;
import com.q1.sdk.expand.ExpandModule;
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
        AppHost.createProviders();

        assertTrue(QModuleApi.getModule("/ad/Server") instanceof AdModule);
        assertTrue(QModuleApi.getModule("/pay/Server") instanceof PayModule);
        assertTrue(QModuleApi.getModule("/expand/Server") instanceof ExpandModule);
        assertTrue(QModuleApi.getModule("/customer/Server") instanceof CustomerModule);
        assertTrue(QModuleApi.getModule("/push/Server") instanceof PushModule);

        assertTrue(AdPlatformManager.getInstance().findSDK(PlatformConstants.Adjust) instanceof AdjustSDK);
        assertTrue(AdPlatformManager.getInstance().findSDK(PlatformConstants.Facebook)
                instanceof com.q1.sdk.ad.platform.facebook.FacebookSDK);
        assertTrue(PayFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE)
                instanceof com.q1.sdk.pay.platform.google.GoogleSDK);
        assertTrue(LoginFunPlatformManager.getInstance().findSDK(PlatformConstants.GOOGLE)
                instanceof com.q1.sdk.login.platform.google.GoogleSDK);
        assertTrue(LoginFunPlatformManager.getInstance().findSDK(PlatformConstants.Facebook)
                instanceof com.q1.sdk.login.platform.facebook.FacebookSDK);
        // One instance per platform.
        assertEquals(AdPlatformManager.getInstance().findSDK(PlatformConstants.Adjust),
                AdPlatformManager.getInstance().findSDK(PlatformConstants.Adjust));
    }
}
