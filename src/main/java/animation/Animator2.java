/*
 * Contract for starting, cancelling and observing an animation with listeners.
 */
package animation;

public interface Animator2 {
    void startAnimation(long minDuration);

    void cancelAnimation();

    void addAnimatorListener(AnimatorListener listener);

    boolean isAnimationStarted();
}
