/*
 * Runnable that show posts onto the target view; when run it builds the in-animator, gives it a
 * ShowListener and, for ObjectAnimators, a ShowUpdateListener, then starts it. Its fields hold the
 * animation, the target view and the optional caller listener, which both listeners read.
 */
package app.animation2;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.Nullable;

import ro.AnimationListener;

public class ShowRunnable implements Runnable{
    public final BaseAnimation animation;
    public final View view;
    public final @Nullable AnimationListener listener;

    public ShowRunnable(BaseAnimation animation, View view, AnimationListener listener) {
        this.animation = animation;
        this.view = view;
        this.listener = listener;
    }
    @Override
    public void run() {
        //显示view
        BaseAnimation.setInAnimator( animation,BaseAnimation.prepareIn(animation,view));
        // The animator is freshly built, so clearing listeners leaves only ShowListener and the
        // update listener added here.
        BaseAnimation.getInAnimator(animation).removeAllListeners();
        (BaseAnimation.getInAnimator(animation)).addListener(new ShowListener(this));

        if (BaseAnimation.getInAnimator(animation) instanceof ObjectAnimator){
            ((ObjectAnimator) BaseAnimation.getInAnimator(animation)).addUpdateListener(new ShowUpdateListener(this));
        }
        //执行动画
        BaseAnimation.getInAnimator(animation).start();
    }
}
