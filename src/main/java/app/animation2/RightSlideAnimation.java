/*
 * Slides the target in from the right by its width and back out to the right, animating
 * translationX in pixels. inValues and outValues record window X plus translation in px.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Description:右侧滑入动画,默认先获得view的宽，才能展现动画
 *
 */
public class RightSlideAnimation extends BaseAnimation<ObjectAnimator, ObjectAnimator> {
    public RightSlideAnimation() {

    }


    @Override
    public @NonNull ObjectAnimator buildInAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // With width 200 and translationX 0 the view moves from 200 to 0; if the view has no width
        // yet, start equals end and the slide is lost.
        float x = target.getTranslationX() + target.getWidth();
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
        // The exit ends one width right of the current offset, mirroring the entry.
        float x1 = target.getTranslationX() + target.getWidth();
        outValues = new float[]{location[0] + x,location[0] +x1};
        return ObjectAnimator.ofFloat(target, propertyName, x, x1);
    }


    public final String propertyName = "translationX";

    @Override
    public String animationKey() {
        return "rightInOut";
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }
}
