// Stand-in for the media SDK's linear timing (dom.animation.LinearTimingFunction): progress equals elapsed fraction.
package com.taobao.tixel.dom.animation;

import java.io.Serializable;

import timing.TimingFunction;

public final class LinearTimingFunction implements TimingFunction, Serializable {
    public static final LinearTimingFunction LINEAR = new LinearTimingFunction();

    private LinearTimingFunction() {
    }

    @Override
    public float getProgress(float fraction) {
        return fraction;
    }
}
