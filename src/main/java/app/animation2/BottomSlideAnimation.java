/*
 * Slides the target up from one full height below its current translationY on show, and back down
 * by its height on dismiss, by animating translationY in pixels. The recorded inValues and
 * outValues are instead the window Y positions at start and end, converted from px to dip with
 * DimensionUtils.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.kepler.widget.dashboardview.util.DimensionUtils;

/**
 * Description:底部滑入滑出动画
 *
 */
public class BottomSlideAnimation extends BaseAnimation<ObjectAnimator, ObjectAnimator> {
    public BottomSlideAnimation() {

    }


    @Override
    public @NonNull ObjectAnimator buildInAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // The start is one height below the current offset; with height 300 and translationY 0 the
        // view animates from 300 to 0.
        float y = target.getTranslationY() + target.getHeight();
        float y1 = target.getTranslationY();

        // The window Y is added to each translation so the reported values are screen positions,
        // not the offsets the animator uses.
        inValues = new float[]{DimensionUtils.px2dip(target.getContext(),location[1]+y),DimensionUtils.px2dip(target.getContext(),location[1]+y1)};
        return ObjectAnimator.ofFloat(target, propertyName, y, y1);
    }

    @Override
    public @NonNull
    ObjectAnimator buildOutAnimator(@NonNull View target) {
        int[] location = new int[2];
        target.getLocationInWindow(location);

        float y =  target.getTranslationY();
        float y1 = target.getTranslationY() + target.getHeight();
        outValues = new float[]{DimensionUtils.px2dip(target.getContext(),location[1]+y),DimensionUtils.px2dip(target.getContext(),location[1]+y1)};

        return ObjectAnimator.ofFloat(target, propertyName, y, y1);
    }
    public final String propertyName = "translationY";

    @Override
    public String animationKey() {
        return "bottomInOut";
    }

    @Override
    public String getPropertyName() {
        return propertyName;
    }
}
