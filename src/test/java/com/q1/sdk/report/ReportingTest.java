/*
 * Starts a local HTTP server on the port of the configured Q1_BC_THINKING_URL, so records the
 * ThinkingData client posts during a real app start land in the received map. The first test then
 * checks the init record, a help event and a payment event for the ids and layered properties the
 * SDK adds. Records arrive on other threads, so each is awaited by name. The second test builds a
 * strategy with an empty app id and checks its empty answers.
 */
package com.q1.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evmetor.dongya.AppHost;
import com.evmetor.dongya.GameActivity;
import com.q1.common.reporter.ReportManager;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.sdk.common.R;
import com.q1.sdk.common.config.AppParameter;
import com.q1.sdk.pay.platform.google.ReportHelper;
import com.q1.sdk.report.config.InitConfig;
import com.q1.sdk.report.constants.EventEnums;
import com.q1.sdk.report.platform.thinking.ThinkingFun;
import com.q1.sdk.report.platform.thinking.ThinkingSdkStrategy;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class ReportingTest {

    /** Records the 数数 server got, by event name (user operations by their type). */
    private final Map<String, JSONObject> received = new ConcurrentHashMap<>();

    /**
     * Polls every 50 ms, up to 200 times (about 10 s), and fails naming the record if it never
     * came. A later record of the same name replaces an earlier one.
     */
    private JSONObject await(String name) throws Exception {
        for (int i = 0; i < 200 && !received.containsKey(name); i++) {
            Thread.sleep(50);
        }
        assertTrue(name + " not received", received.containsKey(name));
        return received.get(name);
    }

    @Test
    public void eventsOfTheStartArriveAtTheSettingsThinkingServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = app.getString(R.string.Q1_BC_THINKING_URL);
        String appId = app.getString(R.string.Q1_BC_THINKING_APPID);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            try {
                JSONObject record = new JSONObject(new String(exchange.getRequestBody().readAllBytes(),
                        StandardCharsets.UTF_8));
                // User operations carry no event key, since putting null into a JSONObject removes
                // it. They are stored under their type instead, such as user_set.
                received.put(record.optString("event", record.optString("type")), record);
            } catch (Exception ignored) {
            }
            // Every request gets 200 with no body, even one whose body did not parse, so the
            // client sees each post as sent.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AppHost.createProviders();
            Robolectric.buildActivity(GameActivity.class).setup();
            JSONObject initRecord = await("thinking_init_suc");
            assertEquals(appId, initRecord.get("appId"));
            JSONObject init = initRecord.getJSONObject("properties");
            assertEquals(appId.substring(appId.length() - 6), init.get("thinking_appid"));
            assertEquals(url.substring(7), init.get("thinking_server_url"));

            ((ThinkingFun) ReportManager.getStrategy(ReportTarget.THINKING_SDK)).login("acc_1");
            SDKReporterUtils.track(EventEnums.enterQ1helpType, ParamsHelper.createParams().put("type", "3").build(), "bc");
            ReportHelper.track("payBegin", 7, "canceled");

            JSONObject event = await("enterQ1helpType");
            JSONObject properties = event.getJSONObject("properties");
            assertEquals(AppParameter.uuid(), event.get("distinctId"));
            assertEquals("acc_1", event.get("accountId"));
            // Event, super (uuid) and dynamic (gaid, calibrateTime) properties.
            assertEquals("3 bc " + AppParameter.uuid() + " false", properties.get("type") + " "
                    + properties.get("tag") + " " + properties.get("uuid") + properties.optString("gaid", "?")
                    + " " + properties.get("calibrateTime"));

            JSONObject pay = await("payBegin").getJSONObject("properties");
            // tag google and function 2 are not among track's arguments, so ReportHelper adds
            // them. Status 7 and message canceled are the passed arguments.
            assertEquals("7 canceled google 2", pay.get("status") + " " + pay.get("message") + " "
                    + pay.get("tag") + " " + pay.get("function"));
        } finally {
            // Stopped in finally so the fixed port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void strategyWithoutAppIdOrUrlAnswersEmpty() {
        // An empty app id is enough for every call to give its empty answer, though the URL is
        // valid.
        ThinkingSdkStrategy strategy = new ThinkingSdkStrategy(RuntimeEnvironment.getApplication(),
                new InitConfig("", "http://127.0.0.1:18092", "1", true));
        assertEquals(-1, strategy.report(new ReportRequest("e", null, null)).getCode());
        assertEquals("", strategy.getDistinctId());
        assertEquals("", strategy.getPresetProperties());
        assertEquals(0, strategy.getSuperProperties().length());
    }
}
