// Stand-in for the mini-app container's HTTP request model (com.alibaba.ariver.kernel.common.network.http.RVHttpRequest).
package com.alibaba.ariver.kernel.common.network.http;

import java.util.HashMap;
import java.util.Map;

public class RVHttpRequest {
    private String method = "GET";
    private String url;
    private byte[] requestData;
    private long timeout;
    private final Map<String, String> headers = new HashMap<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getRequestData() {
        return requestData;
    }

    public long getTimeout() {
        return timeout;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private final RVHttpRequest request = new RVHttpRequest();

        public Builder method(String method) {
            request.method = method;
            return this;
        }

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder requestData(byte[] data) {
            request.requestData = data;
            return this;
        }

        public Builder timeout(long timeout) {
            request.timeout = timeout;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            if (headers != null) {
                request.headers.putAll(headers);
            }
            return this;
        }

        public RVHttpRequest build() {
            return request;
        }
    }
}
