/*
 * Turns a vertical RecyclerView into a wheel picker with a highlighted selection band. onMeasure
 * records the first child's height, derives the band from the adapter's selected offset and sizes
 * the view to the adapter's visible row count. onScrolled re-marks each child as inside or outside
 * the band. After a finger lifts, a 30 ms polling runnable waits for scrolling to stop and snaps
 * to a whole row. The adapter must implement DatePickerCallback and the layout manager must be a
 * LinearLayoutManager, since both are cast without checks.
 */
package com.alibaba.garbero.basic.picker.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.garbero.basic.api.ColorResources;

import app.picker.DatePickerCallback;

import android.taobao.windvane.util.ScreenUtil;

import option.OptionItem;

public class DatePickerView extends RecyclerView {
    /**
     * Created once on attach, so an adapter line color only applies if the adapter is set before
     * attachment.
     */
    public Paint dividerPaint;

    /**
     * Row height in pixels, taken once from the first measured child; while it is 0, drawing,
     * snapping and selection do nothing.
     */
    public int itemHeight;

    /**
     * Band bounds in pixels from this view's top: itemHeight 40 with selected offset 1 gives 40 to
     * 80.
     */
    public int selectionTop;
    public int selectionBottom;

    public int scrollDistance;
    public Runnable scrollChecker;
    public boolean tbPicker = false;

    public int itemOffset = 1;

    /**
     * Set by any touch event and never reset in this class; forwarded to the adapter on each item
     * update.
     */
    public boolean touched = false;

    public DatePickerView(@NonNull Context context) {
        this(context, null);
    }

    public DatePickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollChecker();
    }

    public final void initScrollChecker() {
        // Polls until scrolling stops, then snaps to the nearest item
        scrollChecker = new Runnable() {
            @Override
            public void run() {

                int newScroll = getScrollYDistance();
                // A changed reading means the list is still moving, so the new value is stored and
                // the check is posted again.
                if (scrollDistance != newScroll) {
                    scrollDistance = getScrollYDistance();
                    postDelayed(scrollChecker, 30);
                } else if (itemHeight > 0) {
                    // Example with itemHeight 40: distance 95 leaves 15, under half, so it scrolls
                    // back 15 to 80; distance 110 leaves 30 and scrolls forward 10 to 120.
                    int scrollOffset = scrollDistance % itemHeight;
                    if (scrollOffset == 0) {
                        return;
                    }
                    if (scrollOffset >= itemHeight / 2) {
                        smoothScrollBy(0, itemHeight - scrollOffset);
                    } else if (scrollOffset < itemHeight / 2) {
                        smoothScrollBy(0, -scrollOffset);
                    }
                }
            }
        };
    }

    public void doDraw(Canvas canvas) {
        if (itemHeight > 0) {
            canvas.drawRect(0, selectionTop, getWidth(), selectionBottom, dividerPaint);
        }
    }

    /**
     * A child is active when its center (top plus half the row height, halved as an int) lies
     * strictly inside the band; top 40 with itemHeight 40 gives center 60, inside 40 to 80.
     */
    public final void updateItemStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float itemTop = child.getTop();
            float relCenter = itemTop + itemHeight / 2;
            boolean isActiveChild = selectionTop < relCenter && relCenter < selectionBottom;
            updateItem(getChildAt(i), isActiveChild);
        }
    }

    /**
     * Uses the same center test and returns the tag of the first child in the band, or null when
     * none is, as before measurement.
     */
    public OptionItem getSelectedData() {
        OptionItem selectedData = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float itemTop = child.getTop();
            float relCenter = itemTop + itemHeight / 2;
            boolean isActiveChild = selectionTop < relCenter && relCenter < selectionBottom;
            if (isActiveChild) {
                selectedData = (OptionItem) getChildAt(i).getTag();
                break;
            }
        }

        return selectedData;
    }

    /**
     * Assumes every row has the first visible row's height: position 2, height 40 and top -15 give
     * 80 + 15 = 95.
     */
    private int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        if (layoutManager == null) {
            return 0;
        }

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisiblePosition);
        if (firstVisibleItemView == null) {
            return 0;
        }

        int itemHeight = firstVisibleItemView.getHeight();
        int itemTop = firstVisibleItemView.getTop();
        return firstVisiblePosition * itemHeight - itemTop;
    }

    /**
     * Band bounds are computed only while one of them is 0, so a later change to the adapter's
     * offset does not move them.
     */
    public final void measureItemHeight() {
        if (getChildCount() > 0) {
            if (itemHeight == 0) {
                itemHeight = getChildAt(0).getMeasuredHeight();
            }

            if (selectionTop == 0 || selectionBottom == 0) {
                selectionTop = itemHeight * getItemSelectedOffset();
                selectionBottom = itemHeight * (getItemSelectedOffset() + 1);
            }
        }
    }

    /**
     * Records the current offset first so the first poll has a value to compare against.
     */
    public final void scheduleScrollCheck() {
        scrollDistance = getScrollYDistance();
        postDelayed(scrollChecker, 30);
    }

    public final void updateItem(View view, boolean isEnable) {
        DatePickerCallback adapter = (DatePickerCallback) getAdapter();
        if (adapter != null) {
            adapter.updateDatePickerView(view, isEnable, touched);
        }
    }

    private int getItemSelectedOffset() {
        DatePickerCallback adapter = (DatePickerCallback) getAdapter();
        if (adapter != null) {
            return adapter.getSelectedItemOffset();
        }
        return 1;
    }

    private int getVisibleItemNumber() {
        DatePickerCallback adapter = (DatePickerCallback) getAdapter();
        if (adapter != null) {
            return adapter.getVisibleItemNumber();
        }
        return 3;
    }

    public final void initDividerPaint() {
        if (dividerPaint == null) {
            dividerPaint = new Paint();
            dividerPaint.setColor(getLineColor());
            dividerPaint.setStrokeWidth(ScreenUtil.dpToPx(1.0F));
        }
    }

    /**
     * An adapter color of 0 is treated as unset and replaced by the colorPrimary resource.
     */
    private int getLineColor() {
        DatePickerCallback adapter = (DatePickerCallback) getAdapter();
        if (adapter == null || adapter.getLineColor() == 0) {
            return getResources().getColor(ColorResources.colorPrimary);
        }

        return adapter.getLineColor();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initDividerPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        measureItemHeight();
        int measuredWidth = getMeasuredWidth();
        // Height is forced to itemHeight times the visible row count, e.g. 40 × 3 = 120, and is 0
        // until a child has been measured.
        setMeasuredDimension(measuredWidth, itemHeight * getVisibleItemNumber());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateItemStates();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            scheduleScrollCheck();
        }
        touched = true;
        return super.onTouchEvent(e);
    }

    public boolean isTbPicker() {
        return tbPicker;
    }

    public void setTbPicker(boolean tbPicker) {
        this.tbPicker = tbPicker;
    }

}
