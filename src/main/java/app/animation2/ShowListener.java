/*
 * Listens to the in-animator started by ShowRunnable, forwarding start and finish to the caller's
 * listener with the animation's property name and inValues. On finish it makes the view visible
 * whatever fractions ShowUpdateListener saw, so the popup still ends up visible if that listener
 * never crossed its threshold.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import ro.AnimationEvent;

public class ShowListener extends AnimatorListenerAdapter{
    //在完成和开始时使用
    public final ShowRunnable showRunnable;

    public ShowListener(ShowRunnable showRunnable){
        this.showRunnable = showRunnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Visibility is set before the finish callback so the listener sees the view as shown.
        showRunnable.view.setVisibility(View.VISIBLE);
        super.onAnimationEnd(animation);
        if (showRunnable.listener != null) {
            showRunnable.listener.onAnimationFinished(new AnimationEvent(showRunnable.animation.getPropertyName(), showRunnable.animation.inValues, animation.getDuration(),animation));
        }

    }
    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (showRunnable.listener != null) {
            showRunnable.listener.onAnimationStart(new AnimationEvent(showRunnable.animation.getPropertyName(), showRunnable.animation.inValues, animation.getDuration(),animation));
        }

    }


}
