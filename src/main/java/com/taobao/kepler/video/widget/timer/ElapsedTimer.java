/*
 * Measures whole seconds since a start time, which defaults to construction; for example, 2999 ms
 * elapsed gives 2, because the division truncates.
 */
package com.taobao.kepler.video.widget.timer;

import java.util.Date;

public class ElapsedTimer {

    private long startTime;

    public ElapsedTimer() {
        startTime = System.currentTimeMillis();
    }

    public ElapsedTimer(Date startTime) {
        this.startTime = startTime.getTime();
    }

    public long getElapsedTime() {
        return (System.currentTimeMillis() - startTime) / 1000;
    }
}
