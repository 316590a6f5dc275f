/*
 * Slides the target down from one height above its current translationY on show and back up by its
 * height on dismiss, animating translationY in pixels. inValues and outValues record window Y plus
 * translation in px.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Description:头部滑入动画
 *
 */
public class TopSlideAnimation extends BaseAnimation<ObjectAnimator, ObjectAnimator> {


    @Override
    public @NonNull ObjectAnimator buildInAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // With height 120 and translationY 0 the view moves from -120 to 0.
        float y = target.getTranslationY() - target.getHeight();
        float y1 = target.getTranslationY();
        inValues = new float[]{location[1] + y, location[1] + y1};
        return ObjectAnimator.ofFloat(target, propertyName, y, y1);
    }

    @Override
    public @NonNull
    ObjectAnimator buildOutAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);

        // Translation and height are read again here, so the exit runs from the current offset to
        // one height above it, mirroring the entry.
        outValues = new float[]{location[1] + target.getTranslationY() ,location[1] + target.getTranslationY() - target.getHeight()  };
        return ObjectAnimator.ofFloat(target, propertyName, target.getTranslationY(), target.getTranslationY() - target.getHeight());
    }


    public final String propertyName = "translationY";

    @Override
    public String animationKey() {
        return "topInOut";
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }
}
