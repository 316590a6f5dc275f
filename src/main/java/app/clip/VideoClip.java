/*
 * Holds one clip's file path, its recorded length in milliseconds and a timeScale factor; each
 * duration getter multiplies length by timeScale, e.g. 3000 ms at 0.5 gives 1.5 s.
 */
package app.clip;

import java.util.concurrent.TimeUnit;

/**
 * 一个视频片段，视频时间和录制地址
 */
public class VideoClip {
    /**
     * recorded video duration in milliseconds
     */
    public long videoTimes;
    public String videoFile;

    /**
     * How many timeline seconds is represented by one second in video
     */
    public float timeScale = 1;

    public VideoClip(VideoClip another) {
        videoFile = another.videoFile;
        videoTimes = another.videoTimes;
        timeScale = another.timeScale;
    }

    public VideoClip() {
    }

    public long getDurationMicros() {
        // Truncates the scaled value to whole milliseconds before converting, unlike
        // getTimelineDurationUs, which keeps the fraction.
        return TimeUnit.MILLISECONDS.toMicros((long) (videoTimes * timeScale));
    }

    public float getTimelineDuration() {
        return videoTimes * timeScale / 1000.0f;
    }

    public long getTimelineDurationUs() {
        return (long) (videoTimes * timeScale * 1e3f);
    }

    @Override
    public String toString() {
        return "[videoFile:" + videoFile + "," + "videoTimes:" + videoTimes + "]";
    }

}
