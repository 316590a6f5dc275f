/*
 * Slides a view along Y. The open variant moves it from one view height below its place up to its
 * place, and the nested close variant moves it from its place down by one view height. Each sets
 * translateY first, lets the base class update alpha, and then calls applyMatrix so both reach the
 * Transformation. For example, with height 200 the open animation starts at translateY 200 and
 * ends at 0.
 */
package app.animation;

import android.view.animation.Transformation;

public final class OpenAnimation extends Flip3DAnimation {

    public OpenAnimation(long duration) {
        super(duration);
    }

    public static Flip3DAnimation createCloseAnimation(long duration) {
        final CloseAnimation animation = new CloseAnimation(duration);
        return animation;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // 屏幕下方打开
        this.translateY = -viewHeight * (interpolatedTime - 1);

        super.applyTransformation(interpolatedTime, t);

        applyMatrix(t);
    }

    public static class CloseAnimation extends Flip3DAnimation {
        public CloseAnimation(long duration) {
            super(duration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // 向屏幕下方关闭
            this.translateY = -viewHeight * (-1.0f * (interpolatedTime));

            super.applyTransformation(interpolatedTime, t);


            applyMatrix(t);
        }
    }
}
