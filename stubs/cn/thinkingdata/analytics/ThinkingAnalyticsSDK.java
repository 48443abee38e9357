/*
 * Stand-in for the ThinkingData client instance (the client is not served by a registry).
 * track and the user_* calls really send each record with HTTP POST to the configured server URL,
 * as one JSON object: {"appId", "type", "event", "time", "zoneOffset", "distinctId", "accountId",
 * "properties"}; an event's properties are the super properties, then the dynamic ones, then its
 * own. Ids, the device id and super properties are kept in memory; auto-track and third-party
 * sharing are accepted and not used.
 */
package cn.thinkingdata.analytics;

import android.util.Log;

import cn.thinkingdata.core.network.Request;
import cn.thinkingdata.core.network.TDNetResponse;
import cn.thinkingdata.core.network.TEHttpCallback;
import cn.thinkingdata.core.network.TEHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class ThinkingAnalyticsSDK {

    private static final String TAG = "ThinkingAnalytics";

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    public enum AutoTrackEventType {
        APP_INSTALL,
        APP_START,
        APP_END,
        APP_CRASH
    }

    private final TDConfig config;
    private final TEHttpClient client = new TEHttpClient.Builder().build();
    private final String deviceId = UUID.randomUUID().toString();
    private String distinctId = UUID.randomUUID().toString();
    private String accountId;
    private JSONObject superProperties = new JSONObject();
    private DynamicSuperPropertiesTracker dynamicTracker;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    /**
     * Each call builds a new instance, so ids and super properties set on one are not seen through
     * another. The real client returns the instance it keeps for the config's app id.
     */
    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        return new ThinkingAnalyticsSDK(config);
    }

    public synchronized void identify(String id) {
        distinctId = id;
    }

    public synchronized void login(String id) {
        accountId = id;
    }

    public synchronized void logout() {
        accountId = null;
    }

    public synchronized String getDistinctId() {
        return distinctId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public TDPresetProperties getPresetProperties() {
        return new TDPresetProperties(deviceId);
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public synchronized void unsetSuperProperty(String name) {
        superProperties.remove(name);
    }

    public synchronized void clearSuperProperties() {
        superProperties = new JSONObject();
    }

    public synchronized JSONObject getSuperProperties() {
        return merge(new JSONObject(), superProperties);
    }

    public synchronized void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        dynamicTracker = tracker;
    }

    /**
     * The real client then records install, start, end and crash events by itself; here no event
     * follows.
     */
    public void enableAutoTrack(List<AutoTrackEventType> types) {
    }

    public void enableThirdPartySharing(int types) {
    }

    public void track(String eventName, JSONObject properties) {
        track(eventName, properties, new Date(), TimeZone.getDefault());
    }

    public void track(String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        JSONObject all;
        DynamicSuperPropertiesTracker tracker;
        synchronized (this) {
            all = merge(new JSONObject(), superProperties);
            tracker = dynamicTracker;
        }
        if (tracker != null) {
            merge(all, tracker.getDynamicSuperProperties());
        }
        merge(all, properties);
        send("track", eventName, all, time, timeZone);
    }

    public void user_set(JSONObject properties) {
        send("user_set", null, properties, new Date(), TimeZone.getDefault());
    }

    public void user_setOnce(JSONObject properties) {
        send("user_setOnce", null, properties, new Date(), TimeZone.getDefault());
    }

    public void user_append(JSONObject properties) {
        send("user_append", null, properties, new Date(), TimeZone.getDefault());
    }

    public void user_add(String key, Number value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send("user_add", null, properties, new Date(), TimeZone.getDefault());
    }

    private static JSONObject merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return into;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return into;
    }

    /**
     * Each record is posted on its own as soon as it is built, with no local queue. The real
     * client stores records and uploads them in batches.
     */
    private void send(String type, String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        String body;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
            format.setTimeZone(timeZone);
            JSONObject record = new JSONObject();
            record.put("appId", config.appId);
            record.put("type", type);
            record.put("event", eventName);
            record.put("time", format.format(time));
            record.put("zoneOffset", timeZone.getOffset(time.getTime()) / 3600000.0);
            synchronized (this) {
                record.put("distinctId", distinctId);
                record.put("accountId", accountId);
            }
            record.put("properties", properties);
            body = record.toString();
        } catch (JSONException e) {
            Log.e(TAG, "record not sent: " + e);
            return;
        }
        if (TDAnalytics.logEnabled) {
            Log.d(TAG, "send " + body);
        }
        Request request = new Request.Builder().url(config.serverUrl)
                .addHeader("Content-Type", "application/json").post(body).build();
        client.newCall(request).enqueue(new TEHttpCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Log.w(TAG, type + " " + eventName + " not sent: " + msg);
            }

            @Override
            public void onSuccess(TDNetResponse response) {
                if (TDAnalytics.logEnabled) {
                    Log.d(TAG, type + " " + eventName + " sent");
                }
            }
        });
    }
}
