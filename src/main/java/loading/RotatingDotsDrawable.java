/*
 * Draws a spinner of twelve capsule shapes around the centre of the bounds and turns it in
 * 30-degree steps driven by a looping ValueAnimator. The capsule path is rebuilt only when the
 * bounds size changes. Each animator tick turns the animated value into rotation and invalidates,
 * and draw reads that rotation. start registers this drawable as the update listener, and stop
 * removes the listeners and cancels.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class RotatingDotsDrawable extends BasePaintDrawable
        implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;
    public Path path = new Path();
    public ValueAnimator animator =
            ValueAnimator.ofInt(30, 3600).setDuration(10000);

    public RotatingDotsDrawable() {
        super();

        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int bWidth = bounds.width();
        int bHeight = bounds.height();
        // The dot radius is one twenty-second of the width, at least 1 pixel; e.g. width 220 gives
        // radius 10, so the capsule runs from 60 pixels inside the right edge to the edge and is
        // 20 pixels tall.
        float rectSize = Math.max(1.0f, bWidth / 22.0f);
        if (lastWidth != bWidth || lastHeight != bHeight) {
            path.reset();
            path.addCircle(bWidth - rectSize, bHeight / 2.0f, rectSize,
                    Path.Direction.CW);
            path.addRect(bWidth - rectSize * 5, bHeight / 2.0f - rectSize,
                    bWidth - rectSize, bHeight / 2.0f + rectSize,
                    Path.Direction.CW);
            path.addCircle(bWidth - rectSize * 5, bHeight / 2.0f, rectSize,
                    Path.Direction.CW);
            this.lastWidth = bWidth;
            this.lastHeight = bHeight;
        }

        canvas.save();
        canvas.rotate(rotation, bWidth / 2.0f, bHeight / 2.0f);
        for (int i = 0; i < 12; i++) {
            // Alpha rises with i: (i+5)*17 is 85 for the first capsule and 255 from i=10 on
            // (capped from 272), so any alpha given through setAlpha is overwritten on every draw.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            // Each capsule is turned 30 degrees past the previous one, so twelve of them fill the
            // full circle.
            canvas.rotate(30, bWidth / 2.0f, bHeight / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Integer division floors the value to a multiple of 30, e.g. 47 becomes 30, so the
        // spinner jumps one capsule at a time; 30 to 3600 over 10 seconds makes about one turn per
        // second.
        rotation = ((int) valueAnimator.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
