/*
 * A ViewPager for banner pages that can size its height from its width and can turn pages on a
 * timer. setAutoScroll and the attach and detach callbacks all go through scheduleNext, which
 * keeps at most one pending page turn posted, and only while attached. Each turn posts the next
 * one. Two helpers turn input into ActivityPosition lists: BannerRenderer parses an Mtop response
 * and BannerLauncher converts loose list items. Both end in show, which clears the container and
 * adds a new banner with the given ratio.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.taobao.kepler.network.response.GetActivityInfoResponse;
import com.taobao.kepler.ui.adapter.BannerAdapter;

import app.report.model.ActivityPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

/**
 * Pager of banners whose height follows its width by a ratio, and which can turn to the next page
 * by itself (every 4 s while attached to a window).
 */
public class Banner extends ViewPager {

    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private static final long AUTO_SCROLL_INTERVAL = 4000;

    private float mRatio;
    private boolean mAutoScroll;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to. The modulo wraps the last page
            // back to the first: with 3 pages, index 2 goes to 0.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
            }
            // Rescheduled even when no turn happened, so pages added to the adapter later still
            // start turning.
            scheduleNext();
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height over width; 0 leaves the height to the layout. */
    public void setRatio(float ratio) {
        mRatio = ratio;
        // Asks for a new layout so that onMeasure applies the new ratio.
        requestLayout();
    }

    public void setAutoScroll(boolean autoScroll) {
        mAutoScroll = autoScroll;
        scheduleNext();
    }

    private void scheduleNext() {
        // Removing first keeps a single pending turn, however often this runs (on attach, from
        // setAutoScroll, or on each tick).
        removeCallbacks(mNextPage);
        // If auto scroll is off or the view is detached, nothing is posted, so the timer stops.
        if (mAutoScroll && isAttachedToWindow()) {
            postDelayed(mNextPage, AUTO_SCROLL_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before the detach so that no turn runs on a detached view. Reattaching posts
        // again through onAttachedToWindow.
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio set, the height is forced to width times ratio. For example, width 1080 at
        // 0.16 gives an exact height of 172, because the cast drops the .8.
        if (mRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * mRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Puts an auto-scrolling banner of the given positions into the container, replacing what it held. */
    static void show(Context context, List<ActivityPosition> banners, ViewGroup container, float ratio) {
        // The container is cleared first, so a null or empty list leaves it empty instead of
        // showing old banners.
        container.removeAllViews();
        if (banners == null || banners.isEmpty()) {
            return;
        }
        Banner banner = new Banner(context);
        banner.setRatio(ratio);
        banner.setAdapter(new BannerAdapter(banners, context));
        // Set before the banner is attached, so nothing is posted yet. The first turn is posted
        // when onAttachedToWindow runs after addView.
        banner.setAutoScroll(true);
        // Full width with wrap height. onMeasure turns that width into the height through the
        // ratio.
        container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the banners of an activity-info answer (positions in key order) at the ratio the home pages use (0.16). */
    public static class BannerRenderer {
        private final Context context;
        private final MtopResponse response;
        private final ViewGroup container;

        public BannerRenderer(Context context, MtopResponse response, ViewGroup container) {
            this.context = context;
            this.response = response;
            this.container = container;
        }

        public void invoke() {
            List<ActivityPosition> banners = new ArrayList<>();
            // A null response or a null body leaves the list empty, and show then only clears the
            // container.
            GetActivityInfoResponse out = response == null || response.getBytedata() == null ? null
                    : (GetActivityInfoResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), GetActivityInfoResponse.class);
            if (out != null && out.getData() != null) {
                // Copying into a TreeMap orders the positions by their integer keys, so keys 3, 1,
                // 2 are shown as 1, 2, 3. Null values are skipped.
                for (Map.Entry<Integer, ActivityPosition> e : new TreeMap<>(out.getData()).entrySet()) {
                    if (e.getValue() != null) {
                        banners.add(e.getValue());
                    }
                }
            }
            show(context, banners, container, 0.16f);
        }
    }

    /** Shows a home page's banner list (untyped items with the ActivityPosition fields). */
    public static class BannerLauncher {
        private final Context context;
        private final List<?> bannerList;
        private final ViewGroup container;
        private final float ratio;

        public BannerLauncher(Context context, List<?> bannerList, Object unused, ViewGroup container, float ratio) {
            this.context = context;
            this.bannerList = bannerList;
            this.container = container;
            this.ratio = ratio;
        }

        public void invoke() {
            List<ActivityPosition> banners = new ArrayList<>();
            if (bannerList != null) {
                for (Object item : bannerList) {
                    // Items that are already ActivityPosition are kept as they are. Others are
                    // written to JSON text and read back as ActivityPosition, so maps or beans
                    // with matching field names convert.
                    banners.add(item instanceof ActivityPosition ? (ActivityPosition) item
                            : JSON.parseObject(JSON.toJSONString(item), ActivityPosition.class));
                }
            }
            show(context, banners, container, ratio);
        }
    }
}
