package ro;

import android.view.View;

/**
 * Shows and hides a pop view with an animation.
 */
public interface PopupAnimator {
    String getPropertyName();

    void show(View target, View relativeView, AnimationListener listener);

    void show(View target, View relativeView, AnimationListener listener, int duration);

    void dismiss(View target, AnimationListener listener);

    String animationKey();

    boolean isAnimating();

    long showDurationInMills();

    long dismissDurationInMills();
}
