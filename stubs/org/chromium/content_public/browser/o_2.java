// Stand-in for the web engine's load parameters (org.chromium.content_public.browser.o_2): the url to load (a data:
// url for loaded data), its transition type, extra headers, post data and, for data with a base url, the base and
// history urls.
package org.chromium.content_public.browser;

import java.util.HashMap;
import java.util.Map;

public class o_2 {
    private final String url;
    private final int transitionType;
    private Map<String, String> headers = new HashMap<>();
    private byte[] postData;
    private String baseUrl;
    private String historyUrl;

    public o_2(String url, int transitionType) {
        this.url = url;
        this.transitionType = transitionType;
    }

    private static String dataUrl(String data, String mimeType, boolean isBase64, String charset) {
        StringBuilder builder = new StringBuilder("data:").append(mimeType);
        if (charset != null && !charset.isEmpty()) {
            builder.append(";charset=").append(charset);
        }
        if (isBase64) {
            builder.append(";base64");
        }
        return builder.append(',').append(data).toString();
    }

    public static o_2 a(String data, String mimeType, boolean isBase64, String charset) {
        return new o_2(dataUrl(data, mimeType, isBase64, charset), 0);
    }

    public static o_2 a(String data, String mimeType, boolean isBase64, String baseUrl, String historyUrl, String charset) {
        o_2 params = a(data, mimeType, isBase64, charset);
        params.baseUrl = baseUrl;
        params.historyUrl = historyUrl;
        return params;
    }

    public static o_2 a(String url, byte[] postData) {
        o_2 params = new o_2(url, 0);
        params.postData = postData;
        return params;
    }

    public void a(Map headers) {
        this.headers = new HashMap<>(headers);
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getPostData() {
        return postData;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getHistoryUrl() {
        return historyUrl;
    }
}
