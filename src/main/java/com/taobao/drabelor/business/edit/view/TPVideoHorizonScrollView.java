/*
 * Scrolls the clip-area strip horizontally between two spacers, each half a screen wide, so either
 * end of the strip can be brought under the screen's centre line. init builds that layout and
 * configures the clip view; it must run before the other methods, which otherwise find no clip
 * view. While the user touches, scroll changes are reported as the centre line's fraction along
 * the clip view, and slideViewTo moves the strip from such a fraction when the user is not
 * touching. New gestures are refused until the clip view has created its thumbnail slots.
 */
package com.taobao.drabelor.business.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.taobao.drabelor.business.DimenRes2;

import app.common.ScreenUtils2;

import thumbnail.TimelineThumbnailer;

public class TPVideoHorizonScrollView extends HorizontalScrollView {
    private LinearLayout contentContainer;
    private boolean mDisableInterceptTouchEvent;
    private TPVideoClipAreaView clipAreaView;
    public ScrollListener scrollListener;
    private View rightSpaceView;
    private View leftSpaceView;
    /**
     * True from the first touch event of a gesture until UP or CANCEL; gates both progress
     * reporting and programmatic scrolling.
     */
    private boolean touching;

    public TPVideoHorizonScrollView(Context context) {
        super(context);
    }

    public TPVideoHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPVideoHorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebuilds the content from scratch: a left spacer, the clip view and a right spacer in one
     * horizontal row.
     */
    public void init(TimelineThumbnailer thumbnailer, int maxClipDuration, int clipDuration, TPVideoClipAreaView.ClipAreaChangedListener listener) {
        contentContainer = new LinearLayout(getContext());
        ViewGroup.LayoutParams linearLp = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setLayoutParams(linearLp);

        removeAllViews();
        addView(contentContainer);

        //左侧空白区域
        leftSpaceView = new View(getContext());
        leftSpaceView.setBackgroundColor(0xFFFFFF);
        LinearLayout.LayoutParams spaceViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentContainer.addView(leftSpaceView, spaceViewLp);
        leftSpaceView.setMinimumWidth(getScreenWidth() / 2);

        // Integer division, so the frame count rounds down; e.g. 60000 ms max with 3000 ms per
        // clip gives 20 frames, and the clip view is 20 thumbnail sizes wide.
        int keyFrameNum = maxClipDuration / clipDuration;
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(DimenRes2.drabelor_text_timeline_image_size);
        int width = dimensionPixelSize * keyFrameNum;

        clipAreaView = new TPVideoClipAreaView(getContext());
        LinearLayout.LayoutParams clipViewLp = new LinearLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        contentContainer.addView(clipAreaView, clipViewLp);

        clipAreaView.setClipAreaChangedListener(listener);
        // The maximum is set before initClipAreaOverlay reads it; with the duration equal to the
        // maximum, that method takes its branch where the whole strip is draggable, and the window
        // starts 3000 ms wide.
        clipAreaView.setMaxClipDuration(maxClipDuration);
        clipAreaView.setDuration(thumbnailer, maxClipDuration, keyFrameNum);
        clipAreaView.initClipAreaOverlay(width, 3000);

        //右侧空白区域
        rightSpaceView = new View(getContext());
        rightSpaceView.setBackgroundColor(0xFFFFFF);
        LinearLayout.LayoutParams rightSpaceViewLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        rightSpaceView.setMinimumWidth(getScreenWidth() / 2);
        contentContainer.addView(rightSpaceView, rightSpaceViewLp);
    }

    public void disableInterceptTouchEvent() {
        mDisableInterceptTouchEvent = true;
    }

    public void enableInterceptTouchEvent() {
        mDisableInterceptTouchEvent = false;
    }

    /**
     * Divides the velocity by 1000, e.g. 4000 becomes 4, so a fling travels only a short distance.
     */
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY / 1000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled, this view never steals a gesture from its children, letting the clip
        // handles receive the whole drag.
        return !mDisableInterceptTouchEvent && super.onInterceptTouchEvent(ev);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        void onScrollChanged(float progress);

        void onVideoClipTouched();
    }

    /**
     * Ignored while the user touches, so playback cannot fight a drag. A zero width means the clip
     * view is not laid out yet, so nothing happens. The scroll is posted to run after the current
     * message.
     */
    public void slideViewTo(float fraction) {
        if (touching) {
            return;
        }
        if (clipAreaView.getWidth() != 0) {
            final int x = (int) (clipAreaView.getWidth() * fraction);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(x, 0);
                }
            });
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only scrolls made during a touch are reported, so scrolls from slideViewTo, or a fling
        // after the finger lifts, do not feed back to the listener.
        if (!touching) {
            return;
        }
        //获取剪切区域控件宽度
        int width = clipAreaView.getWidth();

        //记录中间位置的
        int[] location = new int[2];
        clipAreaView.getLocationInWindow(location);

        //屏幕中线相对视频帧列表左边沿的位置
        int centerLinePostion = getScreenWidth() / 2 - location[0];
        if (scrollListener != null) {
            scrollListener.onScrollChanged(centerLinePostion * 1f / width);
        }
    }

    @Deprecated
    private int getScreenWidth() {
        return ScreenUtils2.getScreenWidth(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Refusing ACTION_DOWN before the thumbnail slots exist means the rest of that gesture is
        // not delivered here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && clipAreaView != null && !clipAreaView.isKeyFrameFilled()) {
            return false;
        }
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touching = false;
                break;
            default:
                touching = true;
        }
        // Reported for every touch event that gets this far, not only for the first one.
        if (scrollListener != null) {
            scrollListener.onVideoClipTouched();
        }
        return super.onTouchEvent(ev);
    }

    public void showInitDragOverlay(int duration) {
        if (clipAreaView != null) {
            clipAreaView.showInitClipAreaOverlay(duration);
        }
    }

    public void showDragOverlayRange(int startTimeMil, int endTimeMil) {
        if (clipAreaView != null) {
            clipAreaView.showDragOverlayRange(startTimeMil, endTimeMil);
        }
    }

    public void hideDragOverlay() {
        if (clipAreaView != null) {
            clipAreaView.hideClipAreaOverlay();
        }
    }
}
