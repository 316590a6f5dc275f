package com.taobao.taopai.stage;

/**
 * When a frame is to be rendered: the time its input was taken (inTimestamp, the source's clock)
 * and its time on the output timeline (outTimestamp, seconds).
 */
public class FrameSchedule {
    public long inTimestamp;
    public float outTimestamp;
}
