/*
 * Checks DnsHelper's DNS-over-HTTPS lookups against one local HttpServer that acts both as the DoH
 * service and as the host then reached. It is reached through the q1.doh.url system property, and
 * it counts hits per queried name. The first test starts the app so the DNS services are on and
 * looks up one name that resolves after a failure and one that never does. It then asks again to
 * see finished lookups answer, and checks that OkHttpUtils connects to the resolved name. The
 * other tests cover the developer switch in q1_config_cache and getDomain.
 */
package com.q1.sdk.report.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evmetor.dongya.AppHost;
import com.evmetor.dongya.GameActivity;
import com.q1.common.Q1ContextWrapper;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.dns.DNSEntity;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.OkHttpUtils;
import com.q1.sdk.common.error.CommonError;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DnsHelperTest {

    @Test
    public void resolvesThroughLocalDohAndFallsToNextServiceAfterFailure() throws Exception {
        // DoH: "none.*" never resolves; other names fail once (HTTP 503), then answer 127.0.0.1.
        // Any other path: the host the SDK then reaches.
        Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port, read back below to build the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request without a query gives null, which valueOf turns into "null". The host
            // request to /ip is therefore counted under that key.
            String name = String.valueOf(exchange.getRequestURI().getQuery()).replace("name=", "");
            int hit = hits.computeIfAbsent(name, k -> new AtomicInteger()).incrementAndGet();
            String body = !exchange.getRequestURI().getPath().equals("/resolve") ? "{\"ip\":\"reached\"}"
                    : name.startsWith("none.") ? "{\"Status\":3}"
                    : hit == 1 ? "" : "{\"Status\":0,\"Answer\":[{\"data\":\"127.0.0.1\"}]}";
            // An empty body goes out as 503 with length -1, meaning no body. Otherwise
            // body.length() serves as the byte count, which holds only because every body here is
            // ASCII.
            exchange.sendResponseHeaders(body.isEmpty() ? 503 : 200, body.isEmpty() ? -1 : body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        // Saved so finally can restore it after the test.
        String dohUrl = System.getProperty("q1.doh.url");
        try {
            AppHost.createProviders();
            Robolectric.buildActivity(GameActivity.class).setup();   // init enables the DNS services
            // From here lookups query the local server, with the name appended after name=.
            System.setProperty("q1.doh.url", "http://127.0.0.1:" + port + "/resolve?name=");

            List<String> results = new CopyOnWriteArrayList<>();
            ExpandCallback callback = new ExpandCallback() {
                @Override
                public void onSuccess(String result) {
                    // Successes record the resolved IP and failures their message, both into one
                    // thread-safe list filled from other threads.
                    results.add(GsonUtils.fromJson(result, DNSEntity.class).getIp());
                }

                @Override
                public void onError(CommonError error) {
                    results.add(error.getMessage());
                }
            };
            DnsHelper.getDnsServerIp(Arrays.asList("one.dns.test", "none.dns.test"), callback);
            // Waits up to about 10 s for both lookups to answer.
            for (int i = 0; i < 200 && results.size() < 2; i++) {
                Thread.sleep(50);
            }
            // Order is not asserted, since the two lookups finish independently.
            assertTrue(results.containsAll(Arrays.asList("127.0.0.1", "多次重试后失败，DNS IP获取失败")));
            assertEquals(2, hits.get("one.dns.test").get());    // the first service failed
            assertEquals(3, hits.get("none.dns.test").get());   // every service was asked

            // Asked again within the interval: the ended lookups answer this call once, and no other.
            results.clear();
            DnsHelper.getDnsServerIp(Arrays.asList("one.dns.test", "none.dns.test"), callback);
            // Asserted in order and without waiting: the second call answers at once, in the order
            // the names were given.
            assertEquals(Arrays.asList("127.0.0.1", "多次重试后失败，DNS IP获取失败"), results);
            // Still 2, so answering from the finished lookup sent no new DoH request.
            assertEquals(2, hits.get("one.dns.test").get());

            // The SDK's HTTP client now reaches that host at the resolved IP.
            OkHttpUtils.get().url("http://one.dns.test:" + port + "/ip").build()
                    .setAdapter(new JsonParserAdapter<>(DNSEntity.class)).execute(new ResponseCallback<DNSEntity>() {
                        @Override public void onStart() { }
                        @Override public void onSuccess(DNSEntity data) { results.add(data.getIp()); }
                        @Override public void onFailure(int code, Throwable t) { results.add(String.valueOf(t)); }
                        @Override public void onFinish() { }
                    });
            for (int i = 0; i < 200 && results.size() < 3; i++) {
                Thread.sleep(50);
                // The main looper is idled on each turn so callbacks posted to the main thread
                // run.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
            // Index 2, because the two lookup answers are still in the list.
            assertEquals("reached", results.get(2));
        } finally {
            System.setProperty("q1.doh.url", dohUrl);
            server.stop(0);
        }
    }

    @Test
    public void devConfigSwitchTurnsDnsOffOverTheSetting() throws Exception {
        AppHost.createProviders();
        Context context = Q1ContextWrapper.getContext();
        SharedPreferences cache = context.getSharedPreferences("q1_config_cache", Context.MODE_PRIVATE);
        try {
            assertTrue(DnsHelper.isOpenDns(context));   // Q1_ENABLE_DNSSERVICE=1
            // This developerConfig JSON turns DNS off even though the manifest setting enables it.
            cache.edit().putString("developerConfig", "{\"closeDNSServcie\":\"1\"}").commit();
            assertFalse(DnsHelper.isOpenDns(context));
        } finally {
            // Removed in finally so later tests see no developer config.
            cache.edit().remove("developerConfig").commit();
        }
    }

    @Test
    public void getDomainTakesTheHostOfAUrlOrBareName() {
        // The scheme, port, path and query are all dropped, leaving the host.
        assertEquals("api.example.com", DnsHelper.getDomain("https://api.example.com:8443/a?b=1"));
        // A bare name loses its path.
        assertEquals("api.example.com", DnsHelper.getDomain("api.example.com/path"));
        assertEquals("", DnsHelper.getDomain(""));
    }
}
