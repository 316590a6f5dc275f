package com.taobao.taopai.mediafw.impl;

/**
 * Shifts a source by a fixed offset on the composition timeline and ends it at the given
 * duration.
 */
public class FixedTimeEditor implements TimeEditor {
    public final long offset;
    public final long duration;

    public FixedTimeEditor(long offset, long duration) {
        this.offset = offset;
        this.duration = duration;
    }

    @Override
    public int feedSample(long time, int flags) {
        return getCompositionTime(time) >= duration ? 3 : 0;
    }

    @Override
    public int feedEndOfStream(long time) {
        return 3;
    }

    @Override
    public long getCompositionTime(long sampleTime) {
        return sampleTime + offset;
    }

    @Override
    public long getSampleTime(long compositionTime) {
        return compositionTime - offset;
    }

    @Override
    public long getSeekTime() {
        return 0;
    }

    @Override
    public void reset() {
    }
}
