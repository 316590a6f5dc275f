/*
 * A serializable animation track read from JSON: a key, arrays of times and values, and a timing
 * function.
 */
package com.taobao.tixel.content.drawing;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.taobao.tixel.dom.animation.LinearTimingFunction;

import timing.TimingFunction;

import java.io.Serializable;

public class Animation implements Serializable {

    @JSONField(name = "key")
    @NonNull
    public String key;

    @JSONField(name = "time")
    @NonNull
    public float[] time;

    @JSONField(name = "value")
    @NonNull
    public float[] value;

    /**
     * Starts as LINEAR, so a track whose JSON has no "type" entry keeps linear timing.
     */
    private TimingFunction timingFunction = LinearTimingFunction.LINEAR;

    @NonNull
    public TimingFunction getTimingFunction() {
        return timingFunction;
    }

    /**
     * Maps the JSON "type" entry onto the timing function rather than onto a plain field.
     */
    @JSONField(name = "type")
    public void setTimingFunction(@NonNull TimingFunction timingFunction) {
        this.timingFunction = timingFunction;
    }
}
