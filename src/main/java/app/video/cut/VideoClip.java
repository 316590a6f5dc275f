/*
 * Holds an edited clip's path, type and duration alongside its original path, start and duration,
 * plus a VideoCutInfo created in the constructor; reset clears these to empty strings and zeros
 * and resets that same VideoCutInfo in place.
 */
package app.video.cut;

/**
 * 存储编辑后的模板路径及所需类型，始终存储一份的原生的路径
 */
public class VideoClip {

    public VideoCutInfo mCutInfo;
    public String mPath;
    public float mDuration;
    public float mOriginDuration;
    public String mType;
    public String mOriginPath;
    public float mOriginStart;

    public VideoClip() {
        mCutInfo = new VideoCutInfo();
    }

    public void reset() {
        mPath = "";
        mOriginPath = "";
        mOriginDuration = 0;
        mOriginStart = 0;
        mDuration = 0;
        mType = "";
        mCutInfo.reset();
    }
}
