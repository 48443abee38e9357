package com.q1.sdk.ad.server.data;

import com.q1.sdk.common.constants.PlatformConstants;

import java.util.Map;

/**
 * An ad event; each subclass names the platform it is sent to.
 */
public abstract class BaseParams {

    public abstract PlatformConstants getPlatform();

    /**
     * A TikTok event: its name and properties.
     */
    public static class TTParams extends BaseParams {

        public String eventName;
        public Map<String, Object> params;

        @Override
        public PlatformConstants getPlatform() {
            return PlatformConstants.Tiktok;
        }

        public enum EventName {
            ACHIEVE_LEVEL,
            CHECKOUT,
            COMPLETE_TUTORIAL,
            LOGIN,
            PURCHASE
        }
    }
}
