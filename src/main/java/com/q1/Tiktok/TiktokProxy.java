/*
 * Forwards game analytics events to the ad SDK's tracking call. Every public track method takes a
 * JSON object string, turns it into a flat map with jsonToMap, puts the map and an event name into
 * a new BaseParams.TTParams and passes it to SDKOpenAdApi.track. trackCustomEvent takes the event
 * name from its caller, while the other track methods each use a fixed name from
 * TTParams.EventName. jsonToMap relies on TryParseDouble to decide whether each value is stored as
 * a number or as text.
 */
package com.q1.Tiktok;

import android.util.Log;

import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.open.SDKOpenAdApi;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class TiktokProxy {
    public static void trackCustomEvent(String key, String jsonData) {
        Log.d("TiktokProxy", "TiktokProxy logCustomEvent key:" + key + "  jsonData:" + jsonData);
        Map<String, Object> map = jsonToMap(jsonData);
        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = key;
        params.params = map;
        SDKOpenAdApi.track(params);
    }

    /**
     * Null or empty input gives an empty map. On a parse error the exception is printed and the
     * map built so far is returned, so malformed JSON still sends the event, just with no
     * parameters.
     */
    public static Map<String, Object> jsonToMap(String jsonData) {
        Map<String, Object> mapResult = new HashMap<>();
        if (jsonData != null && !"".equals(jsonData)) {
            try {
                JSONObject obj = new JSONObject(jsonData);
                Iterator<String> keySet = obj.keys();
                while (keySet.hasNext()) {
                    String key = keySet.next();
                    // getString turns every value into text, so 5 and "5" both end up as Double
                    // 5.0, and a nested object or array is kept as its JSON text.
                    String val = obj.getString(key);
                    // Numeric values are stored as Double, everything else as String
                    if (TryParseDouble(val)) {
                        mapResult.put(key, Double.parseDouble(val));
                    } else {
                        mapResult.put(key, val);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mapResult;
    }

    /**
     * Reports whether Double.parseDouble accepts the string, which includes forms such as "1e3"
     * and "NaN", so jsonToMap stores those as numbers too.
     */
    public static boolean TryParseDouble(String strNum) {
        try {
            Double.parseDouble(strNum);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void trackAchieveLevelEvent(String jsonData) {
        Log.d("TiktokProxy", "TiktokProxy trackAchieveLevelEvent jsonData:" + jsonData);
        Map<String, Object> map = jsonToMap(jsonData);
        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = BaseParams.TTParams.EventName.ACHIEVE_LEVEL.toString();
        params.params = map;
        SDKOpenAdApi.track(params);
    }

    public static void trackCheckoutEvent(String jsonData) {
        Log.d("TiktokProxy", "TiktokProxy trackCheckoutEvent");
        Map<String, Object> map = jsonToMap(jsonData);
        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = BaseParams.TTParams.EventName.CHECKOUT.toString();
        params.params = map;
        SDKOpenAdApi.track(params);
    }

    public static void trackCompleteTutorialEvent(String jsonData) {
        Log.d("TiktokProxy", "TiktokProxy trackCompleteTutorialEvent");
        Map<String, Object> map = jsonToMap(jsonData);
        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = BaseParams.TTParams.EventName.COMPLETE_TUTORIAL.toString();
        params.params = map;
        SDKOpenAdApi.track(params);
    }

    public static void trackLoginEvent(String jsonData) {
        Log.d("TiktokProxy", "TiktokProxy trackLoginEvent");
        Map<String, Object> map = jsonToMap(jsonData);
        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = BaseParams.TTParams.EventName.LOGIN.toString();
        params.params = map;
        SDKOpenAdApi.track(params);
    }

    public static void trackPurchase(String jsonData) {
        Log.d("TiktokProxy", "TiktokProxy trackPurchase ");
        Map<String, Object> map = jsonToMap(jsonData);
        BaseParams.TTParams params = new BaseParams.TTParams();
        params.eventName = BaseParams.TTParams.EventName.PURCHASE.toString();
        params.params = map;
        SDKOpenAdApi.track(params);
    }
}
