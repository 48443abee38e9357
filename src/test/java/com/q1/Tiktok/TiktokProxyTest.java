/*
 * Checks the TikTok proxy end to end by reading the last line logged under TiktokSdk after start.
 * It also checks the proxy's JSON parsing on its own.
 */
package com.q1.Tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetor.dongya.AppHost;
import com.evmetor.dongya.GameActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TiktokProxyTest {

    @Test
    public void trackPurchaseFromStartReachesTiktokWithItsProperties() throws Exception {
        AppHost.createProviders();
        Robolectric.buildActivity(GameActivity.class).setup();

        TiktokProxy.trackPurchase("{\"price\":9.99,\"currency\":\"USD\"}");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TiktokSdk");
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line, line.startsWith("trackEvent PURCHASE {"));
        // Cuts the properties object out of the log line, from just after the event name to the
        // last closing brace. It then requires exactly the two keys that were passed in.
        JSONObject properties = new JSONObject(line.substring("trackEvent PURCHASE ".length(), line.lastIndexOf('}') + 1));
        assertEquals(9.99, properties.getDouble("price"), 0);
        assertEquals("USD", properties.getString("currency"));
        assertEquals(2, properties.length());
    }

    @Test
    public void jsonToMapTakesNumbersAsDoublesAndGivesEmptyForEmptyOrBrokenJson() {
        Map<String, Object> map = TiktokProxy.jsonToMap("{\"level\":12,\"price\":\"9.5\",\"hero\":\"Ann\"}");
        assertEquals(12.0, map.get("level"));
        // A numeric string also becomes a double: "9.5" comes back as 9.5, while "Ann" stays a
        // string.
        assertEquals(9.5, map.get("price"));
        assertEquals("Ann", map.get("hero"));
        assertEquals(3, map.size());
        assertTrue(TiktokProxy.jsonToMap("").isEmpty());
        assertTrue(TiktokProxy.jsonToMap(null).isEmpty());
        // A truncated object yields an empty map, not the keys read so far.
        assertTrue(TiktokProxy.jsonToMap("{\"level\":12,").isEmpty());
    }
}
