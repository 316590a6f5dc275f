/*
 * Measures the whole seconds elapsed on the wall clock since construction or since a given Date.
 */
package com.taobao.kepler.video.widget.timing;

import java.util.Date;

public class ElapsedTimer {

    private long startTime;

    public ElapsedTimer() {
        startTime = System.currentTimeMillis();
    }

    public ElapsedTimer(Date date) {
        startTime = date.getTime();
    }

    public long getElapsedTime() {
        // Integer division truncates, so 2999 ms elapsed yields 2.
        return (System.currentTimeMillis() - startTime) / 1000;
    }

}
