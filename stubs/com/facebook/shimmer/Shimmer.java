// Stands in for Facebook Shimmer's effect settings (library not served): the builder keeps the
// settings that ShimmerFrameLayout uses to pulse its content.
package com.facebook.shimmer;

/**
 * Keeps the settings that ShimmerFrameLayout reads; unlike the library, the builder neither clamps
 * alphas to 0..1 nor rejects negative durations or delays, and direction, shape, dropoff,
 * intensity and tilt drive nothing here.
 */
public class Shimmer {
    public @interface Direction {
        int LEFT_TO_RIGHT = 0;
        int TOP_TO_BOTTOM = 1;
        int RIGHT_TO_LEFT = 2;
        int BOTTOM_TO_TOP = 3;
    }

    public @interface Shape {
        int LINEAR = 0;
        int RADIAL = 1;
    }

    long duration = 1000L;
    long repeatDelay;
    float baseAlpha = 0.3f;
    float highlightAlpha = 1f;
    boolean autoStart = true;
    int direction = Direction.LEFT_TO_RIGHT;
    int shape = Shape.LINEAR;
    float dropoff = 0.5f;
    float intensity;
    float tilt = 20f;

    public static class AlphaHighlightBuilder {
        private final Shimmer shimmer = new Shimmer();

        public AlphaHighlightBuilder setDuration(long millis) {
            shimmer.duration = millis;
            return this;
        }

        public AlphaHighlightBuilder setRepeatDelay(long millis) {
            shimmer.repeatDelay = millis;
            return this;
        }

        public AlphaHighlightBuilder setBaseAlpha(float alpha) {
            shimmer.baseAlpha = alpha;
            return this;
        }

        public AlphaHighlightBuilder setHighlightAlpha(float alpha) {
            shimmer.highlightAlpha = alpha;
            return this;
        }

        public AlphaHighlightBuilder setDirection(int direction) {
            shimmer.direction = direction;
            return this;
        }

        public AlphaHighlightBuilder setAutoStart(boolean autoStart) {
            shimmer.autoStart = autoStart;
            return this;
        }

        public AlphaHighlightBuilder setDropoff(float dropoff) {
            shimmer.dropoff = dropoff;
            return this;
        }

        public AlphaHighlightBuilder setIntensity(float intensity) {
            shimmer.intensity = intensity;
            return this;
        }

        public AlphaHighlightBuilder setShape(int shape) {
            shimmer.shape = shape;
            return this;
        }

        public AlphaHighlightBuilder setTilt(float tilt) {
            shimmer.tilt = tilt;
            return this;
        }

        public Shimmer build() {
            return shimmer;
        }
    }
}
