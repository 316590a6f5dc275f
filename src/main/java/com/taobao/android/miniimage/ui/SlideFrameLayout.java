/*
 * Lets a SlideHandler decide when a mostly vertical single-finger drag becomes a slide, then moves
 * the whole view with the finger until release. onInterceptTouchEvent records the down point and
 * sets mSliding. Once mSliding is set, intercepting hands the rest of the gesture to onTouchEvent.
 * onTouchEvent offsets the view from that same down point, reports each step to the handler and,
 * on up or cancel, either resets through restore or hands off to finish.
 */
package com.taobao.android.miniimage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A page that follows a vertical drag when its SlideHandler accepts it: the content moves (and,
 * with scaling on, shrinks) with the finger; on release a drag past a quarter of the height
 * finishes the slide, a shorter one puts the content back.
 */
public class SlideFrameLayout extends FrameLayout {

    /**
     * Callbacks in gesture order: shouldSlide on each move until a slide starts, then
     * doFinishTranslation on each move of a slide with the vertical offset, then one of restore or
     * finish when it ends.
     */
    public interface SlideHandler {
        boolean shouldSlide(float translationX, float translationY);

        void doFinishTranslation(float translationY);

        void restore(float offsetX, float offsetY, int scaledTouchSlop);

        void finish(float offsetX, float offsetY, int where);
    }

    private SlideHandler mSlideHandler;
    private boolean mScaleEnabled;
    private boolean mUpSlideEnabled;
    private boolean mSliding;
    /**
     * Raw screen coordinates of the down event; raw values keep the offsets steady while the
     * view's own translation changes under the finger.
     */
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public SlideFrameLayout(Context context) {
        this(context, null);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only forwarded to the handler's restore; it plays no part in deciding when a slide
        // starts.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlideHandler(SlideHandler handler) {
        this.mSlideHandler = handler;
    }

    public void setScaleEnabled(boolean enabled) {
        this.mScaleEnabled = enabled;
    }

    /** Whether an upward drag slides too; off, only downward drags do. */
    public void setUpSlideEnabled(boolean enabled) {
        this.mUpSlideEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mSliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // There is no touch-slop test here: down at (100, 200) and a move to (110, 260)
                // give dx 10 and dy 60, which starts a slide if shouldSlide agrees. A second
                // finger keeps a slide from starting.
                if (!mSliding && ev.getPointerCount() == 1 && Math.abs(dy) > Math.abs(dx)
                        && (dy > 0 || mUpSlideEnabled)
                        && mSlideHandler != null && mSlideHandler.shouldSlide(dx, dy)) {
                    mSliding = true;
                }
                break;
            default:
                break;
        }
        // Returning true makes the framework cancel the children's gesture and route later events
        // of this gesture to onTouchEvent.
        return mSliding || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSliding) {
            return super.onTouchEvent(event);
        }
        float dx = event.getRawX() - mDownX;
        float dy = event.getRawY() - mDownY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setTranslationX(dx);
                setTranslationY(dy);
                if (mScaleEnabled) {
                    // With height 1000 and dy 300 the scale is 0.7. It bottoms out at 0.1 from
                    // |dy| 900 on, and the max with 1 avoids dividing by zero before layout.
                    float scale = Math.max(0.1f, 1f - Math.abs(dy) / Math.max(getHeight(), 1));
                    setScaleX(scale);
                    setScaleY(scale);
                }
                if (mSlideHandler != null) {
                    mSlideHandler.doFinishTranslation(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSliding = false;
                // Cancel always restores. An up on a 1000-pixel-high view finishes only when the
                // drag is past 250 pixels either way, so dy -260 finishes upward.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 4f) {
                    // finish leaves translation and scale where the drag put them; the handler
                    // gets the final offsets.
                    finish(dx, dy);
                } else {
                    restore(dx, dy);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Resets scale even when scaling is off, then passes the offsets and the touch slop to the
     * handler.
     */
    private void restore(float offsetX, float offsetY) {
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1f);
        setScaleY(1f);
        if (mSlideHandler != null) {
            mSlideHandler.restore(offsetX, offsetY, mTouchSlop);
        }
    }

    /** Ends an accepted slide; where is 1 for a downward one, -1 for an upward one. */
    public void finish(float translationX, float translationY) {
        if (mSlideHandler != null) {
            // A translationY of exactly zero counts as downward.
            mSlideHandler.finish(translationX, translationY, translationY >= 0 ? 1 : -1);
        }
    }
}
