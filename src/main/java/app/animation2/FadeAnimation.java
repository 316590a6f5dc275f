/*
 * Fades the target's alpha from 0 to 1 on show and from 1 to 0 on dismiss.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Description:渐变的动画
 *
 */
public class FadeAnimation extends BaseAnimation<ObjectAnimator, ObjectAnimator> {


    @Override
    public @NonNull ObjectAnimator buildInAnimator(@NonNull View target) {

        // The same array is both the reported inValues and the animator's keyframes, so events
        // carry exactly the animated range.
        inValues = new float[]{0.0F, 1.0F};
        return ObjectAnimator.ofFloat(target, propertyName, (float[]) inValues);
    }

    @Override
    public @NonNull
    ObjectAnimator buildOutAnimator(@NonNull View target) {

        outValues = new float[]{1.0F,0.0F};
        return ObjectAnimator.ofFloat(target, propertyName, (float[]) outValues);
    }


     public final String propertyName = "alpha";

    @Override
    public String animationKey() {
        return "fadeInOut";
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }
}
