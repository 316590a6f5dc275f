/*
 * Shows a row of tags spaced singTagWidth apart and a press indicator that slides to the selected
 * tag. A touch-down picks the tag under the finger, and updateIndicator lets outside code move the
 * indicator while no finger is down. updatePlayingStyle starts a 300 ms translate animation; its
 * IndicatorAnimationListener then recolors the tags through updateSingleTagStyle and installs an
 * IndicatorLayoutListener that holds the indicator in its new place. setSingTagWidth must be given
 * the real tag width before touches or index updates arrive, since hit testing and positioning
 * both use it.
 */
package com.taobao.drabelor.business.record.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.taobao.drabelor.business.DrawableIds;
import com.taobao.drabelor.business.IdRes;
import com.taobao.drabelor.business.LayoutRes2;

public class PlayIndicatorView extends FrameLayout {

    View viewPressIndicator;
    LinearLayout llInfoContainer;
    /**
     * This is the listener currently registered on llInfoContainer's tree observer; each finished
     * slide replaces it with a new one.
     */
    ViewTreeObserver.OnGlobalLayoutListener indicatorLayoutListener;

    private Context context;
    private TagSelectedListener tagSelectedListener;
    /**
     * Starts at 0, so a request for index 0 before any other move does nothing.
     */
    private int currentIndex;

    /**
     * Set from ACTION_DOWN until UP or CANCEL; while it is set, updateIndicator ignores outside
     * requests so that the user's choice wins.
     */
    private boolean touching;
    int singTagWidth;

    public interface TagSelectedListener {
        void tagSelected(int index);
    }

    public PlayIndicatorView(Context context) {
        super(context);
        init(context);
    }

    public PlayIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflate(context, LayoutRes2.tp_edit_indicator, this);
        viewPressIndicator = findViewById(IdRes.view_press_indicator);
        llInfoContainer = findViewById(IdRes.ll_bar_info);
    }

    public void setSingTagWidth(int singTagWidth) {
        this.singTagWidth = singTagWidth;
    }

    public void setTagSelectedListener(TagSelectedListener tagSelectedListener) {
        this.tagSelectedListener = tagSelectedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touching = true;
            // For example, with singTagWidth 200 a touch at x 450 gives index 2; returning true
            // claims the gesture so that UP and CANCEL arrive here.
            int i = (int) (event.getX()) / singTagWidth;
            updatePlayingStyle(i);
            return true;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            touching = false;
            break;
        }
        return super.onTouchEvent(event);
    }

    private void updatePlayingStyle(int index) {
        if (index == currentIndex) {
            return;
        }
        currentIndex = index;
        // The listener fires only for touch-driven changes, so moves made through updateIndicator
        // are not reported back.
        if (touching && tagSelectedListener != null) {
            tagSelectedListener.tagSelected(index);
        }
        int translateLeft = singTagWidth * index;
        int currentLeft = (int) viewPressIndicator.getX();

        // The delta is relative to the current x: at x 0, moving to index 2 with width 200 slides
        // by 400 px, and fillAfter holds the shifted image until the layout listener places the
        // view.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, translateLeft - currentLeft, 0, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new IndicatorAnimationListener(this, index, translateLeft));
        viewPressIndicator.startAnimation(translateAnimation);
    }

    final void updateSingleTagStyle(int currentIndex) {
        int childCount = llInfoContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DrawableCenterTextView drawableCenterTextView = (DrawableCenterTextView) llInfoContainer.getChildAt(i);
            Drawable drawable;
            if (currentIndex == i) {
                drawableCenterTextView.setTextColor(context.getResources().getColor(android.R.color.white));
                drawable = context.getResources().getDrawable(DrawableIds.tp_edit_indicator_white);
            } else {
                drawableCenterTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                drawable = context.getResources().getDrawable(DrawableIds.tp_edit_indicator_black);
            }
            // Icon bounds and padding are raw pixels, not dp.
            drawable.setBounds(0, 0, 20, 20);
            drawableCenterTextView.setCompoundDrawables(drawable, null, null, null);
            drawableCenterTextView.setCompoundDrawablePadding(5);
        }
    }

    public void updateIndicator(int index) {
        if (!touching) {
            updatePlayingStyle(index);
        }
    }

}
