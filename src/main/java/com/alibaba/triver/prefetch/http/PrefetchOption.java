/*
 * Describes one prefetchable HTTP request: PrefetchKey carries the request fields, and
 * PrefetchOption pairs a key with the Page that asked for it. HttpPrefetchManager uses the key as
 * the MemoryCache lookup, and uses the page to find the app's preload config and data-cache
 * settings. A missing page turns those page-based checks off. PrefetchKey compares and hashes all
 * six of its fields, so two requests share a cache entry only when every field matches.
 */
package com.alibaba.triver.prefetch.http;

import androidx.annotation.NonNull;

import com.alibaba.ariver.app.api.Page;

import java.util.Arrays;

import app.prefetch.api.PrefetchKeyProvider;

public class PrefetchOption implements PrefetchKeyProvider<PrefetchOption.PrefetchKey> {

    /**
     * Optional; it is set through make(key, page) or setPage.
     */
    public Page page;

    public PrefetchKey prefetchKey;

    @Override
    public PrefetchKey getPrefetchKey() {
        return prefetchKey;
    }

    /**
     * The key is required and is returned by getPrefetchKey exactly as given.
     */
    public PrefetchOption(@NonNull PrefetchKey prefetchKey) {
        this.prefetchKey = prefetchKey;
    }

    public static PrefetchOption make(PrefetchKey key) {
        return new PrefetchOption(key);
    }

    public static PrefetchOption make(PrefetchKey key, Page page) {
        PrefetchOption option = new PrefetchOption(key);
        option.setPage(page);
        return option;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Keys are mutable. Changing a field after a key is stored in a hash-based cache changes its
     * hash, and the entry can no longer be found with that key.
     */
    public static class PrefetchKey {
        public String url;
        public Object headers;
        public String method;
        public Object data;
        public int timeout;
        public String dataType;

        /**
         * Returns true for the same reference or when both are null, and false when only the first
         * is null. Byte arrays are compared by content; anything else defers to
         * first.equals(second).
         */
        public static boolean valueEquals(Object first, Object second) {
            if (first == second) {
                return true;
            } else if (first == null) {
                return false;
            } else {
                if (first instanceof byte[]) {
                    if (second instanceof byte[]) {
                        return Arrays.equals((byte[])first, (byte[])second);
                    } else {
                        return false;
                    }
                } else {
                    return first.equals(second);
                }
            }
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (other != null && this.getClass() == other.getClass()) {
                com.alibaba.triver.prefetch.http.PrefetchOption.PrefetchKey httpData = (com.alibaba.triver.prefetch.http.PrefetchOption.PrefetchKey)other;
                // The int timeout is checked first, then headers, url, method, dataType and data
                // in turn; the first mismatch returns false.
                if (this.timeout != httpData.timeout) {
                    return false;
                } else if (!valueEquals(this.headers, httpData.headers)) {
                    return false;
                } else if (!valueEquals(this.url, httpData.url)) {
                    return false;
                } else if (!valueEquals(this.method, httpData.method)) {
                    return false;
                } else if (!valueEquals(this.dataType, httpData.dataType)) {
                    return false;
                } else {
                    return valueEquals(this.data, httpData.data);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Example: with every reference field null and timeout 5, the steps give 0, 0, 0, 0,
            // then 31 * 0 + 5 = 5, and finally 31 * 5 + 0 = 155.
            int result = this.url != null ? this.url.hashCode() : 0;
            result = 31 * result + (this.headers != null ? this.headers.hashCode() : 0);
            result = 31 * result + (this.method != null ? this.method.hashCode() : 0);
            // Byte-array data is hashed by content to agree with valueEquals; other data uses its
            // own hashCode.
            result = 31 * result + (this.data instanceof byte[] ? (this.data != null ? Arrays.hashCode((byte[])((byte[])this.data)) : 0) : (this.data != null ? this.data.hashCode() : 0));
            result = 31 * result + this.timeout;
            result = 31 * result + (this.dataType != null ? this.dataType.hashCode() : 0);
            return result;
        }

        public Object getData() {
            return this.data;
        }

        public String getDataType() {
            return this.dataType;
        }

        public Object getHeaders() {
            return this.headers;
        }

        public String getMethod() {
            return this.method;
        }

        public int getTimeout() {
            return this.timeout;
        }

        public String getUrl() {
            return this.url;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setHeaders(Object headers) {
            this.headers = headers;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            // This text appears in the cache hit, miss and save log messages.
            return "HttpPrefetchOptionData{" +
                    "url='" + url + '\'' +
                    ", headers=" + headers +
                    ", method='" + method + '\'' +
                    ", data=" + data +
                    ", timeout=" + timeout +
                    ", dataType='" + dataType + '\'' +
                    '}';
        }
    }
}
