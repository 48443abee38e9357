/*
 * Stand-in for the ThinkingData client's HTTP request type (the client is not served by a
 * registry): a URL, a method, headers and, for a POST, a body.
 */
package cn.thinkingdata.core.network;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {

    final String url;
    final String method;
    final Map<String, String> headers;
    final String body;

    private Request(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
    }

    public static class Builder {

        private String url;
        private String method = "GET";
        private final Map<String, String> headers = new LinkedHashMap<>();
        private String body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder get() {
            this.method = "GET";
            return this;
        }

        public Builder post(String body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
