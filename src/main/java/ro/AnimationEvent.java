package ro;

import android.animation.Animator;

/**
 * What a pop animation reports at its start and end: the animated property, its values, the length
 * and the animator itself.
 */
public class AnimationEvent {
    public final String propertyName;
    public final Object values;
    public final long duration;
    public final Animator animator;

    public AnimationEvent(String propertyName, Object values, long duration, Animator animator) {
        this.propertyName = propertyName;
        this.values = values;
        this.duration = duration;
        this.animator = animator;
    }
}
