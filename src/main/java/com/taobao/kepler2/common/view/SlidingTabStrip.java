/*
 * Shows a horizontally scrolling row of text tabs, with a gradient indicator bar under the
 * selected tab and an optional thin line along the bottom. notifyDataSetChanged builds one
 * TextView per title inside an internal LinearLayout, taking the count from a ViewPager adapter or
 * from the list. Selection changes come from tab clicks through updatePosition, or from the
 * pager's onPageSelected through PageListener. Both paths restyle the old and new tab, animate the
 * indicator's center from currentPosition's tab to the new one by writing mIndicatorLineRect each
 * frame, and scroll the strip to center the new tab. dispatchDraw then paints that rectangle over
 * the children.
 */
package com.taobao.kepler2.common.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taobao.kepler.utils.DensityUtils;

import java.util.List;

import appinfo.ViewStyleable;

public class SlidingTabStrip extends HorizontalScrollView implements ValueAnimator.AnimatorUpdateListener {

    /**
     * onTouchDown fires on every ACTION_DOWN and ACTION_MOVE, so it repeats throughout a drag;
     * onTouchUp fires on ACTION_UP and ACTION_CANCEL.
     */
    public interface TabTouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    /**
     * Receives the clicked tab's index before the strip changes its selection.
     */
    public interface TabClickListener {
        void onClick(int position);
    }

    /**
     * The dimension defaults below are in dp; the constructor converts them to pixels and then
     * lets styled attributes override them.
     */
    private int scrollOffset = 52;
    private int indicatorHeight = 3;
    private int indicatorMarginBottom = 0;
    private int indicatorWidth = 20;
    /**
     * Gradient colors across the indicator; the two defaults are equal, so the bar is solid unless
     * attributes set them apart.
     */
    private int indicatorStartColor = 0xFFFF5033;
    private int indicatorEndColor = 0xFFFF5033;
    private boolean showIndicator = true;
    /**
     * Corner radius passed to drawRoundRect; the attribute read truncates its pixel fallback to
     * int.
     */
    private float indicatorRouned = 1.5f;
    private boolean drawBottomLine = true;

    private int tabHeight = 32;

    private int tabTextSize = 16;
    private int tabActiveTextSize = 16;

    private int tabTextColor = 0xFF8C8C8C;
    private int tabActiveTextColor = 0xFF3D3D3D;

    private int tabPadding = 10;
    private boolean tabActiveTextBold = false;
    /**
     * When true, every tab gets width 0 with weight 1, so the tabs split the strip's width
     * equally.
     */
    private boolean shouldExpand;
    private boolean textAllCaps = false;

    /**
     * Index of the tab the indicator and styles were last moved to; the animation start point is
     * read from it, so it must be updated only after startIndicatorAnim runs.
     */
    private int currentPosition = 0;
    private int tabCount;
    private boolean mIsClickEvent = false;

    /**
     * At most one indicator animator runs: startIndicatorAnim cancels the previous one before
     * creating another.
     */
    private ValueAnimator animator;
    /**
     * Filled with each tab's on-screen rectangle to detect a start tab that is scrolled out of
     * view.
     */
    private final Rect mStartViewRect = new Rect();
    private final Rect mEndViewRect = new Rect();
    private final Rect mMyRect = new Rect();
    private final int mAnimDuration = 200;
    private View startView;
    private View endView;
    private long mAnimStartTime;
    private int mStartViewX, mEndViewX;
    private float mAnimationRatio;
    /**
     * Last list passed to notifyDataSetChanged; supplies tab titles and the getTabSize count.
     */
    private List<String> mTabEditModels;

    /**
     * Pixel width of the default display, read once in the constructor.
     */
    private int screenWidth = 0;

    /**
     * Indicator bounds in scroll-content coordinates, so the bar moves with the tabs when the
     * strip scrolls.
     */
    private final RectF mIndicatorLineRect = new RectF();
    private final PageListener pageListener = new PageListener();

    /**
     * Receives every pager callback after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener delegateListener;
    private final LinearLayout tabsContainer;
    private ViewPager pager;

    private final Paint indicatorPaint;
    private final Paint linePaint;

    private TabTouchListener tabTouchListener;
    private TabClickListener tabClickListener;

    public SlidingTabStrip(Context context) {
        this(context, null);
    }

    private void initTouchListener() {
        // Returning false leaves the event to HorizontalScrollView, so scrolling and tab clicks
        // still work.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        if(tabTouchListener != null ){
                            tabTouchListener.onTouchDown();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        if(tabTouchListener != null ){
                            tabTouchListener.onTouchUp();
                        }
                        break;
                    }
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The context must be an Activity, because it is cast to read the display metrics; any other
     * context throws ClassCastException.
     */
    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab container to the viewport width when the tabs are
        // narrower than the strip.
        setFillViewport(true);
        setWillNotDraw(false);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        tabsContainer.setLayoutParams(params);
        addView(tabsContainer);

        // Converting before the attribute reads makes an absent attribute fall back to the dp
        // default in pixels; text sizes also go through dp here, not sp.
        scrollOffset = DensityUtils.dp2px(context, scrollOffset);
        indicatorHeight = DensityUtils.dp2px(context, indicatorHeight);
        indicatorMarginBottom = DensityUtils.dp2px(context, indicatorMarginBottom);
        indicatorRouned = DensityUtils.dp2px(context, indicatorRouned);
        indicatorWidth = DensityUtils.dp2px(context, indicatorWidth);
        tabTextSize = DensityUtils.dp2px(context, tabTextSize);
        tabActiveTextSize = DensityUtils.dp2px(context, tabActiveTextSize);
        tabPadding = DensityUtils.dp2px(context, tabPadding);
        tabHeight = DensityUtils.dp2px(context, tabHeight);

        //读配置
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleable.SlidingTabStrip);

        // Indices are positions in ViewStyleable.SlidingTabStrip; each getter falls back to the
        // pixel value computed above.
        scrollOffset = a.getDimensionPixelOffset(10, scrollOffset);

        indicatorHeight = a.getDimensionPixelSize(5, indicatorHeight);
        indicatorWidth = a.getDimensionPixelSize(9, indicatorWidth);
        indicatorStartColor = a.getColor(8, indicatorStartColor);
        indicatorEndColor = a.getColor(4, indicatorEndColor);
        indicatorMarginBottom = a.getDimensionPixelSize(3, indicatorMarginBottom);
        indicatorRouned = a.getDimensionPixelSize(6, (int)indicatorRouned);

        tabTextSize = a.getDimensionPixelSize(19, tabTextSize);
        tabActiveTextSize = a.getDimensionPixelSize(14, tabActiveTextSize);
        tabTextColor = a.getColor(18, tabTextColor);
        tabActiveTextColor = a.getColor(13, tabActiveTextColor);
        tabPadding = a.getDimensionPixelSize(17, tabPadding);
        tabHeight = a.getDimensionPixelSize(16, tabHeight);

        // Bold text and the bottom line fall back to literal constants rather than to the field
        // defaults.
        tabActiveTextBold = a.getBoolean(12, false);
        shouldExpand = a.getBoolean(11, shouldExpand);
        textAllCaps = a.getBoolean(20, textAllCaps);
        showIndicator = a.getBoolean(7, showIndicator);
        drawBottomLine = a.getBoolean(2, true);

        // The TypedArray is released here and must not be read afterwards.
        a.recycle();

        //indicateLine画笔
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        // The shader uses canvas coordinates from x=0 to indicatorWidth, mirrored beyond them, so
        // the colors seen under the bar depend on its x position rather than following the bar.
        indicatorPaint.setShader(new LinearGradient(0, indicatorHeight / 2, indicatorWidth, indicatorHeight / 2, new int[] {
            indicatorStartColor, indicatorEndColor
        }, null, Shader.TileMode.MIRROR));

        //底部小于细线画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        // The bottom line's color is fixed and not configurable.
        linePaint.setColor(Color.parseColor("#dddddd"));

        initTouchListener();
    }

    /**
     * With a pager attached, the pager's current item is the selection; otherwise currentPosition
     * is.
     */
    private int getCurrentItem() {
        if (pager != null) {
            return pager.getCurrentItem();
        }
        return currentPosition;
    }

    /**
     * Holds a tab's horizontal margins, produced by getItemMarginByIndex.
     */
    public static class ItemMargin {
        public int leftMargin = 0;
        public int rightMargin = 0;

        public void setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
        }

        public void setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
        }

        public static int getLeftMargin(ItemMargin margin) {
            return margin.leftMargin;
        }

        public static int getRightMargin(ItemMargin margin) {
            return margin.rightMargin;
        }

        public static void setLeftMarginOf(ItemMargin margin, int leftMargin) {
            margin.leftMargin = leftMargin;
        }

        public static void setRightMarginOf(ItemMargin margin, int rigthMargin) {
            margin.rightMargin = rigthMargin;
        }
    }

    /**
     * With tabCount 3 and tabPadding 10dp: tab 0 gets left 18dp and right 20dp, tab 1 gets right
     * 20dp, and tab 2 gets only right 18dp. The last-tab test runs first, so a single tab gets
     * only the 18dp right margin.
     */
    private ItemMargin getItemMarginByIndex(int index) {
        final ItemMargin itemMargin = new ItemMargin();
        if (index == tabCount - 1) {
            //last
            ItemMargin.setRightMarginOf(itemMargin, DensityUtils.dp2px(getContext(), 18f));
        } else if (index == 0) {
            ItemMargin.setLeftMarginOf(itemMargin, DensityUtils.dp2px(getContext(), 18f));
            ItemMargin.setRightMarginOf(itemMargin, tabPadding * 2);
        } else {
            ItemMargin.setRightMarginOf(itemMargin, tabPadding * 2);
        }
        return itemMargin;
    }

    /**
     * Out-of-range positions leave lp unapplied. addTab relies on tabCount already holding the new
     * count when tabs are built.
     */
    private void updateTabLayoutParams(int position, View tab, LinearLayout.LayoutParams lp) {
        if (position >= 0 && position < tabCount) {
            ItemMargin itemMargin = getItemMarginByIndex(position);
            lp.leftMargin = ItemMargin.getLeftMargin(itemMargin);
            lp.rightMargin = ItemMargin.getRightMargin(itemMargin);
            tab.setLayoutParams(lp);
        }
    }

    private void addTab(final int position, View tab) {
        tab.setFocusable(true);
        // The click captures its index, tells tabClickListener, and then moves the selection.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tabClickListener != null){
                    tabClickListener.onClick(position);
                }
                updatePosition(position);
            }
        });
        LinearLayout.LayoutParams layoutParams;
        // In expand mode the tabs share the width by weight; otherwise each wraps its text, is
        // centered, and gets 2dp vertical padding.
        if (shouldExpand) {
            layoutParams = new LinearLayout.LayoutParams(0, tabHeight, 1.0f);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tabHeight);
            layoutParams.gravity = Gravity.CENTER;
            tab.setPadding(0, DensityUtils.dp2px(getContext(), 2f), 0, DensityUtils.dp2px(getContext(), 2f));
        }
        updateTabLayoutParams(position, tab, layoutParams);
        tabsContainer.addView(tab);
    }

    /**
     * No text style is set here; updateTabSytles styles every tab after they are all added.
     */
    private void addTextTab(final int position, String title) {
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine();

        addTab(position, textView);
    }

    /**
     * The old tab is reset and the new one highlighted only if the old child is a TextView, and
     * the new child is then cast to TextView. Scrolling runs whether or not the styles changed.
     */
    private void doSelectAction(int newPosition, int oldPosition) {
        if (newPosition < tabsContainer.getChildCount() && oldPosition < tabsContainer.getChildCount()) {
            View tabView = tabsContainer.getChildAt(oldPosition);
            if (tabView instanceof TextView) {
                // 将之前的textView颜色还原
                TextView textView = (TextView)tabView;
                setupTabTextStyle(textView);
                // 选中的textViwe颜色设置为选中状态
                textView = (TextView)tabsContainer.getChildAt(newPosition);
                setupActiveTextStyle(textView);
            }
        }

        scrollToChild(newPosition);
    }

    /**
     * Animates the indicator center from currentPosition's tab to newView, so callers must call it
     * before changing currentPosition.
     */
    private void startIndicatorAnim(View newView) {
        if (getCurrentItem() >= tabsContainer.getChildCount() || tabsContainer.getChildCount() == 0) {
            return;
        }

        if (!showIndicator) {
            return;
        }

        startView = tabsContainer.getChildAt(currentPosition);
        if (startView == null) {
            return;
        }

        endView = newView;
        mIsClickEvent = true;

        mAnimStartTime = 0;
        // getLeft is relative to the tab container, so these centers are in scroll-content
        // coordinates.
        int startCenterX = startView.getLeft() + startView.getMeasuredWidth() / 2;
        int endCenterX = endView.getLeft() + endView.getMeasuredWidth() / 2;
        startView.getGlobalVisibleRect(mStartViewRect);
        endView.getGlobalVisibleRect(mEndViewRect);

        // A start tab lying wholly left of the screen makes the bar slide in from just past the
        // left edge; one whose left edge lies beyond screenWidth starts the bar at screenWidth.
        if (mStartViewRect.right < 0) {
            startCenterX = -startView.getMeasuredWidth() / 2;
        }

        int startX = mStartViewRect.left > screenWidth ? screenWidth : startCenterX;
        // Cancelling stops the old animator, so two animators never write mIndicatorLineRect at
        // once.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(startX, endCenterX);
        animator.setDuration(mAnimDuration);
        animator.addUpdateListener(this);
        animator.start();
    }

    /**
     * Stretches and then shrinks the bar between two tabs according to the swipe offset. Only left
     * and right are set; top and bottom keep the values from the last onAnimationUpdate.
     */
    private void startScrollAnim(int fromPosition, float positionOffset) {
        // When the reported position is the current tab, the swipe heads to the next tab;
        // otherwise it heads back to fromPosition.
        int newPosition = fromPosition == currentPosition ? (fromPosition + 1) : fromPosition;
        if (newPosition < 0 || newPosition >= tabsContainer.getChildCount()) {
            return;
        }

        if (!showIndicator) {
            return;
        }

        View startView = tabsContainer.getChildAt(currentPosition);
        View endView = tabsContainer.getChildAt(newPosition);

        // Half-widths of both tabs; for widths 100 and 80 px, diff = 50 + 40 = 90.
        int diff = startView.getMeasuredWidth() / 2 + endView.getMeasuredWidth() / 2;

        int left_start = startView.getLeft() + startView.getMeasuredWidth() / 2 - indicatorWidth / 2;
        int right_start = left_start + indicatorWidth;
        int left_end = endView.getLeft() + endView.getMeasuredWidth() / 2 - indicatorWidth / 2;
        int right_end = left_end + indicatorWidth;

        // Moving right with offset 0.25 and diff 90, the right edge grows by 90*0.25*2 = 45. After
        // 0.5 the right edge sits at the target and the left edge follows.
        if (newPosition > currentPosition) {
            if (positionOffset < 0.5f) {
                mIndicatorLineRect.left = left_start;
                mIndicatorLineRect.right = right_start + diff * positionOffset * 2.0f;
            } else {
                mIndicatorLineRect.right = right_end;
                mIndicatorLineRect.left = left_start + diff * (positionOffset - 0.5f) * 2.0f;
            }
        } else {
            // Moving left mirrors this. Offsets above 0.5 move the left edge away from the
            // target's left, and below 0.5 the right edge draws in from the start tab.
            if (positionOffset > 0.5f) {
                mIndicatorLineRect.right = right_start;
                mIndicatorLineRect.left = left_end + diff * Math.abs((0.5f - positionOffset) * 2.0f);
            } else {
                mIndicatorLineRect.left = left_end;
                mIndicatorLineRect.right = right_start - diff * Math.abs((0.5f - positionOffset) * 2.0f);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams containerLp = tabsContainer.getLayoutParams();
        containerLp.height = tabHeight;
        tabsContainer.setLayoutParams(containerLp);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(tabHeight + indicatorHeight + indicatorMarginBottom * 2,
            MeasureSpec.EXACTLY));
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Frames whose center is at most half the bar width are skipped, leaving the bar where it
        // was. At indicatorWidth 40px, centers of 20px or less are ignored; the half uses integer
        // division.
        if ((Float)animator.getAnimatedValue() <= indicatorWidth / 2) {
            return;
        }
        mIndicatorLineRect.left = (int)((Float)animator.getAnimatedValue() - indicatorWidth / 2);
        mIndicatorLineRect.right = mIndicatorLineRect.left + indicatorWidth;

        // The vertical bounds are recomputed every frame from the current height, so the bar sits
        // indicatorMarginBottom above the bottom edge.
        mIndicatorLineRect.bottom = getHeight() - indicatorMarginBottom;
        mIndicatorLineRect.top = mIndicatorLineRect.bottom - indicatorHeight;
        invalidate();

        // On the last frame the listeners are detached from the animator that produced it.
        if (animator.getAnimatedFraction() == 1.0f) {
            animator.removeAllUpdateListeners();
        }
    }

    /**
     * A tab left 300, width 100, in a strip 400 wide gives scrollX 300 + 50 - 200 = 150.
     * HorizontalScrollView's scrollTo clamps negative or oversized targets. Negative positions are
     * not guarded.
     */
    public void scrollToChild(int position) {

        if (tabsContainer == null || tabsContainer.getChildCount() == 0 || position >= tabsContainer.getChildCount()) {
            return;
        }

        View tab = tabsContainer.getChildAt(position);
        int offset = tab.getMeasuredWidth();

        // animate so that the tab's center ends up in the middle of the strip
        ObjectAnimator oa = ObjectAnimator.ofInt(this, "scrollX", new int[] {
            tab.getLeft() + offset / 2 - getWidth() / 2
        });
        oa.setDuration(300);
        oa.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The indicator is drawn after the children, so it paints over the tabs.
        super.dispatchDraw(canvas);
        if (tabsContainer.getChildCount() > 0) {
            canvas.drawRoundRect(mIndicatorLineRect, indicatorRouned, indicatorRouned, indicatorPaint);
        }

        if (drawBottomLine) {
            // The line spans the wider of the strip and its content, so it reaches the end of
            // scrolled-off tabs.
            canvas.drawLine(0, getHeight(), Math.max(getWidth(), tabsContainer.getWidth()), getHeight(),
                linePaint);
        }
    }

    /**
     * Returns true when there is a pager with an adapter or a non-empty list to build tabs from.
     */
    private boolean checkPager(List<String> tabList) {
        if ((pager != null && pager.getAdapter() != null) || (tabList != null && tabList.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Titles are always read from tabList, even when the count comes from the pager adapter, so
     * the list needs at least that many entries.
     */
    public void notifyDataSetChanged(List<String> tabList) {
        if (!checkPager(tabList)) {
            return;
        }

        tabsContainer.removeAllViews();
        mTabEditModels = tabList;
        // tabCount is set before any tab is added, because updateTabLayoutParams checks positions
        // against it.
        tabCount = 0;

        if (pager != null && pager.getAdapter() != null) {
            tabCount = pager.getAdapter().getCount();
        } else {
            tabCount = tabList.size();
        }
        for (int i = 0; i < tabCount; i++) {
            String title = mTabEditModels.get(i);

            addTextTab(i, title);
        }

        // Tab positions are known only after layout, so the first indicator placement and scroll
        // wait for the next global layout. The listener removes itself on its first call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                currentPosition = getCurrentItem();
                startIndicatorAnim(tabsContainer.getChildAt(currentPosition));
                scrollToChild(currentPosition);
            }
        });

        updateTabSytles();

        // The adapter is notified only after the tabs are rebuilt and styled.
        if (pager != null && pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
        }
    }

    private void setupActiveTextStyle(TextView tab) {
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabActiveTextSize);
        // Fake bold thickens the active tab's glyphs without changing the typeface.
        tab.getPaint().setFakeBoldText(tabActiveTextBold);
        tab.setTextColor(tabActiveTextColor);
    }

    private void setupTabTextStyle(TextView tab) {
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.getPaint().setFakeBoldText(false);
        tab.setTextColor(tabTextColor);
    }

    /**
     * With a pager, the item is set without smooth scrolling; the pager's onPageSelected then
     * drives the indicator through PageListener once setViewPager has registered it. Without a
     * pager, repeating the current position does nothing.
     */
    public void updatePosition(int position) {
        if (pager != null) {
            pager.setCurrentItem(position, false);
            updateTabSytles();
        } else {
            if (position != currentPosition) {
                if (position < tabsContainer.getChildCount()) {
                    startIndicatorAnim(tabsContainer.getChildAt(position));
                }
                doSelectAction(position, currentPosition);
                currentPosition = position;
            }
        }
    }

    /**
     * Margins are reapplied and every tab gets the base style, then only the selected index gets
     * the active style.
     */
    public void updateTabSytles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = v instanceof TextView ? (TextView)v : null;
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)tab.getLayoutParams();
                setupTabTextStyle(tab);
                updateTabLayoutParams(i, tab, lp);

                if (getCurrentItem() == i) {
                    setupActiveTextStyle(tab);
                } else {
                    setupTabTextStyle(tab);
                }
                tab.setAllCaps(textAllCaps);
            }
        }
    }

    /**
     * Counts the last list, not the pager adapter.
     */
    public int getTabSize() {
        return mTabEditModels == null ? 0 : mTabEditModels.size();
    }

    /**
     * The pager gets pageListener added, so its page changes move the indicator and restyle the
     * tabs.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegateListener = listener;
    }

    /**
     * Handles selection changes from the pager and forwards each callback to delegateListener.
     */
    public class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegateListener != null) {
                delegateListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegateListener != null) {
                delegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            // Repeated selection of the same page skips the animation, but the delegate is still
            // told.
            if (currentPosition != position) {
                startIndicatorAnim(tabsContainer.getChildAt(position));
                doSelectAction(position, currentPosition);
                currentPosition = position;
            }
            if (delegateListener != null) {
                delegateListener.onPageSelected(position);
            }
        }

    }

    public void setOnTabTouchListener(TabTouchListener listener) {
        this.tabTouchListener = listener;
    }

    public void setTabClickListener(TabClickListener listener){
        this.tabClickListener = listener;
    }
}
