/*
 * Runs the shared show and dismiss flow for popup animations: subclasses supply the property name,
 * the key and the raw in and out animators, and this class applies duration and interpolator to
 * them. Each newly built animator is kept in a public field, so isAnimating and the show helpers
 * reach the latest one. show hides the target and posts a ShowRunnable, which builds and starts
 * the in-animator later on the view's message queue, with ShowListener and ShowUpdateListener
 * making the view visible and forwarding events. dismiss builds and starts the out-animator at
 * once and forwards its events itself. The inValues and outValues arrays are filled by the
 * subclass builders and sent in every AnimationEvent.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import popup.PopUxConfig;
import ro.AnimationEvent;
import ro.AnimationListener;
import ro.PopupAnimator;

/**
 * 基础的动画类，需要提供IN和OUT操作流程
 *
 */
public abstract class BaseAnimation<InAnimation extends Animator, OutAnimation extends Animator> implements PopupAnimator, Cloneable {
    //持有 animator便于更新执行动画
    public @Nullable
    InAnimation inAnimator;
    //持有 animator便于更新执行动画
    public @Nullable OutAnimation outAnimator;
    //持有 变化的 值，在子类中设置
    public Object inValues;
    //持有 变化的 值，在子类中设置
    public Object outValues;

    //持有属性变化值的属性
    @Override
    public abstract String getPropertyName();

    //创建进入和退出动画使用的插值器
    public Interpolator createInInterpolator(){
        return new FastOutSlowInInterpolator();
    }
    public Interpolator createOutInterpolator(){
        return new FastOutSlowInInterpolator();
    }

    /**
     * Calls the subclass builder, stores the result in inAnimator, then applies the show duration
     * and the in interpolator; each call replaces the previously held animator.
     */
    public final @NonNull InAnimation createInAnimation(@NonNull View target) {
        //父类代持
        inAnimator = buildInAnimator(target);
        inAnimator.setDuration(showDurationInMills());
        inAnimator.setInterpolator(createInInterpolator());
        return inAnimator;
    }
    /**
     * Same as the in path, but the duration comes from PopUxConfig's hide duration, so the
     * duration field set by show has no effect here.
     */
    public final @NonNull OutAnimation createOutAnimation(@NonNull View target) {
        //父类代持
        outAnimator = buildOutAnimator(target);
        outAnimator.setDuration(dismissDurationInMills());
        outAnimator.setInterpolator(createOutInterpolator());
        return outAnimator;
    }

    public abstract @NonNull InAnimation buildInAnimator(@NonNull View target);
    public abstract @NonNull OutAnimation buildOutAnimator(@NonNull View target);
    /**
     * Starts at the configured show duration; show with an int argument overwrites it only for
     * positive values, and the new value stays for later shows on this instance.
     */
    public int duration = PopUxConfig.getShowDuration();

    @Override
    public long showDurationInMills(){ return (long) duration; }
    @Override
    public long dismissDurationInMills(){ return PopUxConfig.getHideDuration(); }
    //动画操作关键字，调用者可以知道是什么类型的动画
    @Override
    public abstract String animationKey();

    @Override
    public void dismiss(@NonNull View target, @Nullable AnimationListener listener) {

        // The animator is freshly built, so clearing listeners leaves only the ones added in this
        // call.
        createOutAnimation(target).removeAllListeners();
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onAnimationFinished(new AnimationEvent(getPropertyName(), outValues, animation.getDuration(),animation));
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(new AnimationEvent(getPropertyName(), outValues, animation.getDuration(),animation));
                }
            }
        });
        // Update events exist only on ValueAnimator subclasses, so other out-animator types report
        // start and finish only.
        if (outAnimator instanceof ObjectAnimator){

            ((ObjectAnimator) outAnimator).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The fraction test skips the first frame at fraction 0, so onAnimationUpdate
                    // fires only once movement has begun.
                    if (listener!= null&&animation.getAnimatedFraction()>0f){
                        listener.onAnimationUpdate();
                    }
                }
            });
        }
        outAnimator.start();
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the current animators and value
     * arrays until it builds new ones.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    /**
     * Before the first show or dismiss both animators are null and this returns false; isStarted
     * also counts an animator waiting out a start delay.
     */
    @Override
    public boolean isAnimating() {
        boolean inAnimating = inAnimator!=null && inAnimator.isStarted();
        boolean outAnimating =  outAnimator!=null && outAnimator.isStarted();
        return inAnimating || outAnimating;
    }





    /**
     * A duration of 0 or less keeps the previous value; for example, 0 after an earlier 500 still
     * animates for 500 ms.
     */
    @Override
    public void show(@NonNull final View target, @Nullable View relativeView, @Nullable AnimationListener listener,int duration) {
        if (duration>0){
            this.duration = duration;
        }
        show(target,relativeView,listener);
    }
    @Override
    public void show(@NonNull final View target, @Nullable View relativeView, @Nullable AnimationListener listener) {
        // INVISIBLE keeps the view in layout, so the subclass builders run later by ShowRunnable
        // can read its size and window position while it is still hidden.
        target.setVisibility(View.INVISIBLE);
        target.post(new ShowRunnable(this,target,listener));
    }

    /**
     * Static helpers let ShowRunnable read, store and build the in-animator through a raw
     * BaseAnimation reference.
     */
    public static Animator getInAnimator(BaseAnimation animation) {
        return animation.inAnimator;
    }

    public static Animator setInAnimator(BaseAnimation animation, Animator inAnimator) {
        animation.inAnimator = inAnimator;
        return inAnimator;
    }

    public static Animator prepareIn(BaseAnimation animation, View target) {
        return animation.createInAnimation(target);
    }

}
