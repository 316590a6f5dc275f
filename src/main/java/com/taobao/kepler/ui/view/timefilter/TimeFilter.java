/*
 * Draws a horizontal segmented selector: a pill-shaped outline split into equal cells, with a
 * filled slider behind the selected label. A single tap turns the touch x into a cell index. That
 * index becomes the selection and the end value of a Rebound spring. Each spring update converts
 * the spring value into the slider's pixel offset startX and redraws. cellWidth is recomputed on
 * every draw and is shared by the tap, spring and drawing code, so taps and animation depend on at
 * least one draw having happened. Taps also send a tracking event and pass the tapped item's value
 * to the registered listener.
 */
package com.taobao.kepler.ui.view.timefilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.core.view.GestureDetectorCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeFilter extends View implements SpringListener {

    private static final String TAG = TimeFilter.class.getSimpleName();
    /**
     * 弹力系统
     */
    private SpringSystem springSystem;
    /**
     * 滚动弹簧
     */
    private Spring spring;
    /**
     * 边框笔
     */
    private Paint strokePaint;
    /**
     * 填充笔
     */
    private Paint fillPaint;
    /**
     * 文本笔
     */
    private TextPaint textPaint;
    /**
     * 矩形区域
     */
    private Rect textBounds;
    /**
     * 手势探测
     */
    private GestureDetectorCompat gestureDetector;

    private String pageName;

    /**
     * 过滤项
     */
    private List<TimeFilterItem> items;
    /**
     * 过滤数量
     */
    private int itemCount = 0;
    /**
     * Index that was selected before the latest tap; saved on each tap.
     */
    private int lastPosition = 0;
    /**
     * Index of the selected cell; the white label moves to it at once, while the slider only
     * reaches it as the spring settles.
     */
    private int position = 0;
    /**
     * 边框宽度
     */
    private final int strokeWidth = DimenUtils.dp2px(1, getContext());
    /**
     * 本view 固定高度
     */
    private final int itemHeight = DimenUtils.dp2px(36, getContext());
    /**
     * 每一个单项占据的宽度 固定宽度
     */
    private final int itemWidth = DimenUtils.dp2px(80, getContext());
    /**
     * 文本颜色
     */
    private int textColor = 0xFFF69018;
    /**
     * 文本字号
     */
    private int textSize = DimenUtils.dp2px(14, getContext());
    /**
     * 每一个格子的宽度
     */
    private int cellWidth = 0;
    /**
     * 起始x
     */
    private int startX = 0;

    /**
     * 点击监听
     */
    private TimeFilterItemClickListener itemClickListener;

    //点击监听
    public interface TimeFilterItemClickListener {
        /**
         * Receives the value field of the tapped item, not its index.
         */
        void onItemClick(int type);
    }

    public TimeFilter(Context context) {
        this(context, null);
    }

    public TimeFilter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    private void init() {
        // The spring starts at rest at 0, which matches position 0, so the slider begins on the
        // first cell.
        springSystem = SpringSystem.create();//new Spring in system
        spring = springSystem.createSpring();//create a spring

        //初始化画笔
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        //设置文本框
        textBounds = new Rect();

        //初始化手势识别
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureHandler());

        //设置数据
        items = new ArrayList<>();
        // Default items with values 0, 1 and 2; setData replaces them.
        items.add(new TimeFilterItem("今日vs昨日", 0));
        items.add(new TimeFilterItem("过去7天", 1));
        items.add(new TimeFilterItem("过去14天", 2));
        // itemCount must follow items because onSpringUpdate uses it to map the spring value.
        itemCount = items.size();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int desiredWidth = 0;
        int desiredHeight = 0;

        int itemWidth = this.itemWidth;
        int itemHeight = this.itemHeight;

        // The desired size is fixed at itemWidth per item by itemHeight, so three items give 240dp
        // by 36dp; it applies in any mode other than EXACTLY, and an empty list gives 0 by 0.
        if (items != null && items.size() > 0) {
            //宽度定死 高度定死
            desiredWidth = itemWidth * items.size();
            desiredHeight = itemHeight;
        }
        //测量自己的宽
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : desiredWidth;
        //测量自己的高
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize : desiredHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for an empty list, which also keeps the cell width division below from
        // dividing by zero.
        if (items == null || items.size() == 0) {
            return;
        }
        int measureWidth = getWidth();
        int measureHeight = getHeight();
        int width = measureWidth;
        int height = measureHeight;
        // cellWidth uses integer division, so 721px over 3 items gives 240 and one pixel is left
        // over; taps and spring updates read this value.
        int count = items.size();
        //格子的宽度
        cellWidth = width / count;
        //画边框
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(0xFFFA7A09);
        //画圆弧
        canvas.save();
        // Shifting by strokeWidth and shrinking the rect by two strokes keeps the outline inside
        // the view; a corner radius of half the inner height rounds the ends fully.
        canvas.translate(strokeWidth, strokeWidth);
        canvas.drawRoundRect(new RectF(0 /*偏移了*/, 0, width - strokeWidth * 2, height - strokeWidth * 2),
                height / 2 - strokeWidth, height / 2 - strokeWidth, strokePaint);
        canvas.restore();

        //画格子
        for (int i = 1; i < count; i++) {
            canvas.save();
            canvas.translate(cellWidth * (i), strokeWidth);
            canvas.drawLine(0, 0, 0, height - strokeWidth * 2, strokePaint);
            canvas.restore();
        }

        //画滑动块
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFA7A09);

        // The slider takes one of three shapes so it follows the pill outline: a round left cap
        // near the left end, a plain rect in the middle, and a round right cap near the right end.
        int bValue = height / 2; //左边界
        int eValue = width - cellWidth - height / 2;

        // Left case: with height 108, cellWidth 240 and startX 0, bValue is 54, the circle covers
        // 0..108 and the rect starts at 54 with width 186, so the slider still ends at
        // startX+cellWidth.
        if (startX < bValue) {
            int wLe = cellWidth - bValue + startX; // 中部宽
            //画半圆
            canvas.save();
            canvas.translate(startX, 0);
            canvas.drawCircle(height / 2, height / 2, height / 2 - strokeWidth, fillPaint);
            canvas.restore();
            //画中部
            canvas.save();
            canvas.translate(bValue, strokeWidth);
            canvas.drawRect(new RectF(0, 0, wLe, height - strokeWidth * 2), fillPaint);
            canvas.restore();

        } else if (startX >= bValue && startX <= eValue) {
            int wCe = cellWidth; // 中部宽
            canvas.save();
            canvas.translate(startX, strokeWidth);
            canvas.drawRect(new RectF(0, 0, wCe, height - strokeWidth * 2), fillPaint);
            canvas.restore();
        } else {
            // Right case: with width 720, cellWidth 240, height 108 and startX 480, eValue is 426,
            // the rect covers 480..666 and the circle is centered at 666, so the slider never
            // passes the outline's right end.
            int wRi = cellWidth - (startX - eValue); // 中部宽

            //画中部
            canvas.save();
            canvas.translate(startX, strokeWidth);
            canvas.drawRect(new RectF(0, 0, wRi, height - strokeWidth * 2), fillPaint);
            canvas.restore();

            //画半圆
            canvas.save();
            canvas.translate(startX + cellWidth - height, 0);
            canvas.drawCircle(height / 2, height / 2, height / 2 - strokeWidth, fillPaint);
            canvas.restore();
        }

        //画字
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        int baseLeft = 0;
        for (int i = 0; i < count; i++) {
            textPaint.setColor(textColor);
            // Only the selected index is drawn white; the others use textColor.
            if (i == position) {
                textPaint.setColor(Color.WHITE);
            }
            TimeFilterItem item = items.get(i);
            textPaint.getTextBounds(item.name, 0, item.name.length(), textBounds);
            // x centers the measured text width in its cell; y centers the line between ascent and
            // descent, which works because ascent is negative.
            canvas.drawText(item.name,
                    baseLeft + (cellWidth - textBounds.width()) / 2,
                    (height - textPaint.descent() - textPaint.ascent()) / 2f,
                    textPaint);
            baseLeft = baseLeft + cellWidth;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is only registered while the view is attached, so a detached view stops
        // receiving spring updates.
        spring.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        spring.removeListener(this);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        //当刷新时, 更新一次
        double value = spring.getCurrentValue();
        // Maps a spring value in 0..itemCount to 0..itemCount*cellWidth, which is the value times
        // cellWidth: a value of 1.5 with cellWidth 240 gives startX 360.
        this.startX = (int) (float) SpringUtil.mapValueFromRangeToRange(value, 0, itemCount, 0, itemCount * cellWidth);
        String temp = "redraw startX=" + startX;
        invalidate();
    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    public void setData(List<TimeFilterItem> data) {
        // Null is ignored. The list is stored by reference, and position is kept, so getCurVal
        // guards against position being past the end.
        if (data == null) {
            return;
        }
        items = data;
        itemCount = items.size();
        // requestLayout makes onMeasure recompute the width from the new item count.
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the gesture detector, and its result is what this view
        // returns.
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnItemClickListener(TimeFilterItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getCurVal() {
        // Returns the selected item's value, or Integer.MIN_VALUE when position is past the end of
        // the list.
        if (items != null && position < items.size()) {
            return items.get(position).value;
        }
        return Integer.MIN_VALUE;
    }

    private class GestureHandler extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down claims the gesture; otherwise the view would get no further
            // events and no tap would be reported.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float x = e.getX();
            lastPosition = position;
            // Truncating the touch x divided by cellWidth gives the cell index: x 300 with
            // cellWidth 240 gives 1. The spring then animates toward that index.
            position = (int) (x / cellWidth);
            spring.setEndValue(position);
            String tips = "touch x=" + x + ";cellWidth=" + cellWidth + ";pos=" + position;
            // Tracking and the callback run only when a listener is set; indexes 0 to 3 have
            // tracking keys, and other indexes send none.
            if (itemClickListener != null) {
                //track
                if (position == 0) {
                    KeplerUtWidget.utWidget(getContext().getClass(), "Effect_Last2");
                } else if (position == 1) {
                    KeplerUtWidget.utWidget(getContext().getClass(), "Effect_Last7");
                } else if (position == 2) {
                    KeplerUtWidget.utWidget(getContext().getClass(), "Effect_Last14");
                } else if (position == 3) {
                    KeplerUtWidget.utWidget(getContext().getClass(), "Effect_Last30");
                }
                // A tap beyond the last cell is not passed to the listener.
                if (position < items.size()) {
                    itemClickListener.onItemClick(items.get(position).value);
                }
            }

            return true;
        }
    }
}
