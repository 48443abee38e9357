/*
 * Declares the AIHelp customer-service calls a game makes once the platform is found. It holds no
 * state of its own. Results come back through the AihelpCallback passed to setAihelpCallback,
 * which reports init outcome, unread-message counts and network-check results.
 */
package com.q1.sdk.customer.server.ipm.ext;

import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;

/**
 * The AIHelp customer service calls, reached through
 * CustomerPlatformManager.getInstance().findSDK(PlatformConstants.Aihelper).
 */
public interface AihelperExtV2 {

    void updateLanguage(String language);

    void updateUserInfo(UserConfig entity);

    void setUploadLogPath(String path);

    void setNetworkCheckHostAddress(String hostAddress);

    void setAihelpCallback(AihelpCallback callback);

    void enableLogging(boolean enabled);

    void setOnUnreadMessageCountPolling();

    String getSDKVersion();

    void showRPA(String entranceId, String welcomeMessage);

    void showRPA(String entranceId);

    void setPushTokenAndPlatform(String token, PushPlatform platform);
}
