package com.q1.sdk.common.constants;

/**
 * The app's release channel: the setting q1_channel_type holds its code.
 */
public enum ChannelType {
    OFFICIAL("0", "official"),  // 官网包
    GOOGLE("1", "google");      // Google Play

    private final String code;
    private final String tag;

    ChannelType(String code, String tag) {
        this.code = code;
        this.tag = tag;
    }

    /**
     * The tag of the channel with that code, "" for an unknown code.
     */
    public static String code2Tag(String code) {
        for (ChannelType type : values()) {
            if (type.code.equals(code)) {
                return type.tag;
            }
        }
        return "";
    }
}
