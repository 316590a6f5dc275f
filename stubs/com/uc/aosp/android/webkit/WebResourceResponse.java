// Stand-in for the web core's own resource response (com.uc.aosp.android.webkit.WebResourceResponse):
// holds mime type (c), encoding (b), data (a), status (f), reason (d) and headers (e), read by those names or by
// their named getters, as its callers read them.
package com.uc.aosp.android.webkit;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    private final String mimeType;
    private final String encoding;
    private final InputStream data;
    private int statusCode = 200;
    private String reasonPhrase = "OK";
    private Map<String, String> headers;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
    }

    public void setResponseHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setStatusCodeAndReasonPhrase(int statusCode, String reasonPhrase) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    public InputStream a() { return data; }

    public String b() { return encoding; }

    public String c() { return mimeType; }

    public String d() { return reasonPhrase; }

    public Map<String, String> e() { return headers; }

    public int f() { return statusCode; }

    public String getMimeType() { return mimeType; }

    public String getEncoding() { return encoding; }

    public InputStream getData() { return data; }

    public int getStatusCode() { return statusCode; }

    public String getReasonPhrase() { return reasonPhrase; }

    public Map<String, String> getResponseHeaders() { return headers; }
}
