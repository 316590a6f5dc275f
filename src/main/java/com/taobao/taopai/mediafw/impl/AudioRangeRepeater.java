/*
 * Maps audio sample times taken from a selected source range [rangeStart, rangeEnd) onto an output
 * timeline that can replay that range several times. outputBase accumulates the output length
 * already produced. feedSample adds one full range length whenever a sample reaches rangeEnd, and
 * feedEndOfStream adds the partial length played before the source ended. getCompositionTime adds
 * that base to the offset inside the range, and feedSample compares the result with duration to
 * decide when output is complete.
 */
package com.taobao.taopai.mediafw.impl;

import app.log.Logger;

public class AudioRangeRepeater implements TimeEditor {
    public final long rangeStart;
    public final long rangeEnd;
    public final long duration;
    public final boolean looping;
    public long outputBase;

    /**
     * Called when the source ends at time, before rangeEnd is reached. Returns 3 once the
     * accumulated output covers duration, and 1 otherwise so that another pass can follow.
     */
    @Override
    public int feedEndOfStream(long time) {
        // accumulate the duration
        outputBase += time - rangeStart;
        if (outputBase >= duration) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * Example with range 1000..4000 and duration 10000: samples 1000..3999 map to 0..2999, and a
     * sample at 4000 adds 3000 to outputBase and returns 1. On the fourth pass outputBase is 9000,
     * so the sample at 2000 maps to 10000 and returns 3. A sample before rangeStart returns 2.
     */
    @Override
    public int feedSample(long time, int state) {
        if (time >= rangeEnd) {
            outputBase += rangeEnd - rangeStart;
            return 1;
        }
        if (time < rangeStart) {
            Logger.fe("AudioRangeRepeater", "BUG: sample time before selected range: %d < %d", time, rangeStart);
            return 2;
        }
        if (getCompositionTime(time) >= duration) {
            return 3;
        }
        return 0;
    }

    @Override
    public long getCompositionTime(long packetTime) {
        long positionTime = Math.max(0, packetTime - rangeStart);
        // looping is copied from the builder's useSampleTimestamp flag. When it is set, the packet
        // time passes through unchanged and outputBase is ignored.
        if (looping) {
            return packetTime;
        } else {
            return outputBase + positionTime;
        }
    }

    @Override
    public long getSampleTime(long positionTime) {
        return positionTime % (rangeEnd - rangeStart) + rangeStart;
    }

    @Override
    public long getSeekTime() {
        return rangeStart;
    }

    @Override
    public void reset() {
        outputBase = 0;
    }

    public AudioRangeRepeater(AudioRangeRepeater.Builder builder) {
        this.rangeStart = Builder.getRangeStart(builder);
        // An empty or inverted range becomes open-ended, so only duration can end the output.
        if (Builder.getRangeEnd(builder) <= rangeStart) {
            this.rangeEnd = Long.MAX_VALUE;
            Logger.fe("AudioRangeRepeater", "invalid range: %d -> %d", Builder.getRangeStart(builder), Builder.getRangeEnd(builder));
        } else {
            this.rangeEnd = Builder.getRangeEnd(builder);
        }
        this.duration = builder.resolveDuration();
        this.looping = Builder.isUseSampleTimestamp(builder);
    }

    public static class Builder {
        public long rangeStart;
        public long rangeEnd = Long.MAX_VALUE;
        public long duration = 0L;
        public boolean useSampleTimestamp;
        public boolean looping;

        public Builder() {
        }

        /**
         * The builder's looping flag makes the duration unbounded. Otherwise an explicit nonzero
         * duration wins, else one pass computed from the builder's own range values, not the
         * corrected rangeEnd.
         */
        public long resolveDuration() {
            if (looping) {
                return Long.MAX_VALUE;
            }
            if (0L != duration) {
                return duration;
            }
            return rangeEnd - rangeStart;
        }

        public AudioRangeRepeater.Builder setRange(long rangeStart, long rangeEnd) {
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            return this;
        }

        public AudioRangeRepeater.Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public AudioRangeRepeater.Builder setLooping(boolean looping) {
            this.looping = looping;
            return this;
        }


        public AudioRangeRepeater.Builder setUseSampleTimestamp(boolean useSampleTimestamp) {
            this.useSampleTimestamp = useSampleTimestamp;
            return this;
        }

        public AudioRangeRepeater get() {
            return new AudioRangeRepeater(this);
        }

        public static long getRangeStart(AudioRangeRepeater.Builder builder) {
            return builder.rangeStart;
        }

        public static long getRangeEnd(AudioRangeRepeater.Builder builder) {
            return builder.rangeEnd;
        }


        public static boolean isUseSampleTimestamp(AudioRangeRepeater.Builder builder) {
            return builder.useSampleTimestamp;
        }

    }
}
