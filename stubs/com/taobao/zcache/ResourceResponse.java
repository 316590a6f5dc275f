// Stand-in for the offline-package cache's resource answer (com.taobao.zcache.ResourceResponse): the bytes,
// or the error that kept them from being served.
package com.taobao.zcache;

public class ResourceResponse {
    private final byte[] data;
    private final String error;

    public ResourceResponse(byte[] data, String error) {
        this.data = data;
        this.error = error;
    }

    public byte[] getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
