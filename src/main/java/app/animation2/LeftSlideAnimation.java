/*
 * Slides the target in from the left by its width and back out to the left, animating translationX
 * in pixels. inValues and outValues record window X plus translation in px, with no dip
 * conversion.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Description:左侧滑入动画
 *
 */
public class LeftSlideAnimation extends BaseAnimation<ObjectAnimator, ObjectAnimator> {
    public LeftSlideAnimation() {

    }



    @Override
    public @NonNull ObjectAnimator buildInAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // With width 200 and translationX 0 the view moves from -200 to 0; a width of 0 gives
        // equal start and end, so nothing moves.
        float x = target.getTranslationX() - target.getWidth();
        float x1 = target.getTranslationX();
        inValues = new float[]{location[0] + x,location[0] +x1};
        return ObjectAnimator.ofFloat(target, propertyName, x, x1);
    }

    @Override
    public @NonNull
    ObjectAnimator buildOutAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);

        float x =  target.getTranslationX();
        // The exit mirrors the entry, ending one width left of the current offset.
        float x1 = target.getTranslationX() - target.getWidth();
        outValues = new float[]{location[0] + x,location[0] +x1};
        return ObjectAnimator.ofFloat(target, propertyName, x, x1);
    }

    public final String propertyName = "translationX";

    @Override
    public String animationKey() {
        return "leftInOut";
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }
}
