// Stand-in for the video SDK's FFmpeg packet (media.ff.Packet): the buffer an encoder writes one
// compressed frame into, with its size, timestamps and flags.
package com.taobao.taopai.media.ff;

import java.nio.ByteBuffer;

public class Packet {
    private ByteBuffer data;
    int size;
    long pts;
    long dts;
    int flags;

    public void setData(ByteBuffer data) {
        this.data = data;
        this.size = 0;
    }

    public ByteBuffer getData() {
        return data;
    }

    public int getSize() {
        return size;
    }

    public long getPresentationTimestamp() {
        return pts;
    }

    public long getDecodeTimestamp() {
        return dts;
    }

    public int getFlagSet() {
        return flags;
    }
}
