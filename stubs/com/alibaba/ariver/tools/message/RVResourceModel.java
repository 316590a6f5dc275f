// Stand-in for the dev-tools resource-timing record (com.alibaba.ariver.tools.message.RVResourceModel):
// one stage ("start", "response" or "finish") of one resource load of a page.
package com.alibaba.ariver.tools.message;

import java.util.Map;

public class RVResourceModel {
    public String state;
    public String pageUrl;
    public String url;
    public long timeStamp;
    public long size;
    public int statusCode;
    public String method;
    public Map<String, String> headers;

    public static class Builder {
        private final RVResourceModel model = new RVResourceModel();

        public Builder state(String state) { model.state = state; return this; }

        public Builder pageUrl(String pageUrl) { model.pageUrl = pageUrl; return this; }

        public Builder url(String url) { model.url = url; return this; }

        public Builder timeStamp(long timeStamp) { model.timeStamp = timeStamp; return this; }

        public Builder size(long size) { model.size = size; return this; }

        public Builder statusCode(int statusCode) { model.statusCode = statusCode; return this; }

        public Builder method(String method) { model.method = method; return this; }

        public Builder headers(Map<String, String> headers) { model.headers = headers; return this; }

        public RVResourceModel build() { return model; }
    }
}
