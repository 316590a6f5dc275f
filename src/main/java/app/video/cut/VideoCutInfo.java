/*
 * Keeps a pending cut window set by update and folds it into the start time and duration when
 * applyInfo runs.
 */
package app.video.cut;

import app.log.Logger;

public class VideoCutInfo {

    public long mLeftTime;
    public long mRightTime;
    public long mStartTime;
    public float mDuration;

    public void update(long leftTime, long rightTime) {
        mLeftTime = leftTime;
        mRightTime = rightTime;
    }

    public void reset() {
        mLeftTime = 0;
        mRightTime = 0;
        mStartTime = 0;
        mDuration = 0;
    }

    /**
     * Offsets accumulate. Starting from a start time of 0, update(1000, 4000) followed by
     * applyInfo gives start 1000 and duration 3000, and a second applyInfo with no new update
     * moves start to 2000.
     */
    public void applyInfo() {
        mStartTime += mLeftTime;
        mDuration = mRightTime - mLeftTime;
        Logger.d("VideoCutInfo", "mStartTime:" + mStartTime + " duration:" + mDuration);
    }
}
