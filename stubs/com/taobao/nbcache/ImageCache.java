// Stand-in for the block cache SDK's image entry (com.taobao.nbcache.ImageCache): an image's bytes and its
// user data, stored as one buffer (4-byte value length, value, user data).
package com.taobao.nbcache;

import java.nio.ByteBuffer;

public class ImageCache {
    public String blockName;
    public String key;
    public int index;
    public byte[] value;
    public byte[] userData;
    public boolean isOverWrite = true;
    public int compressMode;

    public byte[] joinValueUserData() {
        byte[] extra = userData == null ? new byte[0] : userData;
        return ByteBuffer.allocate(4 + value.length + extra.length)
                .putInt(value.length).put(value).put(extra).array();
    }

    public void parseValueUserData(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        value = new byte[buffer.getInt()];
        buffer.get(value);
        userData = new byte[buffer.remaining()];
        buffer.get(userData);
    }
}
