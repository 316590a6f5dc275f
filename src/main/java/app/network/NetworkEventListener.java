/*
 * Declares the callbacks a network observer receives for a request: the request details before it
 * is sent, the response status and headers, body bytes, and a final success or failure signal. The
 * caller of this interface decides the order of these calls.
 */
package app.network;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NetworkEventListener {

    /**
     * Mutable holder for an outgoing request. Every field may be null, and the getters and setters
     * read and write the public fields directly, so both styles see the same value.
     */
    public final static class RequestInfo {
        @Nullable
        public String url;
        @Nullable
        public String method;
        @Nullable
        public Map<String, String> headers;
        @Nullable
        public byte[] postData;

        @Nullable
        public final Map<String, String> getHeaders() {
            return this.headers;
        }

        @Nullable
        public final String getMethod() {
            return this.method;
        }

        @Nullable
        public final byte[] getPostData() {
            return this.postData;
        }

        @Nullable
        public final String getUrl() {
            return this.url;
        }

        public final void setHeaders(@Nullable Map<String, String> headers) {
            this.headers = headers;
        }

        public final void setMethod(@Nullable String method) {
            this.method = method;
        }

        public final void setPostData(@Nullable byte[] postData) {
            this.postData = postData;
        }

        public final void setUrl(@Nullable String url) {
            this.url = url;
        }
    }

    void dataReceived(@NotNull byte[] data);

    void loadingFailed(@NotNull String errorText);

    void loadingFinished();

    /**
     * The two response variants differ only in header shape. This one keeps every value of a
     * header as a list, while responseReceived2 keeps one string per header.
     */
    void responseReceived(@NotNull String url, int statusCode, boolean fromCache, @Nullable Map<String, ? extends List<String>> headers);

    void responseReceived2(@NotNull String url, int statusCode, boolean fromCache, @Nullable Map<String, String> headers);

    void willBeSent(@NotNull RequestInfo requestInfo);
}
