/*
 * Stand-in for the public DNS-over-HTTPS resolvers that DNSServiceManager asks (no run may call
 * their fixed addresses): answers GET ...?name=<host> in their JSON form, resolving the name on
 * this machine. {"Status":0,"Answer":[{"name":..,"type":1,"TTL":60,"data":"<IPv4>"}]}, or
 * {"Status":3} for a name it cannot resolve.
 * Run: java -cp target/classes localserver.DohServer 18093   (the tests' q1.doh.url port)
 */
package localserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class DohServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18093;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String name = queryName(exchange.getRequestURI().getRawQuery());
            String answer = resolve(name);
            System.out.println("DoH " + name + " -> " + answer);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/dns-json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("DoH server on http://127.0.0.1:" + port + "/resolve?name=");
    }

    private static String queryName(String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("name=")) {
                    return URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static String resolve(String name) {
        StringBuilder answers = new StringBuilder();
        try {
            if (!name.isEmpty()) {
                for (InetAddress address : InetAddress.getAllByName(name)) {
                    // Only IPv4 (type 1) records are returned, each with a fixed TTL of 60,
                    // whatever record type the query asks for; the public JSON resolvers honour a
                    // type parameter and give each record's real TTL.
                    if (address instanceof Inet4Address) {
                        answers.append(answers.length() == 0 ? "" : ",")
                                .append("{\"name\":\"").append(name.replace("\"", ""))
                                .append("\",\"type\":1,\"TTL\":60,\"data\":\"")
                                .append(address.getHostAddress()).append("\"}");
                    }
                }
            }
        } catch (Exception e) {
            answers.setLength(0);
        }
        return answers.length() == 0 ? "{\"Status\":3}" : "{\"Status\":0,\"Answer\":[" + answers + "]}";
    }
}
