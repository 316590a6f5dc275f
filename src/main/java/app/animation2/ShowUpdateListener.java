/*
 * Update listener for the in-animator that forwards progress to the caller's listener and reveals
 * the view early in the animation.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.view.View;

public class ShowUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final ShowRunnable showRunnable;
    public ShowUpdateListener(ShowRunnable showRunnable){
        this.showRunnable = showRunnable;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Skips the frame at fraction 0, so the caller's update callback fires only once movement
        // has begun.
        if (showRunnable.listener!= null&&animation.getAnimatedFraction()>0f){
            showRunnable.listener.onAnimationUpdate();
        }
        // The view turns visible once past 10 percent of the animation, so the starting position
        // is not drawn; ShowListener sets it again at the end.
        if (animation.getAnimatedFraction()>0.1f){
            showRunnable.view.setVisibility(View.VISIBLE);
        }
    }
}
