package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.impl.TimeEditor;

/**
 * Keeps the decoded frames inside [rangeStart, rangeEnd): earlier frames are dropped, later ones
 * end the stream, and the kept ones are moved so that rangeStart becomes time 0.
 */
public class TextureTimeEditor implements TimeEditor {
    public final long rangeStart;
    public final long rangeEnd;

    public TextureTimeEditor(long rangeStart, long rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public int feedSample(long time, int flags) {
        if (time >= rangeEnd) {
            return 3;
        }
        return time < rangeStart ? 2 : 0;
    }

    @Override
    public int feedEndOfStream(long time) {
        return 3;
    }

    @Override
    public long getCompositionTime(long sampleTime) {
        return sampleTime - rangeStart;
    }

    @Override
    public long getSampleTime(long compositionTime) {
        return compositionTime + rangeStart;
    }

    @Override
    public long getSeekTime() {
        return rangeStart;
    }

    @Override
    public void reset() {
    }
}
