package com.q1.sdk.customer.platform.aihelper;

import com.q1.sdk.customer.server.data.v2.UserConfig;

import net.aihelp.config.enums.PushPlatform;

/**
 * Turns the SDK's customer service types into the AIHelp SDK's.
 */
public class DataUtils {

    public static net.aihelp.config.UserConfig native2Aihelp(UserConfig entity) {
        return new net.aihelp.config.UserConfig.Builder()
                .setUserId(entity.getUserId())
                .setUserName(entity.getUserName())
                .setServerId(entity.getServerId())
                .setUserTags(entity.getUserTags())
                .setCustomData(entity.getCustomData())
                .build();
    }

    public static PushPlatform native2AihelpPush(com.q1.sdk.customer.server.data.PushPlatform platform) {
        switch (platform) {
            case HUAWEI:
                return PushPlatform.HUAWEI;
            case FIREBASE:
            default:
                return PushPlatform.FIREBASE;
        }
    }
}
