/*
 * Turns timestamped packet sizes into a smoothed throughput estimate in bytes per millisecond.
 * update feeds each packet to computeWindowSpeed, which yields a speed only once a full window has
 * elapsed; until the first speed exists, that window is initialWindowMs. The first speed becomes
 * prediction outright, later ones are blended in, and qualityLevel is then recomputed from actual
 * and prediction.
 */
package net.teldavik;

public class BandwidthEstimator {

    public double prediction = -1.0;
    public double actual = -1.0;
    public int qualityLevel = 0;

    public double variance = 50.0;

    public long elapsedInWindow = 0;
    public long bytesInWindow = 0;

    public long windowMs = 600;
    public long initialWindowMs = 4000;
    public long lastTimestamp = -1;

    public double minSpeed = 0;// min speed that prediction can reach
    public double bias = 0;// low speed weighted bias
    public double smoothing = 10;


    public void update(long nowMs, long packetSize) {
        long windowSize = windowMs;
        if (prediction < 0) {
            windowSize = initialWindowMs;
        }
        double speed = computeWindowSpeed(nowMs, packetSize, windowSize);
        if (speed < 0) {
            return;
        }
        actual = speed;
        // The first measured window returns before updateQualityLevel, so qualityLevel stays 0
        // until a second window completes.
        if (prediction < 0) {
            prediction = speed;
            return;
        }

        // A larger relative gap gives the old prediction more weight, damping outliers. With
        // prediction 1.0, speed 0.5, smoothing 10, bias 0 and variance 50, the gap is 5, the
        // weights are 25 and 55, the prediction becomes (25+27.5)/80 ≈ 0.656 and the variance
        // 25·55/80 ≈ 17.19.
        double sigDiffPercent = smoothing * Math.abs(prediction - speed) / (prediction + Math.min(speed, bias));
        double sigDiffVar = sigDiffPercent * sigDiffPercent;
        double speedVar = variance + 5.0;
        double updatedSpeed = (prediction * sigDiffVar + speed * speedVar) / (sigDiffVar + speedVar);
        prediction = updatedSpeed;
        prediction = Math.max(prediction, minSpeed);
        variance = (sigDiffVar * speedVar) / (sigDiffVar + speedVar);
        updateQualityLevel();
    }

    public final double computeWindowSpeed(long nowMs, long packetSize, long windowSize) {
        if (nowMs < lastTimestamp) {
            lastTimestamp = -1;
            bytesInWindow = 0;
            elapsedInWindow = 0;
        }
        if (lastTimestamp < 0) {
            lastTimestamp = nowMs;
        } else {
            elapsedInWindow += (nowMs - lastTimestamp);
            // A gap longer than the window discards the bytes counted so far and keeps only the
            // remainder of the elapsed time.
            if ((nowMs - lastTimestamp) > windowSize) {
                bytesInWindow = 0;
                elapsedInWindow = elapsedInWindow % windowSize;
            }
            lastTimestamp = nowMs;
        }
        double speed = -1.0;
        // With a 600 ms window, packets of 100 B at 0 ms and 200 B at 300 ms, then one at 600 ms,
        // give 300/600 = 0.5; the 600 ms packet's bytes start the next window.
        if (elapsedInWindow >= windowSize) {
            speed = ((double) bytesInWindow) / ((double) windowSize);
            elapsedInWindow -= windowSize;
            bytesInWindow = 0;
        }
        bytesInWindow += packetSize;
        return speed;
    }

    public final void updateQualityLevel() {
        int actualQualityLevel = speedLevel(actual);
        int predictionQualityLevel = speedLevel(prediction);
        qualityLevel = Math.max(actualQualityLevel, predictionQualityLevel);
    }

    public final int speedLevel(double speed) {
        if (speed >= anet.channel.b.getRobustSpeedThreshold()) {
            return 3; //robust
        }
        if (speed < anet.channel.b.getPoorSpeedThreshold()) {
            return 1; //poor
        }
        return 2; //normal
    }

    public double actual() {
        return actual;
    }

    public double prediction() {
        return prediction;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }
}
