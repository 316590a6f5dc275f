/*
 * Shows a list of items as swipeable pages with indicator dots, optional virtual looping and timed
 * auto-advance. setPages installs the data and a new adapter and places the pager in the middle of
 * the virtual range. The adapter and the page listener both map a virtual page to a real index
 * with a modulo. start posts a runnable on the main handler that turns a page every three seconds
 * until pause or detach. The start page depends on mCanLoop as it is when setPages runs.
 */
package com.taobao.kepler2.ui.main.home.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner of the home screen: one page per item made by a ViewHolder, a row of indicator dots,
 * optional endless looping and auto-play, and a click listener that gets the item's position.
 */
public class BannerView<T> extends RelativeLayout {
    /**
     * With looping, the adapter reports count × 500 pages and setPages starts at count × 250. For
     * 3 items that is 1500 pages, starting at page 750, which is item 0.
     */
    private static final int LOOP_FACTOR = 500;
    /**
     * Pause between automatic page turns, and also the first delay after start.
     */
    private static final long DELAY_MS = 3000;

    public enum IndicatorAlign {LEFT, CENTER, RIGHT}

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final CustomViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private List<T> mDatas = new ArrayList<>();
    private HolderCreator<? extends ViewHolder<T>> mCreator;
    private BannerPageClickListener mClickListener;
    /**
     * Index 0 is the unselected dot image and index 1 the selected one; a 0 entry leaves the dot
     * unchanged.
     */
    private int[] mIndicatorRes = new int[2];
    private boolean mCanLoop = true;
    private boolean mIsOpenMZEffect;
    /**
     * True between start and pause; the runnable stops rescheduling itself once it is false.
     */
    private boolean mRunning;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops if paused in the meantime or if fewer than two items remain.
            if (!mRunning || getRealCount() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            // Without looping there are only count pages, so the last page wraps to page 0. For 3
            // items, page 2 goes to 0.
            if (!mCanLoop && next >= getRealCount()) {
                next = 0;
            }
            mViewPager.setCurrentItem(next, true);
            // Reschedules itself, so a single post drives the whole auto-play.
            mHandler.postDelayed(this, DELAY_MS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new CustomViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        // A 6 dp bottom margin converted to pixels.
        lp.bottomMargin = (int) (6 * context.getResources().getDisplayMetrics().density);
        addView(mIndicatorContainer, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the virtual page to a real index so the dots follow. With 3 items, page 751
                // lights dot 1.
                updateIndicator(toRealPosition(position));
            }
        });
        setIndicatorAlign(IndicatorAlign.CENTER);
    }

    public BannerView<T> setIndicatorRes(int unSelectRes, int selectRes) {
        mIndicatorRes = new int[]{unSelectRes, selectRes};
        return this;
    }

    /**
     * Turns the scale transformer on, or removes it by passing null.
     */
    public BannerView<T> setmIsOpenMZEffectType(boolean open) {
        mIsOpenMZEffect = open;
        mViewPager.setPageTransformer(false, open ? new ScaleYTransformer() : null);
        return this;
    }

    public BannerView<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerView<T> setIndicatorAlign(IndicatorAlign align) {
        int gravity = align == IndicatorAlign.LEFT ? Gravity.START : align == IndicatorAlign.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        mIndicatorContainer.setGravity(gravity);
        return this;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mClickListener = listener;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    public void setPages(List<T> datas, HolderCreator<? extends ViewHolder<T>> creator) {
        // Stops auto-play first; start has to be called again after new pages are set.
        pause();
        mDatas = datas == null ? new ArrayList<>() : datas;
        mCreator = creator;
        mViewPager.setAdapter(new BannerPagerAdapter());
        int start = 0;
        if (mCanLoop && getRealCount() > 1) {
            // For 4 items the start is 4 × 250 = 1000, a multiple of the count, so the first item
            // is shown.
            start = getRealCount() * (LOOP_FACTOR / 2);
        }
        // Without looping, or with a single item, the pager starts at page 0.
        mViewPager.setCurrentItem(start, false);
        // Runs after the current item is set, so the first lit dot matches the shown page.
        buildIndicator();
    }

    public void start() {
        // With no adapter or fewer than two items, auto-play never starts.
        if (mViewPager.getAdapter() == null || getRealCount() < 2) {
            return;
        }
        mRunning = true;
        // Removing first keeps repeated start calls from queuing more than one runnable.
        mHandler.removeCallbacks(mLoopRunnable);
        mHandler.postDelayed(mLoopRunnable, DELAY_MS);
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears pending posts when the view leaves the window; auto-play resumes only through
        // another start.
        pause();
        super.onDetachedFromWindow();
    }

    private int getRealCount() {
        return mDatas.size();
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // Guards the modulo against an empty list.
        return count == 0 ? 0 : position % count;
    }

    private void buildIndicator() {
        mIndicatorContainer.removeAllViews();
        // Zero or one item shows no dots.
        if (getRealCount() < 2) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicatorContainer.addView(dot, lp);
        }
        updateIndicator(toRealPosition(mViewPager.getCurrentItem()));
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < mIndicatorContainer.getChildCount(); i++) {
            int res = i == realPosition ? mIndicatorRes[1] : mIndicatorRes[0];
            // A dot whose resource is 0 keeps whatever image it has.
            if (res != 0) {
                ((ImageView) mIndicatorContainer.getChildAt(i)).setImageResource(res);
            }
        }
    }

    private final class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = getRealCount();
            // Looping needs at least two items; a single item is one non-looping page.
            return mCanLoop && count > 1 ? count * LOOP_FACTOR : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each virtual page gets a new holder, and real indices repeat. With 3 items, pages 2
            // and 5 both bind item 2.
            final int realPosition = toRealPosition(position);
            ViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            if (realPosition < mDatas.size()) {
                holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            }
            // The listener receives the real index, not the virtual page.
            view.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onPageClick(v, realPosition);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
