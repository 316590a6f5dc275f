package ro;

/**
 * Hears a pop animation start, advance and finish.
 */
public interface AnimationListener {
    void onAnimationStart(AnimationEvent event);

    void onAnimationUpdate();

    void onAnimationFinished(AnimationEvent event);
}
