package com.q1.sdk.common.utils;

import android.media.MediaDrm;
import android.os.Build;

import com.q1.sdk.common.constants.Q1Object;

import java.util.UUID;

/**
 * The device's Widevine DRM id.
 */
public class MediaDrmIdUtils extends Q1Object.Q1UtilsObject {

    private static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);

    /**
     * The id as lowercase hex, "" when the device has none.
     */
    public static String getDrmId() {
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] id = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            if (id == null) {
                return "";
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : id) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Throwable e) {
            SDKLogger.w("getDrmId 获取失败: " + e);
            return "";
        } finally {
            if (mediaDrm != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mediaDrm.close();
                } else {
                    mediaDrm.release();
                }
            }
        }
    }
}
