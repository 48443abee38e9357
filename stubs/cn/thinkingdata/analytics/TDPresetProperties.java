/*
 * Stand-in for the ThinkingData client's preset properties (the client is not served by a
 * registry): the device values an event carries.
 */
package cn.thinkingdata.analytics;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class TDPresetProperties {

    private final String deviceId;

    TDPresetProperties(String deviceId) {
        this.deviceId = deviceId;
    }

    public JSONObject toEventPresetProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("os", "Android");
            properties.put("osVersion", Build.VERSION.RELEASE);
            properties.put("manufacturer", Build.MANUFACTURER);
            properties.put("deviceModel", Build.MODEL);
            properties.put("deviceId", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }
}
