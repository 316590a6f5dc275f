/*
 * Shows a strip of video thumbnails with a draggable clip window on top and turns the window's
 * pixel position into clip start and end times in milliseconds. The caller must call setDuration
 * first, which fills the strip and starts the thumbnailer; then initClipAreaOverlay, which derives
 * the pixels-per-millisecond scale that every later conversion uses. Three touch listeners resize
 * the window from either handle or slide it whole, by editing the overlay's margins and width.
 * Each edit goes through the notify methods, which pass the new time to the listener and refresh
 * the duration label.
 */
package com.taobao.drabelor.business.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.taobao.drabelor.business.DimenRes2;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.StringIds;

import app.log.Logger;

import java.util.ArrayList;
import java.util.List;

import app.common.ScreenUtils2;
import app.common.ToastUtil;
import thumbnail.TimelineThumbnailer;

public class TPVideoClipAreaView extends FrameLayout {
    private static final String TAG = "VideoClipArea";

    private Context context;

    private LinearLayout mImageContainer;
    private ImageView mLeftDragView;
    private ImageView mRightDragView;
    private LinearLayout mDragAreaOverlay;
    private TextView mTvClipTimeTip;

    /**
     * One view per thumbnail slot, filled by index as the thumbnailer reports progress.
     */
    private List<ImageView> mImageViewList = new ArrayList<>();
    private int mImageCount = 7;
    private long mDuration;
    /**
     * Horizontal pixels per millisecond of video, set in initClipAreaOverlay; every margin-to-time
     * and time-to-margin conversion divides or multiplies by it.
     */
    private double mPxPerMs;

    /**
     * Default clip limits in milliseconds; initClipAreaOverlay turns them into pixel limits, so
     * setters only take effect if called before it.
     */
    private int mMaxClipDuration = 60000;
    private int mMinClipDuration = 1000;
    private double mMaxClipAreaWidth;
    private double mMinClipAreaWidth;

    /**
     * -1 means no time reported yet; the duration label is only updated once both ends are
     * non-negative.
     */
    private long mClipStartTimeMiles = -1;
    private long mClipEndTimeMiles = -1;

    private TimelineThumbnailer thumbnailer;

    private ClipAreaChangedListener mClipAreaChangedListener;
    /**
     * Set from setDuration, which the thumbnailer callback path does not run on; volatile so a
     * read from another thread sees the latest write.
     */
    private volatile boolean keyFrameFilled = false;

    public boolean isKeyFrameFilled() {
        return keyFrameFilled;
    }

    public TPVideoClipAreaView(Context context) {
        super(context);
        init(context);
    }

    public TPVideoClipAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TPVideoClipAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout into this view, then wires one listener each to the start handle, the
     * end handle and the overlay body.
     */
    private void init(Context context) {
        this.context = context;
        View.inflate(context, LayoutRes2.drabelor_view_clip_select_clip_area, this);
        mImageContainer
                = (LinearLayout) findViewById(IdRes2.ll_drabelor_clip_local_video_key_frames_container);
        mDragAreaOverlay
                = (LinearLayout) findViewById(IdRes2.ll_drabelor_clip_local_video_clip_area_overlay);
        mLeftDragView
                = (ImageView) findViewById(IdRes2.img_drabelor_clip_local_video_indicator_start);
        mRightDragView
                = (ImageView) findViewById(IdRes2.img_drabelor_clip_local_video_indicator_end);
        mTvClipTimeTip
                = (TextView) findViewById(IdRes2.tv_drabelor_clip_local_video_video_cliped_duration);
        mLeftDragView.setOnTouchListener(new LeftDragTouchListener());
        mRightDragView.setOnTouchListener(new RightDragTouchListener());
        mDragAreaOverlay.setOnTouchListener(new OverlayDragTouchListener());
    }

    public void setClipAreaChangedListener(ClipAreaChangedListener listener) {
        this.mClipAreaChangedListener = listener;
    }

    public void setMaxClipDuration(int maxClipDuration) {
        this.mMaxClipDuration = maxClipDuration;
    }

    public void setMinClipDuration(int minClipDuration) {
        this.mMinClipDuration = minClipDuration;
    }

    /**
     * Notifies the listener first, then stores the end and rewrites the label with the clip length
     * in seconds; e.g. start 1000 and end 3700 give 2700 ms and the text "2.7s". The label is left
     * unchanged while end is not greater than start.
     */
    private void notifyVideoClipEndChanged(long endTime) {
        if (mClipAreaChangedListener != null) {
            mClipAreaChangedListener.onClipEndChanged(endTime);
        }
        mClipEndTimeMiles = endTime;
        if (mClipEndTimeMiles >= 0
                && mClipStartTimeMiles >= 0
                && mClipEndTimeMiles > mClipStartTimeMiles) {
            String timeStr = String
                    .format("%.1f", (mClipEndTimeMiles - mClipStartTimeMiles) * 1.0 / 1000);
            mTvClipTimeTip.setText(timeStr + "s");
        }
    }

    /**
     * Mirror of notifyVideoClipEndChanged for the start time; the label formula is shared, so
     * either call can complete the pair.
     */
    private void notifyVideoClipStartChanged(long startTime) {
        if (mClipAreaChangedListener != null) {
            mClipAreaChangedListener.onClipStartChanged(startTime);
        }
        mClipStartTimeMiles = startTime;
        if (mClipEndTimeMiles >= 0
                && mClipStartTimeMiles >= 0
                && mClipEndTimeMiles > mClipStartTimeMiles) {
            String timeStr = String
                    .format("%.1f", (mClipEndTimeMiles - mClipStartTimeMiles) * 1.0 / 1000);
            mTvClipTimeTip.setText(timeStr + "s");
        }
    }

    /**
     * Callbacks for the clip window: start and end times in milliseconds during drags and
     * programmatic placement, plus begin and end of each touch gesture.
     */
    public interface ClipAreaChangedListener {

        void onClipStartChanged(long startMilesTime);

        void onClipEndChanged(long endMilesTime);

        void onDragStart();

        void onDragEnd();
    }

    /**
     * Out-of-range indices are ignored. A non-null bitmap is copied as an immutable bitmap, so the
     * view holds its own pixels rather than the passed instance.
     */
    private void setBitmapByIndex(TimelineThumbnailer thumbnailer, int index, Bitmap bitmap) {
        if (index >= mImageViewList.size() || index < 0) {
            return;
        }
        ImageView iv = mImageViewList.get(index);
        if (bitmap == null) {
            iv.setImageBitmap(null);
        } else {
            iv.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
        }
    }

    /**
     * @param duration    视频毫秒数
     * @param imageCount  视频截图数
     */
    public void setDuration(TimelineThumbnailer thumbnailer, long duration, int imageCount) {
        // Stored before the sign check, so a negative duration is still kept even though no
        // thumbnails are built.
        mDuration = duration;
        if (mDuration < 0) {
            return;
        }
        mImageCount = imageCount;
        int size = context.getResources()
                .getDimensionPixelSize(DimenRes2.drabelor_text_timeline_image_size);
        // Appends one square view per thumbnail to the container; the views are added on each
        // call.
        for (int i = 0; i < mImageCount; i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageContainer.addView(view, new LayoutParams(size, size));
            mImageViewList.add(view);
        }
        // Set once the slots exist, before any bitmap has arrived; the scroll view checks this to
        // decide whether to accept a new touch gesture.
        keyFrameFilled = true;
        this.thumbnailer = thumbnailer;
        // The range end is the duration multiplied by 1000, split into imageCount frames; each
        // frame is delivered through the callback to the slot with the same index.
        thumbnailer.setTimeRange(0, duration * 1000, imageCount);
        thumbnailer.setImageSize(size);
        thumbnailer.setOnProgressCallback((t, index, bitmap) -> setBitmapByIndex(t, index, bitmap));
        thumbnailer.start();
    }

    /**
     * Drags the start handle: moving it changes the overlay's left margin and width by opposite
     * amounts, so the window's right edge stays put.
     */
    public class LeftDragTouchListener implements View.OnTouchListener {

        /**
         * Raw screen X of the last accepted position; it is only moved forward when a move is
         * applied, so a rejected move keeps measuring from the last accepted point.
         */
        public float startX;
        public float clipAreaWidth;
        public float initialLeftMargin;

        public boolean limitToastShown = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = MotionEventCompat.getActionMasked(event);
            Logger.e(TAG, "[LeftDragTouchListener] mClipAreaWidth: " + clipAreaWidth);
            switch (action) {
                // Snapshots the overlay's current width and left margin; moves then update these
                // copies and write them back, rather than re-reading layout params each time.
                case MotionEvent.ACTION_DOWN:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragStart();
                    }
                    startX = event.getRawX();
                    LayoutParams areaParams
                            = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    clipAreaWidth = mDragAreaOverlay.getWidth();
                    initialLeftMargin = areaParams.leftMargin;

                    limitToastShown = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A positive dx (finger moves right) shrinks the window; e.g. width 300 px and
                    // dx -20 give 320 px and a left margin 20 px smaller.
                    float dx = event.getRawX() - startX;

                    // 限制触发范围
                    float currentClipWidth = clipAreaWidth - dx;
                    // Width limits are checked first; the toast flag makes each limit message show
                    // at most once per gesture, as it is only cleared on ACTION_DOWN here.
                    if (currentClipWidth > mMaxClipAreaWidth) {
                        if (!limitToastShown) {
                            ToastUtil.toastShow(getContext(),
                                    getContext().getString(StringIds.drabelor_reach_max_time));
                            limitToastShown = true;
                        }
                        return true;
                    }
                    if (currentClipWidth < mMinClipAreaWidth) {
                        if (!limitToastShown) {
                            ToastUtil.toastShow(getContext(),
                                    getContext().getString(StringIds.drabelor_reach_min_time));
                            limitToastShown = true;
                        }
                        return true;
                    }
                    // Keeps the window from moving past the strip's left edge.
                    if (initialLeftMargin + dx < 0) {
                        return true;
                    }
                    initialLeftMargin += dx;
                    clipAreaWidth -= dx;

                    // 调整视频剪切区域
                    LayoutParams params
                            = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    params.leftMargin = Math.round(initialLeftMargin);
                    params.width = Math.round(clipAreaWidth);
                    Logger.e(TAG, "[LeftDragTouchListener] mClipAreaWidth after change: "
                            + clipAreaWidth);
                    mDragAreaOverlay.setLayoutParams(params);
                    startX = event.getRawX();
                    Logger.e(TAG, "[LeftDragTouchListener] mStartX after change: "
                            + startX);
                    if (mClipAreaChangedListener != null) {
                        // Start time is the left margin converted back to milliseconds; e.g.
                        // margin 100 px at 0.1 px/ms gives 1000 ms.
                        long startTime
                                = Math.round((initialLeftMargin) / mPxPerMs);
                        notifyVideoClipStartChanged(startTime);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                // Falls through to default, so the end of a gesture also resets startX.
                case MotionEvent.ACTION_UP:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragEnd();
                    }
                default:
                    startX = 0;
            }
            return true;
        }
    }

    /**
     * Drags the end handle: the right margin and width change by opposite amounts, keeping the
     * left edge fixed. This listener returns false, so the event is not marked consumed by it.
     */
    public class RightDragTouchListener implements View.OnTouchListener {

        public float startX;
        public float clipAreaWidth;
        public float initialRightMargin;
        public boolean limitToastShown;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = MotionEventCompat.getActionMasked(event);
            Logger.e(TAG, "[LeftDragTouchListener] mClipAreaWidth: " + clipAreaWidth);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragStart();
                    }
                    startX = event.getRawX();
                    clipAreaWidth = mDragAreaOverlay.getWidth();
                    LayoutParams areaParams
                            = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    initialRightMargin = areaParams.rightMargin;

                    limitToastShown = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - startX;
                    LayoutParams layoutParams
                            = (LayoutParams) mDragAreaOverlay.getLayoutParams();

                    // 限制触发范围
                    float currentClipWidth = clipAreaWidth + dx;
                    if (currentClipWidth > mMaxClipAreaWidth) {
                        if (!limitToastShown) {
                            ToastUtil.toastShow(getContext(),
                                    getContext().getString(StringIds.drabelor_reach_max_time));
                            limitToastShown = true;
                        }
                        return false;
                    }
                    if (currentClipWidth < mMinClipAreaWidth) {
                        if (!limitToastShown) {
                            ToastUtil.toastShow(getContext(),
                                    getContext().getString(StringIds.drabelor_reach_min_time));
                            limitToastShown = true;
                        }
                        return false;
                    }
                    // Keeps the window from moving past the strip's right edge.
                    if (initialRightMargin - dx < 0) {
                        return false;
                    }
                    // Cleared after each applied move, so a limit toast can appear again within
                    // the same gesture once the handle has moved back inside the limits.
                    limitToastShown = false;

                    // 调整视频剪切区域
                    initialRightMargin -= dx;
                    clipAreaWidth += dx;
                    layoutParams.rightMargin = Math.round(initialRightMargin);
                    layoutParams.width = Math.round(clipAreaWidth);
                    Logger.e(TAG, "[LeftDragTouchListener] mClipAreaWidth after change: "
                            + clipAreaWidth);
                    mDragAreaOverlay.setLayoutParams(layoutParams);
                    startX = event.getRawX();
                    Logger.e(TAG, "[LeftDragTouchListener] mStartX after change: "
                            + startX);
                    if (mClipAreaChangedListener != null) {
                        // End time is the right edge (left margin plus new width) in milliseconds;
                        // e.g. margin 100 px and width 270 px at 0.1 px/ms give 3700 ms.
                        long endTime
                                = Math
                                .round((layoutParams.leftMargin + clipAreaWidth) / mPxPerMs);
                        notifyVideoClipEndChanged(endTime);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragEnd();
                    }
                default:
                    startX = 0;
            }
            return false;
        }
    }

    /**
     * Slides the whole window: both margins shift by dx in opposite directions and the width is
     * untouched, so the clip length stays constant.
     */
    public class OverlayDragTouchListener implements View.OnTouchListener {

        public float startX;
        public float initialRightMargin;
        public float initialLeftMargin;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragStart();
                    }
                    startX = event.getRawX();
                    LayoutParams areaParams
                            = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    initialRightMargin = areaParams.rightMargin;
                    initialLeftMargin = areaParams.leftMargin;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // 调整视频剪切区域
                    float dx = event.getRawX() - startX;
                    // A move that would push either edge past the strip is rejected outright, so
                    // the window stops at the ends instead of shrinking.
                    if (initialLeftMargin + dx < 0) {
                        return false;
                    }
                    if (initialRightMargin - dx < 0) {
                        return false;
                    }
                    initialLeftMargin += dx;
                    initialRightMargin -= dx;
                    LayoutParams layoutParams
                            = (LayoutParams) mDragAreaOverlay.getLayoutParams();
                    layoutParams.rightMargin = Math.round(initialRightMargin);
                    layoutParams.leftMargin = Math.round(initialLeftMargin);
                    mDragAreaOverlay.setLayoutParams(layoutParams);
                    startX = event.getRawX();
                    // Both ends change together, so start is notified before end; the label is
                    // recomputed on each call.
                    if (mClipAreaChangedListener != null) {
                        long startTime
                                = Math.round(initialLeftMargin / mPxPerMs);
                        notifyVideoClipStartChanged(startTime);
                        long endTime
                                = Math
                                .round((layoutParams.leftMargin + layoutParams.width) / mPxPerMs);
                        notifyVideoClipEndChanged(endTime);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mClipAreaChangedListener != null) {
                        mClipAreaChangedListener.onDragEnd();
                    }
                default:
                    startX = 0;
            }
            return false;
        }
    }

    public void hideClipAreaOverlay() {
        if (mDragAreaOverlay != null && mDragAreaOverlay.getVisibility() == View.VISIBLE) {
            mDragAreaOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Places the window so its left edge sits under the screen's horizontal centre, which is half
     * the screen width minus this view's x in the window.
     */
    public void showInitClipAreaOverlay(int clipDuration) {
        mDragAreaOverlay.setVisibility(View.VISIBLE);
        // 确定中心线的位置
        int[] location = new int[2];
        getLocationInWindow(location);
        int centerLinePostion = ScreenUtils2.getScreenWidth(getContext()) / 2 - location[0];

        LayoutParams params
                = (LayoutParams) mDragAreaOverlay.getLayoutParams();
        params.leftMargin = centerLinePostion;
        params.width = (int) (clipDuration * mPxPerMs);
        // The right margin takes up whatever is left of this view's width after the centre offset
        // and the clip width.
        params.rightMargin = getWidth() - (int) (clipDuration * mPxPerMs)
                - centerLinePostion;
        mDragAreaOverlay
                .setLayoutParams(params);
        // Start time comes from the centre's share of this view's width; e.g. centre at 350 px of
        // a 700 px view with 7000 ms duration gives 3500 ms. The end is that start plus
        // clipDuration.
        int startTime = (int) (((centerLinePostion * 1.0f) / getWidth()) * mDuration);
        notifyVideoClipStartChanged(startTime);
        notifyVideoClipEndChanged(clipDuration + startTime);
    }

    /**
     * Converts the given times to pixels; e.g. 1000 to 3000 ms at 0.1 px/ms gives left margin 100,
     * width 200 and right margin the view width minus 300.
     */
    public void showDragOverlayRange(final int startMilTime, final int endMilTime) {
        mDragAreaOverlay.setVisibility(View.VISIBLE);
        LayoutParams params
                = (LayoutParams) mDragAreaOverlay.getLayoutParams();
        params.leftMargin = (int) (startMilTime * mPxPerMs);
        params.width = (int) ((endMilTime - startMilTime) * mPxPerMs);
        params.rightMargin = getWidth() - (int) (endMilTime * mPxPerMs);
        mDragAreaOverlay
                .setLayoutParams(params);
        notifyVideoClipStartChanged(startMilTime);
        notifyVideoClipEndChanged(endMilTime);
    }

    /**
     * Needs setDuration to have stored a positive duration first; mPxPerMs is the container width
     * over that duration, e.g. 700 px over 7000 ms gives 0.1 px/ms and a 1000 ms minimum of 100
     * px.
     */
    public void initClipAreaOverlay(int imageContainerWidth, int pasterEveryClipMiles) {
        mPxPerMs = imageContainerWidth * 1.0 / mDuration;
        mMinClipAreaWidth = mMinClipDuration * mPxPerMs;

        // A video longer than the maximum caps the draggable width at the maximum; otherwise the
        // whole strip is the maximum.
        if (mDuration > mMaxClipDuration) {
            mMaxClipAreaWidth = mMaxClipDuration * mPxPerMs;
            LayoutParams params
                    = (LayoutParams)  mDragAreaOverlay.getLayoutParams();
            params.width = (int) (mMaxClipDuration * mPxPerMs);
            params.rightMargin
                    = imageContainerWidth - (int) (mMaxClipDuration * mPxPerMs);
            mDragAreaOverlay
                    .setLayoutParams(params);
            notifyVideoClipStartChanged(0);
            notifyVideoClipEndChanged(mMaxClipDuration);
        } else {
            mMaxClipAreaWidth = mDuration * mPxPerMs;
            notifyVideoClipStartChanged(0);
            notifyVideoClipEndChanged(mDuration);
        }

        // 图片切分起始区域
        int endTime = pasterEveryClipMiles;
        LayoutParams params
                = (LayoutParams) mDragAreaOverlay.getLayoutParams();
        params.width = (int) (endTime * mPxPerMs);
        params.rightMargin = imageContainerWidth - (int) (endTime * mPxPerMs);
        mDragAreaOverlay
                .setLayoutParams(params);
        notifyVideoClipEndChanged(pasterEveryClipMiles);
    }

}
