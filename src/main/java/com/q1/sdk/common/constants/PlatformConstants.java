/*
 * The third-party platforms the SDK knows, each with a lowercase tag that CommPlatform.getTag
 * returns, e.g. Tiktok gives "tiktok".
 */
package com.q1.sdk.common.constants;

public enum PlatformConstants {
    BC("bc"),
    Update("update"),
    Aihelper("aihelper"),
    Adjust("adjust"),
    Facebook("facebook"),
    Tiktok("tiktok"),
    GOOGLE("google");

    private final String platformTag;

    PlatformConstants(String platformTag) {
        this.platformTag = platformTag;
    }

    public String getPlatformTag() {
        return platformTag;
    }
}
