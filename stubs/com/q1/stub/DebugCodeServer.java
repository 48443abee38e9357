/*
 * Stand-in for the SDK maker's debug detection-code server (not part of this project). It answers
 * GET <path of Router.Cmd.DEBUG_AUDIT_DETECTION_CODE> on 127.0.0.1: it checks the request's sign
 * (HMAC-SHA256 with the app key over the other query params, keys lowercased and sorted, values
 * URL-decoded, joined k=v&k=v) and then the detectioncode against its own list of valid codes,
 * and answers JSON {result, message, code}.
 *
 *   java -cp target/classes com.q1.stub.DebugCodeServer <port> <appKey> <code>...
 */
package com.q1.stub;

import com.q1.common.util.HMACSHA256Helper;
import com.q1.common.util.StringUtil;
import com.q1.sdk.common.net.Router;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Serves one loopback HTTP path: the constructor binds and starts the server, and each request
 * goes from handle to answer, which parses the raw query, checks the sign, and then looks up
 * detectioncode among the given codes. Every reply is sent with status 200 and a JSON body built
 * by body, including the code-1000 reply for a request that threw.
 */
public class DebugCodeServer {

    private static final String PATH = Router.Cmd.DEBUG_AUDIT_DETECTION_CODE.getPath();

    private final HttpServer server;
    private final String appKey;
    private final List<String> codes;

    public DebugCodeServer(int port, String appKey, List<String> codes) throws IOException {
        this.appKey = appKey;
        this.codes = codes;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String json;
        try {
            json = answer(exchange.getRequestURI().getRawQuery());
        } catch (Exception e) {
            json = body(false, "请求错误: " + e.getMessage(), 1000);
        }
        System.out.println("DebugCodeServer " + exchange.getRequestURI() + " -> " + json);
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String rawQuery) throws Exception {
        Map<String, Object> params = new TreeMap<>();
        String sign = null;
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = StringUtil.toLowerCaseEN(pair.substring(0, eq));
            String value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (key.equals("sign")) {
                sign = value;
            } else {
                params.put(key, value);
            }
        }
        if (sign == null || !sign.equals(HMACSHA256Helper.sha256_HMAC(StringUtil.convertMap2String(params), appKey))) {
            return body(false, "签名错误", 1001);
        }
        if (!codes.contains(params.get("detectioncode"))) {
            return body(false, "检测码无效", 1002);
        }
        return body(true, "检测码有效", 0);
    }

    private static String body(boolean result, String message, int code) {
        return "{\"result\":" + result + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"")
                + "\",\"code\":" + code + "}";
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("usage: DebugCodeServer <port> <appKey> <code>...");
            System.exit(2);
        }
        new DebugCodeServer(Integer.parseInt(args[0]), args[1], Arrays.asList(args).subList(2, args.length));
        System.out.println("DebugCodeServer listening on 127.0.0.1:" + args[0] + PATH);
    }
}
