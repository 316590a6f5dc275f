package com.taobao.taopai.mediafw.impl;

/**
 * Maps source sample times to composition times and tells the node that feeds it what to do with
 * each sample: 0 keeps it (at getCompositionTime), 1 seeks to getSeekTime, 2 drops it and 3 ends
 * the stream. All times are in microseconds.
 */
public interface TimeEditor {

    int feedSample(long time, int flags);

    int feedEndOfStream(long time);

    long getCompositionTime(long sampleTime);

    long getSampleTime(long compositionTime);

    long getSeekTime();

    void reset();
}
