// Stand-in for the network channel SDK's request (anet.channel.request.Request): URL, method and headers,
// copied through its builder.
package anet.channel.request;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final String url;
    private final String method;
    private final Map<String, String> headers;

    private Request(Builder b) {
        url = b.url;
        method = b.method;
        headers = b.headers;
    }

    public String getUrlString() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Builder newBuilder() {
        Builder b = new Builder();
        b.url = url;
        b.method = method;
        b.headers = headers == null ? null : new HashMap<>(headers);
        return b;
    }

    public static class Builder {
        private String url;
        private String method = "GET";
        private Map<String, String> headers;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
