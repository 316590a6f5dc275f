/*
 * Plays 200 ms alpha animations on the edit layout: expand fades it from transparent to opaque,
 * and collapse fades it from opaque to transparent while forwarding each animation callback to the
 * caller's listener.
 */
package evnevia;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** Fades the edit area of a music row (the use button) in when the row is picked and out when it is left. */
public class MusicEditAnimator {
    private static final long DURATION = 200;

    public final Context context;
    public final View editLayout;
    public final View textContainer;

    public MusicEditAnimator(Context context, View editLayout, View textContainer) {
        this.context = context;
        this.editLayout = editLayout;
        this.textContainer = textContainer;
    }

    public void expand() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(DURATION);
        editLayout.startAnimation(fadeIn);
    }

    /**
     * The listener must not be null, because each forwarded callback dereferences it and the first
     * one runs when the fade starts.
     */
    public void collapse(Animation.AnimationListener listener) {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(DURATION);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An alpha animation leaves the view's visibility and alpha unchanged, so the
                // layout shows again after this ends unless the listener hides it here.
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                listener.onAnimationRepeat(animation);
            }
        });
        editLayout.startAnimation(fadeOut);
    }
}
