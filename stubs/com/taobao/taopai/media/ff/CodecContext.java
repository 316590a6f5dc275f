// Stand-in for the video SDK's FFmpeg codec context (media.ff.CodecContext). The codec is the native
// library's; this one opens with any options and produces no packets (every frame is held back and a
// flush ends the stream).
package com.taobao.taopai.media.ff;

import android.media.Image;

import java.io.Closeable;

public class CodecContext implements Closeable {
    public final String codecName;
    private boolean open;
    private int width;
    private int height;

    public CodecContext(String codecName) {
        this.codecName = codecName;
    }

    public int open(Dictionary options) {
        final String size = options.entries.get("video_size");
        if (null != size && size.indexOf('x') > 0) {
            width = Integer.parseInt(size.substring(0, size.indexOf('x')));
            height = Integer.parseInt(size.substring(size.indexOf('x') + 1));
        }
        open = true;
        return 0;
    }

    /** Encodes one frame into the packet; returns 1 when a packet was written, 0 when none is ready. */
    public int encode(Image image, Packet packet) {
        return open ? 0 : -22;
    }

    /** Flushes one held-back packet; returns 1 when a packet was written, else a negative code. */
    public int encode(Packet packet) {
        return -541478725;
    }

    @Override
    public void close() {
        open = false;
    }

    /** Width and height from the options it was opened with (0 x 0 before). */
    public int[] getVideoSize() {
        return new int[]{width, height};
    }
}
