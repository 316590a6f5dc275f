package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.impl.TimeEditor;

/**
 * Reads a source from rangeStart (the extractor seeks there on start) and ends the stream at
 * rangeEnd. Sample times are kept, so the decoder side can still drop the pre-roll before
 * rangeStart.
 */
public class ExtractorTimeEditor implements TimeEditor {
    public final long rangeStart;
    public final long rangeEnd;

    public ExtractorTimeEditor(long rangeStart, long rangeEnd) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    @Override
    public int feedSample(long time, int flags) {
        return time >= rangeEnd ? 3 : 0;
    }

    @Override
    public int feedEndOfStream(long time) {
        return 3;
    }

    @Override
    public long getCompositionTime(long sampleTime) {
        return sampleTime;
    }

    @Override
    public long getSampleTime(long compositionTime) {
        return compositionTime;
    }

    @Override
    public long getSeekTime() {
        return rangeStart;
    }

    @Override
    public void reset() {
    }
}
