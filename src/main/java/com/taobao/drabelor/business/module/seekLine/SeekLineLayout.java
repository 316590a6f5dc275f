/*
 * Builds a horizontal timeline for choosing a time range from a media source. It combines a
 * RecyclerView of frame cells, a RangeSeekBar laid over it, and a position marker animated across
 * the selected range. initData sizes everything from the source and maximum durations, fills the
 * frame list, optionally starts thumbnail loading and recreates the seek bar, and it must run
 * before any method that uses mRangeSeekBar. Thumb drags and list scrolls both update leftProgress
 * and rightProgress, which hold the selection in ms plus the scroll offset. They report seeks and
 * restarts through SeekTimelineCallback, but only while handTouched is set.
 */
package com.taobao.drabelor.business.module.seekLine;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.drabelor.business.Attrs;
import com.taobao.drabelor.business.DimenRes2;
import com.taobao.drabelor.business.DrawableRes;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;

import com.taobao.kepler.utils.DensityUtils;
import app.common.ScreenUtils2;

import thumbnail.TimelineThumbnailer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SeekLineLayout extends FrameLayout {

    private FrameLayout mSeekChooseLayout;
    private ImageView mPositionImageView;
    private RecyclerView mFrameRecycleView;
    private LinearLayout mSeekBarLayout;
    private RangeSeekBar mRangeSeekBar;
    private ClipVideoFrameAdapter mFrameAdapter;

    /**
     * Shared with the adapter created in initData, which clears and refills it; thumbnail
     * callbacks write bitmaps into its entries by index.
     */
    private List<ClipVideoFrameAdapter.FrameData> mFrameInfoList = new ArrayList<>();


    /**
     * Receives user-driven events: reachMin with the selected length capped at 3000 ms, restart
     * with the left edge when a drag or scroll ends, and seekTo while a thumb or the list moves.
     */
    public interface SeekTimelineCallback {
        void reachMin(long time);

        void restart(int time, boolean songReset);

        void seekTo(int time);
    }


    /**
     * Moves the marker from the left to the right edge of the selection. Detaching cancels and
     * clears it, so updateCurrentTimeMillis will create a new one.
     */
    private ValueAnimator animator;

    SeekTimelineCallback mSeekTimelineCallback;

    /**
     * True only between attach and detach; positionAnim does nothing while it is false.
     */
    private boolean attatched = false;

    /**
     * When true, updateCurrentTimeMillis does not force a restart at the right edge.
     */
    private boolean autoplay = false;
    /*******自定义样式start********/
    int defaultWaveRes = DrawableRes.drabelor_music_wave_frame_gray;
    int confirmWaveRes = DrawableRes.drabelor_music_wave_frame;
    int seekBarLeftRes = DrawableRes.lf_ic_handle_left;
    int seekBarRightRes = DrawableRes.lf_ic_handle_right;
    int seekBarLRCenterRes = DrawableRes.lf_ic_handle_center;
    /**
     * -1 means not set, so initData fills colorShader and colorAttr from the theme's
     * custom_attr_color. A positive shallowRes in setCustomSeekbarRes sets colorShader first,
     * which skips that theme lookup.
     */
    int colorShader = -1;
    int colorAttr = -1;
    /*******自定义样式end********/

    private boolean fullScreen = false;


    public SeekLineLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SeekLineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeekLineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The touch slop read here filters small movements in onScrolled; the scroll listener is
     * attached before any adapter exists.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutRes2.layout_seek_timeline, this);
        mSeekChooseLayout = findViewById(IdRes2.seek_timeline_choose_layout);
        mPositionImageView = findViewById(IdRes2.seek_timeline_choose_imageview);
        mFrameRecycleView = findViewById(IdRes2.seek_timeline_choose_recycleview);
        mFrameRecycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mFrameRecycleView.addOnScrollListener(mFrameScollListener);
        mSeekBarLayout = findViewById(IdRes2.seek_timeline_choose_seekBarLayout);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void initSeekbar(){
    }


    /**
     * 设置自定义选中整体区域背景资源 和未选中背景资源
     *
     * @param defaultWaveRes 未选择时显示
     * @param confirmWaveRes 已选择时显示
     */
    public void setCustomSeekLineRes(int defaultWaveRes, int confirmWaveRes) {
        // Only positive ids replace the defaults. The drawable is chosen at the next initData:
        // defaultWaveRes for a zero duration, confirmWaveRes otherwise.
        if (defaultWaveRes > 0) {
            this.defaultWaveRes = defaultWaveRes;
        }
        if (confirmWaveRes > 0) {
            this.confirmWaveRes = confirmWaveRes;
        }
    }

    /**
     * 左右按钮
     *
     * @param shallowRes 阴影颜色资源
     */
    public void setCustomSeekbarRes(int leftRes, int rightRes, int centerRes,int shallowRes) {
        // Non-positive arguments keep the current values. If the seek bar already exists the
        // resources are applied now; otherwise initData passes them when it builds the bar.
        if (leftRes > 0) {
            seekBarLeftRes = leftRes;
        }
        if (rightRes > 0) {
            seekBarRightRes = rightRes;
        }
        if (centerRes > 0) {
            seekBarLRCenterRes = centerRes;
        }
        if (shallowRes > 0) {
            colorShader = ContextCompat.getColor(getContext(), shallowRes);
        }
        if (mRangeSeekBar != null) {
            mRangeSeekBar.setCustomRes(seekBarLeftRes, seekBarRightRes, seekBarLRCenterRes,
                    colorShader, colorAttr);
        }
    }


    /**
     * autoFrame = true
     *
     * @param sourceDurationMs 视频源时长
     * @param maxDurationMs    选择范围
     */
    public void initData(TimelineThumbnailer thumbnailer, long sourceDurationMs, long maxDurationMs) {
        // Selects the whole source from position 0 with no scroll offset and loads thumbnails.
        initData(thumbnailer, sourceDurationMs, maxDurationMs, 0, sourceDurationMs, 0, true);
    }


    /**
     * @param sourceDurationMs 视频源时长
     * @param maxDurationMs    选择范围
     * @param surceStartMs     初始已选择的开始位置
     * @param sorceEndMs       初始已选择的结束位置
     * @param scrollPosMs      滑动位移
     * @param autoFrame        加载视频帧并显示时间
     * @param fullScreen       剪辑全屏模式
     */
    public void initData(TimelineThumbnailer thumbnailer, long sourceDurationMs, long maxDurationMs,
                         long surceStartMs, long sorceEndMs, long scrollPosMs, boolean autoFrame, boolean fullScreen) {
        // Stored before delegating because initData uses it to decide whether to subtract
        // scrollPos from the initial selection.
        this.fullScreen = fullScreen;
        initData(thumbnailer, sourceDurationMs, maxDurationMs, surceStartMs, sorceEndMs, scrollPosMs, autoFrame);
    }

    /**
     * @param sourceDurationMs 视频源时长
     * @param maxDurationMs    选择范围
     * @param surceStartMs     初始已选择的开始位置
     * @param sorceEndMs       初始已选择的结束位置
     * @param scrollPosMs      滑动位移
     */
    public void initData(TimelineThumbnailer thumbnailer, long sourceDurationMs, long maxDurationMs,
                         long surceStartMs, long sorceEndMs, long scrollPosMs) {
        initData(thumbnailer, sourceDurationMs, maxDurationMs, surceStartMs, sorceEndMs, scrollPosMs, true);
    }

    /**
     * @param sourceDurationMs 视频源时长
     * @param maxDurationMs    选择范围
     * @param surceStartMs     初始已选择的开始位置
     * @param sorceEndMs       初始已选择的结束位置
     * @param scrollPosMs      滑动位移
     * @param autoFrame        加载视频帧并显示时间
     */
    public void initData(TimelineThumbnailer mThumbnailer, long sourceDurationMs, long maxDurationMs,
                         long surceStartMs, long sorceEndMs, long scrollPosMs, boolean autoFrame) {
        // scrollPos and scrollMs both start at the given offset. Later list scrolls change only
        // scrollPos, so scrollMs keeps the offset from this call.
        this.sourceDurationMs = sourceDurationMs;
        this.maxDurationMs = maxDurationMs;
        this.surceStartMs = surceStartMs;
        this.sorceEndMs = sorceEndMs;
        this.scrollPos = scrollPosMs;
        this.scrollMs = scrollPosMs;
        this.autoFrame = autoFrame;
        mPositionImageView.setVisibility(sourceDurationMs == 0 ? View.GONE : View.VISIBLE);

        // 帧数：无时长时固定 11 个，超出选择范围时按比例增加
        int countAll = sourceDurationMs == 0 ? 6 * 2 - 1 : sourceDurationMs <= maxDurationMs
                ? minCount : (int) Math.ceil(sourceDurationMs * 1.0 / maxDurationMs * minCount);

        mFrameInfoList.clear();
        for (int i = 0; i < countAll; i++) {
            ClipVideoFrameAdapter.FrameData info = new ClipVideoFrameAdapter.FrameData();
            // Only the last cell of an overflowing list is scaled to the leftover time. With a
            // 10000 ms range each full cell is 1000 ms, so for 24500 ms the last index is 24 and
            // scale = (24500 - 24000) / 1000 = 0.5.
            if (countAll > minCount && i == countAll - 1) {
                long maxDurSmall = maxDurationMs / minCount;
                float scale = (float) (sourceDurationMs - (maxDurSmall * i)) / (maxDurSmall);
                info.scale = scale;
            }
            mFrameInfoList.add(info);
        }

        int resId = sourceDurationMs == 0 ? defaultWaveRes : confirmWaveRes;
        // rangePerCount cells fill the screen width minus 24 dp. At 1080 px wide and density 3
        // that is (1080 - 72) / 10 = 100 px after integer division.
        int itemWidth = (ScreenUtils2.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 24)) / rangePerCount;
        mFrameAdapter = new ClipVideoFrameAdapter(mFrameInfoList, itemWidth, getContext(),
                autoFrame ? ClipVideoFrameAdapter.Type.TYPE_VIDEO : ClipVideoFrameAdapter.Type.TYPE_MUSIC, resId);
        mFrameRecycleView.setAdapter(mFrameAdapter);
        mFrameAdapter.notifyDataSetChanged();
        if (autoFrame) {
            // An earlier thumbnail job is disposed before the list is reused, so its callbacks
            // stop writing into the rebuilt frame list.
            if (mThumbnailerJob != null) {
                mThumbnailerJob.dispose();
                mThumbnailerJob = null;
            }
            this.mThumbnailer = mThumbnailer;
            // countAll is passed as the frame count. onThumbnailerProgress uses the reported
            // number as an index into mFrameInfoList, so the two must agree.
            this.mThumbnailer.setTimeRange(0, this.sourceDurationMs * 1000, countAll);
            int imgWidth = this.getResources().getDimensionPixelSize(DimenRes2.drabelor_editor_preview_image_width);
            this.mThumbnailer.setImageSize(imgWidth);
            this.mThumbnailer.setOnProgressCallback((thumbnailer, number, bitmap) -> onThumbnailerProgress(thumbnailer, number, bitmap));
            mThumbnailerJob = this.mThumbnailer.start();
        }
        ClipVideoItemDecoration decoration = new ClipVideoItemDecoration(sourceDurationMs == 0 ? 0 : DensityUtils.dip2px(getContext(), 12), countAll);
        // Removing the previous decoration keeps repeated initData calls from stacking offsets;
        // hasItemDecoration guards the case where there is none.
        if (hasItemDecoration() && mFrameRecycleView.getItemDecorationAt(0) != null) {
            mFrameRecycleView.removeItemDecoration(mFrameRecycleView.getItemDecorationAt(0));
        }
        mFrameRecycleView.addItemDecoration(decoration);


        leftProgress = 0;
        // The selection starts at 0 and spans the whole source or the maximum range, whichever is
        // shorter.
        rightProgress = sourceDurationMs <= maxDurationMs ? sourceDurationMs : maxDurationMs;

        // Pixels lost to the integer division of itemWidth; with the numbers above this is 1008 -
        // 100 * 10 = 8. The scroll listener adds it back when it converts a scroll distance to
        // milliseconds.
        addValue = (ScreenUtils2.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 24)) - itemWidth * minCount;

        // Conversion factors over the cell span: a 10000 ms range over 1000 px gives averagePxMs
        // 0.1 and averageMsPx 10. averageXDip divides the full available width instead, 1008 /
        // 10000 = 0.1008 px per ms.
        averagePxMs = (itemWidth * minCount * 1.0F / (rightProgress - leftProgress));
        averageMsPx = ((rightProgress - leftProgress) / (itemWidth * minCount * 1.0F));
        int xCcreteWidth = (ScreenUtils2.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 24));
        float averageXDip = xCcreteWidth * 1.0f / (rightProgress - leftProgress);//每毫秒xdip=

        // The seek bar is rebuilt on every call, so the old one is removed from its container
        // first.
        if (mRangeSeekBar != null) {
            mSeekBarLayout.removeView(mRangeSeekBar);
        }
        // setup the RangeSeekBar
        TypedValue colorValue = new TypedValue();
        getContext().getTheme().resolveAttribute(Attrs.custom_attr_color, colorValue, true);
        if (colorShader == -1) {
            colorShader = ContextCompat.getColor(getContext(), colorValue.resourceId);
            colorAttr = ContextCompat.getColor(getContext(), colorValue.resourceId);
        }
        mRangeSeekBar = new RangeSeekBar(getContext(), leftProgress, rightProgress, seekBarLeftRes,
                seekBarRightRes, seekBarLRCenterRes, colorShader, colorAttr);
        mRangeSeekBar.setVisibility(sourceDurationMs == 0 ? View.GONE : View.VISIBLE);
        mSeekBarLayout.addView(mRangeSeekBar);
        mRangeSeekBar.setAbsoluteMinValuePrim(leftProgress);
        mRangeSeekBar.setAbsoluteMaxValuePrim(rightProgress);
        mRangeSeekBar.setSelectedMinValue(leftProgress);
        mRangeSeekBar.setSelectedMaxValue(rightProgress);
        mRangeSeekBar.setMin_cut_time(minCutTime);//最小截取3S
        mRangeSeekBar.setNotifyWhileDragging(true);
        mRangeSeekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mRangeSeekBar.setShowTime(autoFrame);
        // A zero start or end falls back to leftProgress or rightProgress. Both are shifted by
        // scrollPos (unless fullScreen) and converted to pixels: start 2000, end 7000, offset 1000
        // at 0.1008 px/ms gives 100.8 and 604.8.
        long sE = sorceEndMs == 0 ? rightProgress : sorceEndMs;
        long sS = surceStartMs == 0 ? leftProgress : surceStartMs;
        mRangeSeekBar.setNormalizedInValue((sS - (fullScreen ? 0 : scrollPos)) * averageXDip,
                (sE - (fullScreen ? 0 : scrollPos)) * averageXDip);
        // The list is scrolled by the same offset in pixels; onScrolled ignores this scroll while
        // handTouched is false.
        mFrameRecycleView.smoothScrollBy((int) (scrollPosMs * averageXDip), 0);
    }

    /**
     * Takes the playback position. At or past rightProgress, unless autoplay is set, it forces a
     * restart from leftProgress even without a touch. The marker animation starts only if none
     * exists, so repeated calls do not recreate it.
     */
    public void updateCurrentTimeMillis(int currentTimeMillis) {
        if (currentTimeMillis >= rightProgress) {
            if (autoplay) {
                return;
            }
            restart(false, true);
        }
        if (animator == null) {
            positionAnim();
        }
    }

    /**
     * 滚轮移动
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                                boolean isMin, RangeSeekBar.Thumb pressedThumb, boolean onlyMoveBar) {
            // onlyMoveBar picks which offset is added: scrollMs, the offset from initData, or
            // scrollPos, the live list scroll.
            leftProgress = minValue + (onlyMoveBar ? scrollMs : scrollPos);
            rightProgress = maxValue + (onlyMoveBar ? scrollMs : scrollPos);
            switch (action) {
                // DOWN opens the handTouched gate so the seeks and the restart below reach the
                // callback; UP closes it after restarting.
                case MotionEvent.ACTION_DOWN:
                    handTouched = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While dragging, playback follows the thumb being moved: the right edge for
                    // the MAX thumb, the left edge otherwise.
                    if (RangeSeekBar.Thumb.MAX == pressedThumb) {
                        seekTo((int) rightProgress);
                    } else {
                        seekTo((int) leftProgress);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    restart(onlyMoveBar);
                    handTouched = false;
                    break;
            }
            if (isMin && !onlyMoveBar && mSeekTimelineCallback != null) {
                // Reports the selected length capped at 3000 ms, so a 2500 ms selection reports
                // 2500 and a 5000 ms one reports 3000.
                mSeekTimelineCallback.reachMin(Math.min(3000L, rightProgress - leftProgress));
            }
        }

        @Override
        public void onReachMin(long min) {
            if (mSeekTimelineCallback != null) {
                mSeekTimelineCallback.reachMin(Math.min(3000L, rightProgress - leftProgress));
            }
        }
    };

    private void restart(boolean onlyMoveBar) {
        restart(onlyMoveBar, false);
    }

    /**
     * 通知回调从左边界重新播放，并重启指针动画
     *
     * @param force 未触摸时也通知回调
     */
    private void restart(boolean onlyMoveBar, boolean force) {
        // The callback hears only user-driven restarts unless force is set. The marker animation
        // is restarted either way, after a running one is cancelled.
        if (mSeekTimelineCallback != null && (handTouched || force)) {
            mSeekTimelineCallback.restart((int) leftProgress, onlyMoveBar);
        }
        mPositionImageView.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        positionAnim(onlyMoveBar);
    }

    public void positionAnim() {
        positionAnim(false);
    }

    private void seekTo(int time) {
        // Also hides the marker; the next positionAnim shows it again.
        if (mSeekTimelineCallback != null && handTouched) {
            mSeekTimelineCallback.seekTo(time);
        }
        mPositionImageView.setVisibility(GONE);
    }

    long lastleftOffset = 0L;
    long lastRightOffset = 0L;
    boolean handTouched = false;

    /**
     * Called for each loaded frame with its index. A null bitmap leaves the cell unchanged, and
     * otherwise only that item is rebound.
     */
    private void onThumbnailerProgress(TimelineThumbnailer thumbnailer, int number, Bitmap bitmap) {
        if (null != bitmap) {
            mFrameInfoList.get(number).bitmap = bitmap;
            mFrameAdapter.notifyItemChanged(number);
        }
    }

    public void destroy() {
        mSeekChooseLayout.removeAllViews();
        mSeekChooseLayout.destroyDrawingCache();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attatched = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attatched = false;

        // Clearing the field lets updateCurrentTimeMillis build a fresh animator after reattach,
        // since it animates only when animator is null.
        if (null != animator) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }

    }

    public void onDestroy() {
        // Disposes the thumbnail job started by initData; after the first call the field is null,
        // so later calls do nothing.
        if (mThumbnailerJob != null) {
            mThumbnailerJob.dispose();
            mThumbnailerJob = null;
        }
    }

    public void setSeekTimelineCallback(SeekTimelineCallback callback) {
        mSeekTimelineCallback = callback;
    }


    /**
     * Pauses or resumes the marker without restarting it, and does nothing when there is no
     * animator.
     */
    public void setTargetPlaying(boolean play) {
        if (play) {
            if (animator != null && animator.isPaused()) {
                animator.resume();
            }
        } else {
            if (animator != null && animator.isRunning()) {
                animator.pause();
            }
        }
    }


    private final RecyclerView.OnScrollListener mFrameScollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only user drags move the selection; scrolls from smoothScrollBy in initData are
            // ignored while handTouched is false.
            if (!handTouched) {//避免滚动滑块
                return;
            }
            int scrollX = getScrollXDistance();
            // Movements smaller than the touch slop since the last accepted position are treated
            // as taps.
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                return;//过滤点击
            }

            // Minus 12 dp matches the 12 dp passed to the item decoration and means the first cell
            // is at its start, so the offset is zero. Otherwise 12 dp and addValue are added back
            // and converted with averageMsPx: at density 3, scrollX 464 gives (464 + 36 + 8) * 10
            // = 5080 ms.
            if (scrollX == -DensityUtils.dip2px(getContext(), 12)) {
                scrollPos = 0;
            } else {
                scrollPos = (long) ((scrollX + DensityUtils.dip2px(getContext(), 12) + addValue) * averageMsPx);
            }
            // Thumb values are relative to the visible window, so the scroll offset is added to
            // get source positions.
            leftProgress = mRangeSeekBar.getSelectedMinValue() + scrollPos;
            rightProgress = mRangeSeekBar.getSelectedMaxValue() + scrollPos;
            lastScrollX = scrollX;
            seekTo((int) leftProgress);

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (handTouched) {
                        // A drag snapshots the range. When the list comes to rest, the callback is
                        // told to restart only if the range actually changed.
                        if (lastleftOffset != leftProgress || lastRightOffset != rightProgress) {
                            restart(false);
                        }
                        handTouched = false;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    lastleftOffset = leftProgress;
                    lastRightOffset = rightProgress;
                    handTouched = true;
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:

                    break;
            }
        }
    };

    /**
     * Horizontal scroll offset of the frame list, measured from the first visible item.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mFrameRecycleView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        if (firstVisibleChildView == null) {
            return 0;
        }
        // Assumes every cell has the first visible cell's width: for position 3, width 100 and
        // left -40 this returns 340. At the very start the first cell's left is the decoration
        // offset, which gives a negative value.
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }


    private long sourceDurationMs;
    private long maxDurationMs;
    private long surceStartMs;
    private long sorceEndMs;
    private long scrollPos;
    private long scrollMs;
    private boolean autoFrame = true;

    /**
     * Passed to the seek bar as the shortest selectable span.
     */
    private long minCutTime = 3000;

    private int addValue;
    /**
     * Last scroll distance accepted by onScrolled, compared against the touch slop.
     */
    private int lastScrollX;
    private long leftProgress;
    private long rightProgress;
    private float averageMsPx;//每PX毫秒
    private float averagePxMs;//每毫秒PX
    /**
     * Number of cells spanning maxDurationMs, and the base count in initData.
     */
    private int minCount = 10;//基准总数
    private int rangePerCount = 10;//可见宽度分10个格子,每个格子= itemWidth
    private int mScaledTouchSlop;
    private Disposable mThumbnailerJob;
    private TimelineThumbnailer mThumbnailer;

    public void setShowTime(boolean showTime) {
        // Requires initData to have run, because mRangeSeekBar is created there.
        mRangeSeekBar.setShowTime(showTime);

    }

    /**
     * 是否可滑动
     */
    public void setTouchEnable(boolean enable) {
        mRangeSeekBar.setTouchEnable(enable);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoplay = autoPlay;
    }

    /**
     * 选中区间起始毫秒值加上滑动位移
     */
    public long getLeftProgress() {
        // Returns 0 before initData; otherwise the thumb value plus the live scroll offset.
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMinValue() + scrollPos;
    }

    /**
     * 选中区间结束毫秒值加上滑动位移
     */
    public long getRightProgress() {
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMaxValue() + scrollPos;
    }


    public void positionAnim(boolean scrollChanged) {
        // Before attach no animator is created, so updateCurrentTimeMillis will try again on its
        // next call.
        if (!attatched) {
            return;
        }
        long countScroll = scrollChanged ? scrollMs : scrollPos;
        mPositionImageView.setVisibility(sourceDurationMs == 0 ? View.GONE : View.VISIBLE);
        // Start and end margins in pixels, shifted by the chosen offset. With left 2000, right
        // 7000, offset 0, 0.1 px/ms and density 3, start is 42 + 200 = 242 and end is 24 + 700 =
        // 724.
        int animStartx = (int) (DensityUtils.dip2px(getContext(), 14) + (leftProgress - countScroll) * averagePxMs);
        int animEndX = (int) (DensityUtils.dip2px(getContext(), 8) + (rightProgress - countScroll) * averagePxMs);
        // The offsets cancel, so this is rightProgress - leftProgress, and an empty or inverted
        // range leaves the marker still. The same difference is the duration, so in the example
        // the marker takes 5000 ms to cross.
        if (rightProgress - scrollPos - (leftProgress - scrollPos) <= 0) {
            return;
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPositionImageView.getLayoutParams();
        animator = ValueAnimator.ofInt(animStartx, animEndX).setDuration(rightProgress - scrollPos - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());
        // Each frame moves the marker by rewriting the shared leftMargin and reapplying the layout
        // params.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int x = (Integer) animation.getAnimatedValue();
                layoutParams.leftMargin = x;
                mPositionImageView.setLayoutParams(layoutParams);
            }
        });
        animator.start();
    }

    public long getScrollPos() {
        return scrollPos;
    }

    public long getScrollPos(boolean scrollMs) {
        // true returns the offset from initData, false the live list scroll offset.
        return scrollMs ? this.scrollMs : this.scrollPos;
    }

    public long getLeftProgress(boolean scrollMs) {
        // The flag picks the offset the same way as getScrollPos(boolean).
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMinValue() + (scrollMs ? this.scrollMs : scrollPos);
    }

    public long getRightProgress(boolean scrollMs) {
        return mRangeSeekBar == null ? 0 : mRangeSeekBar.getSelectedMaxValue() + (scrollMs ? this.scrollMs : scrollPos);
    }

    /**
     * 滑动列表是否有配置
     */
    public boolean hasItemDecoration() {
        // getItemDecorationAt throws IndexOutOfBoundsException when there are no decorations, and
        // that case returns false.
        try {
            return mFrameRecycleView.getItemDecorationAt(0) != null ? true : false;
        } catch (Exception e) {
            return false;
        }
    }
}
