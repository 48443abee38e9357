/*
 * Stand-in for the ThinkingData client's HTTP client (the client is not served by a registry):
 * sends each request with HttpURLConnection on a background thread and calls back there.
 */
package cn.thinkingdata.core.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TEHttpClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final int timeoutMillis;

    private TEHttpClient(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public HttpCall newCall(Request request) {
        return new HttpCall(request);
    }

    public class HttpCall {

        private final Request request;

        HttpCall(Request request) {
            this.request = request;
        }

        public void enqueue(final TEHttpCallback callback) {
            EXECUTOR.execute(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(request.url).openConnection();
                    connection.setRequestMethod(request.method);
                    connection.setConnectTimeout(timeoutMillis);
                    connection.setReadTimeout(timeoutMillis);
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.body != null) {
                        connection.setDoOutput(true);
                        try (java.io.OutputStream out = connection.getOutputStream()) {
                            out.write(request.body.getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int code = connection.getResponseCode();
                    if (code < 200 || code >= 300) {
                        callback.onFailure(code, "HTTP " + code);
                        return;
                    }
                    TDNetResponse response = new TDNetResponse();
                    response.responseData = read(connection.getInputStream());
                    callback.onSuccess(response);
                } catch (Exception e) {
                    callback.onFailure(-1, String.valueOf(e));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            });
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static class Builder {

        public TEHttpClient build() {
            return new TEHttpClient(15000);
        }
    }
}
