/*
 * A full-screen image pager that shows a JSONArray of images through SimpleImgPagerAdapter, with
 * an optional header that holds a back button and a "current/total" indicator. Every constructor
 * runs init. init inflates the layout, swaps in a fixed-speed scroller through reflection, and
 * attaches the adapter and the page listener while the data is still null. setData then supplies
 * the images and selects the starting page. Each page selection refreshes the header and records
 * mCurrentIndex. When the adapter adds a trailing loading or custom page, the listener moves the
 * pager off it. The indicator is written only while mHeaderView is set, so a header added after
 * setData may show no count until the next page selection.
 */
package com.taobao.android.miniimage.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.miniimage.IdRes2;
import app.resources2.LayoutIds;
import com.taobao.android.miniimage.adapter.SimpleImgPagerAdapter;

import java.lang.reflect.Field;

import app.common.ScreenUtils2;

public class BasicPreviewPagerViewContainer extends RelativeLayout {

    /**
     * Pixel threshold for dragging past the second-to-last page when a trailing loading page
     * exists. Beyond it, onPageScrolled jumps to the last item.
     */
    private static final int OFFSET_SCROLL = 150;

    private Context mContext;
    private ViewPager mViewPager;
    private SimpleImgPagerAdapter commonPagerAdapter;
    private boolean isFirst = true;
    private JSONArray jsonArray;
    /**
     * Stays null when the mScroller field cannot be found, and then onPageScrolled never changes
     * the duration.
     */
    private FixedSpeedScroller fixedSpeedScroller;
    private int mIndex = 0;

    private View mHeaderView;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int offset) {
            if (isFirst && fixedSpeedScroller != null) {
                // The duration is set to 500 on the first scroll callback only, and later
                // callbacks leave it unchanged.
                fixedSpeedScroller.setmDuration(500);
            }
            isFirst = false;

            // With 6 adapter items, dragging page 4 more than 150 px selects item 5.
            // onPageSelected then sees the extra last page and moves the pager back one.
            if (isShowLastLoadingView() && isLastPosition(i) && offset > OFFSET_SCROLL + 75) {
                mViewPager.setCurrentItem(commonPagerAdapter.getCount() - 1);
            } else if (isShowLastLoadingView() && isLastPosition(i) && offset > OFFSET_SCROLL) {
                mViewPager.setCurrentItem(commonPagerAdapter.getCount() - 1);
            } else if (isShowLastLoadingView()) {
                // 显示最后loading
                isLastPosition(i);
            }

        }

        @Override
        public void onPageSelected(int position) {
            if (position >= mCurrentIndex) {
                commonPagerAdapter.getDataSize();
            }

            // Selecting the extra trailing page (position at or beyond count − 1) steps back one
            // page and returns early, so the header and mCurrentIndex keep the last real image.
            if (commonPagerAdapter.isShowLastLoadingView() || commonPagerAdapter.isShowCustomLastView()) {
                if (position >= commonPagerAdapter.getCount() - 1) {
                    mViewPager.setCurrentItem(position - 1);
                    return;
                }
            }

            // The total comes from jsonArray, not the adapter count, so a trailing extra page is
            // not counted. For example, 5 images show "5/5" on the last image.
            updateHeaderView(position, jsonArray.size());
            mCurrentIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    /**
     * The last selected real page. The listener above reads it when it runs, not when the listener
     * is created.
     */
    private int mCurrentIndex = 0;

    public BasicPreviewPagerViewContainer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BasicPreviewPagerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BasicPreviewPagerViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BasicPreviewPagerViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        init();
    }

    public void destroy() {
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Inflates the default header. Its back button finishes the host only when the context is an
     * Activity, and otherwise a click does nothing.
     */
    private View getHeaderView() {

        View decorView = View.inflate(mContext, LayoutIds.windmill_header_view, null);
        TextView back = (TextView)decorView.findViewById(IdRes2.rate_back);

        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    ((Activity)mContext).finish();
                }
            }
        });

        return decorView;
    }

    /**
     * The pager must be looked up before setViewPagerScrollSpeed, which uses its context and
     * replaces its scroller. The adapter starts with jsonArray still null, and the real data
     * arrives in setData.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(LayoutIds.windmill_basic_preview_pager_layout, this);

        mViewPager = (ViewPager) findViewById(IdRes2.rate_pic_pager_inner);

        mViewPager.setPageMargin(ScreenUtils2.dpToPx(mContext, 15));
        setViewPagerScrollSpeed();
        commonPagerAdapter = new SimpleImgPagerAdapter(mContext, jsonArray);
        mViewPager.setAdapter(commonPagerAdapter);
        mViewPager.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * A zero width or height falls back to MATCH_PARENT by WRAP_CONTENT, as in the (0, 0) call
     * from setHeaderView. On O_MR1 and later, the top margin equals the status bar height so the
     * header sits below it.
     */
    public ViewGroup.LayoutParams getViewLayoutParams(int relativeRule, int width, int height) {
        LayoutParams layoutParams;
        if (width != 0 && height != 0) {
            layoutParams = new LayoutParams(width, height);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.addRule(relativeRule);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            int statusBarHeight = ScreenUtils2.getSystemStatusBarHeight(getContext());
            layoutParams.topMargin = statusBarHeight;
        }
        return layoutParams;
    }

    public ViewGroup.LayoutParams getHeaderViewLayoutParams(int width, int height) {
        return getViewLayoutParams(RelativeLayout.ALIGN_PARENT_TOP, width, height);
    }

    /**
     * True for index count − 2. For example, with an adapter count of 6 this is index 4, the page
     * just before the trailing extra page.
     */
    public boolean isLastPosition(int index) {
        return index == commonPagerAdapter.getCount() - 2 ? true : false;
    }

    public boolean isShowLastLoadingView() {
        return commonPagerAdapter.isShowLastLoadingView();
    }

    /**
     * 设置图片数据并选中指定页
     *
     * @param index 要选中的页
     */
    public void setData(int index, JSONArray jsonArray) {
        this.jsonArray = jsonArray;
        this.mIndex = index;
        commonPagerAdapter.setData(jsonArray);

        // An index of 0, or one at or beyond the data size, resets to 0. Since the pager starts on
        // page 0, selecting it again would not change pages. onPageSelected(0) is therefore called
        // by hand, posted so it runs after the pager handles the new data, which draws the header
        // and sets mCurrentIndex.
        if (mIndex != 0 && mIndex < jsonArray.size()) {
            mViewPager.setCurrentItem(mIndex);
            updateHeaderView(mIndex, jsonArray.size());
        } else {
            mIndex = 0;
            mViewPager.post(() -> {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(mIndex);
                }
            });
        }
    }

    /**
     * Any view already tagged HEADERVIEW_TAG is removed first, so repeated calls keep a single
     * header. Passing null clears mHeaderView, which stops indicator updates but leaves the
     * current header view in the layout.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        if (headerView != null) {
            if (findViewWithTag("HEADERVIEW_TAG") != null) {
                removeView(findViewWithTag("HEADERVIEW_TAG"));
            }
            mHeaderView.setTag("HEADERVIEW_TAG");

            if (getHeaderViewLayoutParams(0, 0) != null) {
                addView(mHeaderView, getHeaderViewLayoutParams(0, 0));
            } else {
                addView(mHeaderView);
            }
        }
    }

    public void setDefaultHeaderView() {
        setHeaderView(getHeaderView());
    }

    public void setTranslationListener(PageViewItemLayout.TranslationListener translationListener) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setTranslationListener(translationListener);
        }
    }

    /**
     * Replaces ViewPager's private mScroller field with a FixedSpeedScroller. Reflection failures
     * are only printed, and the stock scroller then stays in place. Each call creates a new
     * scroller.
     */
    public void setViewPagerScrollSpeed() {
        try {

            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);

            fixedSpeedScroller = new FixedSpeedScroller(mViewPager.getContext());

            mField.set(mViewPager, fixedSpeedScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions at or beyond jsonArray.size() are ignored. Any view tagged HEADERVIEW_TAG_Render
     * is removed. The indicator shows index + 1 over dataSize with a 120 dp minimum width, so
     * position 2 of 5 reads "3/5". Nothing is shown when jsonArray or mHeaderView is null, or when
     * the header has no TextView with the indicator id.
     */
    public void updateHeaderView(int mCurrentIndex, int dataSize) {

        if (jsonArray != null) {
            if (mCurrentIndex >= jsonArray.size()) {
                return;
            }
            if (findViewWithTag("HEADERVIEW_TAG_Render") != null) {
                removeView(findViewWithTag("HEADERVIEW_TAG_Render"));
            }

            if (null != mHeaderView) {
                if (mHeaderView.findViewById(IdRes2.rate_indicator_textView) instanceof TextView) {
                    ((TextView)mHeaderView.findViewById(IdRes2.rate_indicator_textView)).setMinWidth(ScreenUtils2.dpToPx(mContext, 120));
                    mHeaderView.findViewById(IdRes2.rate_indicator_textView).setVisibility(VISIBLE);
                    ((TextView)mHeaderView.findViewById(IdRes2.rate_indicator_textView)).setText(
                            String.format("%d/%d", mCurrentIndex + 1, dataSize));
                }
            }
        }
    }
}
