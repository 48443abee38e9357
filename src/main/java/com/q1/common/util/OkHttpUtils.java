/*
 * Holds one shared OkHttpClient whose DNS lookup can send a host to an IP resolved by that host's
 * DNSServiceManager. A request is built by chaining GetBuilder (URL and query), RequestCall and
 * TypedCall. TypedCall.execute enqueues a GET and posts each callback to the main thread: onStart,
 * then onSuccess or onFailure, then onFinish. getDnsServiceManager creates the managers with the
 * service list given to enableDNSService, and lookup uses them only while that list is non-null.
 * The map and the list are shared across threads and guarded by the instance lock.
 */
package com.q1.common.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.q1.common.net.callback.ResponseCallback;
import com.q1.common.net.okhttp.dns.DNSServiceManager;
import com.q1.common.net.okhttp.dns.Q1DNSService;
import com.q1.common.net.okhttp.parser.JsonParserAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The SDK's HTTP client: OkHttpUtils.get().url(..).params(..).build().setAdapter(..).execute(..).
 * Once DNS services are enabled, a host that its DNSServiceManager has resolved is reached at
 * that IP.
 */
public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    /**
     * Keyed by host name; getDnsServiceManager adds entries and nothing removes them.
     */
    private final Map<String, DNSServiceManager> dnsServiceManagers = new HashMap<>();
    /**
     * Null turns redirection off, so lookup uses system DNS for every host.
     */
    private List<Q1DNSService> dnsServices;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One client serves every request, so all requests share its connection pool and this lookup.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().dns(new Dns() {
        @Override
        public List<InetAddress> lookup(String hostname) throws java.net.UnknownHostException {
            DNSServiceManager manager;
            // Reads the shared state under the same lock as enableDNSService and
            // getDnsServiceManager, but asks the manager outside it, so a slow resolve does not
            // hold the lock.
            synchronized (OkHttpUtils.this) {
                manager = dnsServices == null ? null : dnsServiceManagers.get(hostname);
            }
            // A host without a manager, or a null or empty IP, falls back to system DNS.
            String ip = manager == null ? null : manager.getIPUrl(null);
            if (TextUtils.isEmpty(ip)) {
                return Dns.SYSTEM.lookup(hostname);
            }
            // The value is an IP literal, so getAllByName returns it without a network lookup.
            return Arrays.asList(InetAddress.getAllByName(ip));
        }
    }).build();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * Stores the list reference, not a copy; passing null turns redirection off again.
     */
    public synchronized void enableDNSService(List<Q1DNSService> dnsServices) {
        this.dnsServices = dnsServices;
    }

    /**
     * One manager per host, asking the enabled services in order.
     */
    public synchronized DNSServiceManager getDnsServiceManager(String host) {
        // At most one manager per host: later calls return the existing one, even if
        // enableDNSService changed the list since.
        DNSServiceManager manager = dnsServiceManagers.get(host);
        if (manager == null) {
            manager = new DNSServiceManager(host, dnsServices);
            dnsServiceManagers.put(host, manager);
        }
        return manager;
    }

    public static class GetBuilder {

        private String url;
        /**
         * An empty map leaves the URL without a query; a null set through params makes build throw
         * NullPointerException.
         */
        private Map<String, Object> params = new HashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * Values go into the query as they are: callers hand them in URL-encoded.
         */
        public GetBuilder params(Map<String, Object> params) {
            // Replaces the map rather than merging with it.
            this.params = params;
            return this;
        }

        public RequestCall build() {
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Joins pairs with '&' in the map's iteration order, each value through its
                // toString, e.g. a=1 and b=2 give "a=1&b=2", in whatever order the map yields.
                query.append(query.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
            return new RequestCall(query.length() == 0 ? url : url + (url.contains("?") ? "&" : "?") + query);
        }
    }

    public static class RequestCall {

        private final String url;

        RequestCall(String url) {
            this.url = url;
        }

        public <T> TypedCall<T> setAdapter(JsonParserAdapter<T> adapter) {
            return new TypedCall<>(url, adapter);
        }
    }

    public static class TypedCall<T> {

        private final String url;
        private final JsonParserAdapter<T> adapter;

        TypedCall(String url, JsonParserAdapter<T> adapter) {
            this.url = url;
            this.adapter = adapter;
        }

        public void execute(final ResponseCallback<T> callback) {
            final Handler main = getInstance().mainHandler;
            // Posted first on the same main Handler as every later callback, so even a bad URL
            // delivers onStart before onFailure and onFinish.
            main.post(callback::onStart);
            Request request;
            try {
                // OkHttp rejects a malformed or non-HTTP(S) URL with IllegalArgumentException,
                // which is reported as code -1 without sending anything.
                request = new Request.Builder().url(url).get().build();
            } catch (IllegalArgumentException e) {
                fail(callback, -1, e);
                return;
            }
            getInstance().client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection errors, timeouts and cancellation arrive here and are reported as
                    // code -1.
                    fail(callback, -1, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // try-with-resources closes the response and its body on every path, the early
                    // return included.
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            // A non-2xx status is reported with that status as the code, e.g. 404.
                            fail(callback, r.code(), new Throwable("HTTP " + r.code()));
                            return;
                        }
                        // Reading and parsing run on OkHttp's background thread, and only the
                        // parsed value is posted; a parse error lands in the catch below as code
                        // -1.
                        final T data = adapter.parse(r.body().string());
                        main.post(() -> {
                            callback.onSuccess(data);
                            callback.onFinish();
                        });
                    } catch (Exception e) {
                        // Only failures before the post are caught; an exception thrown inside the
                        // posted callbacks happens later on the main thread.
                        fail(callback, -1, e);
                    }
                }
            });
        }

        /**
         * Every failure path posts onFailure and then onFinish together, so onFinish always
         * follows once per call.
         */
        private void fail(final ResponseCallback<T> callback, final int code, final Throwable t) {
            getInstance().mainHandler.post(() -> {
                callback.onFailure(code, t);
                callback.onFinish();
            });
        }
    }
}
