/*
 * Callbacks for an animation's start, each progress fraction, and its finish.
 */
package animation;

public interface AnimatorListener {
    void onAnimationStarted();

    void onAnimationUpdated(float fraction);

    void onAnimationFinished();
}
