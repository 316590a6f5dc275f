// Stand-in for the mini-app container's in-memory package resource (com.alibaba.ariver.resource.api.content.OfflineResource).
package com.alibaba.ariver.resource.api.content;

import com.alibaba.ariver.engine.api.resources.Resource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class OfflineResource implements Resource {
    private final String url;
    private final byte[] bytes;

    public OfflineResource(String url, byte[] bytes) {
        this.url = url;
        this.bytes = bytes;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public InputStream getStream() {
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }

    @Override
    public String getMimeType() {
        return null;
    }

    @Override
    public String getEncoding() {
        return null;
    }
}
