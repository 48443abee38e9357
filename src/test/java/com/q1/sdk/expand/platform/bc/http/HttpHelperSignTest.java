/*
 * Checks that HttpHelper.putSignParams returns a hex HMAC-SHA256 sign keyed by the app key. The
 * sign covers the keys lowercased and sorted, joined as key=value with &. The test also checks
 * that the call then rewrites the map in place: it adds a sign entry and turns each value into a
 * form-encoded string.
 */
package com.q1.sdk.expand.platform.bc.http;

import static org.junit.Assert.assertEquals;

import com.evmetor.dongya.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperSignTest {

    @Test
    public void signsLowercasedSortedKeysWithTheAppKeyThenEncodesValues() throws Exception {
        AppHost.createProviders();   // the app key: manifest meta-data Q1_APPKEY (q1localappkey2301)
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("UUID", "u-1");
        params.put("detectioncode", "##ab c");
        params.put("PID", 7);
        params.put("clienttype", 2);
        params.put("APPID", "2301");
        String sign = HttpHelper.putSignParams(params);
        // HMAC-SHA256 (hex) of "appid=2301&clienttype=2&detectioncode=##ab c&pid=7&uuid=u-1"
        assertEquals("dc7238a8ddb1b2651b23e1b03ab48b9807dd7be813e4885eee5a2bf5163af9a9", sign);
        assertEquals(sign, params.get("sign"));
        // The sign is taken over the raw value "##ab c". Only afterwards is the value
        // form-encoded, with # as %23 and the space as +.
        assertEquals("%23%23ab+c", params.get("detectioncode"));
        // The number 7 comes back as the string "7", so callers read every value as a String after
        // the call.
        assertEquals("7", params.get("PID"));
    }
}
