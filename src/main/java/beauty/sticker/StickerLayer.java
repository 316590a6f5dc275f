/*
 * Holds one sticker layer's data: size from its first frame, byte offset of its index records,
 * looping frame animator, scale, action code, total duration in seconds, and up to four x,y offset
 * pairs indexed by aspect mode.
 */
package beauty.sticker;

import android.animation.ValueAnimator;

public class StickerLayer {

    public int width;
    public int height;
    public int animationOffset;
    public ValueAnimator animator;
    public int aspectModeMask;
    public float scale = 1.0f;
    public int action;
    public float duration;
    /**
     * Slot n is stored at 2n and 2n+1, so positionType must be 0 to 3; 4 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public final float[] offsetData = new float[8]; // 最多支持四种适配

    public float getOffsetX() {
        return getOffsetX(0);
    }

    public float getOffsetY() {
        return getOffsetY(0);
    }

    public void setOffset(float x, float y) {
        setOffset(0, x, y);
    }

    public float getOffsetX(int positionType) {
        return offsetData[2 * positionType];
    }

    public float getOffsetY(int positionType) {
        return offsetData[2 * positionType + 1];
    }

    public void setOffset(int positionType, float offsetX, float offsetY) {
        offsetData[2 * positionType] = offsetX;
        offsetData[2 * positionType + 1] = offsetY;
    }

    public boolean hasAction() {
        // ACTION_NONE (-1) and any other negative code mean no action.
        return action >= 0;
    }

    public long getDurationMillis() {
        return (long) (duration * 1000);
    }

}
