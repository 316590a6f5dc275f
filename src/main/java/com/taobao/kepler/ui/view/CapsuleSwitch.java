/*
 * A two-cell segmented switch that draws an orange capsule highlight behind the selected cell and
 * slides it with a Rebound spring. A tap is turned into a cell index, which becomes the spring's
 * end value. Each spring update converts the spring value into a pixel offset in mStartX and
 * redraws, and onDraw paints the highlight at that offset, with rounded ends at the edges,
 * followed by the labels. mCellWidth is only computed in onDraw, so tap handling and the spring
 * mapping depend on at least one draw having happened. The spring listener is registered only
 * while the view is attached.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;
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
import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.KpiChartLandscapeActivity;
import com.taobao.kepler.ui.view.capsule.CapsuleItem;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class CapsuleSwitch extends View implements SpringListener {

    private static final String TAG = CapsuleSwitch.class.getSimpleName();

    private final int mHeight;
    /**
     * Preferred width of one cell (80dp), used only when the width is not EXACTLY.
     */
    private final int mItemWidth; //每个胶囊开关的节点宽度

    private List<CapsuleItem> mItems;
    private int mItemCount = 0;

    /**
     * Index of the selected item; its label is drawn in white.
     */
    private int mPos = 0; //从0开始
    /**
     * Lets the first onDraw place the highlight from mPos before any spring update has set
     * mStartX.
     */
    private boolean mPosInitialized = false; //位置是否被初始化
    private Paint mPaint;
    private int mTextColor = 0xFFF69018;
    private int mTextSize;
    /**
     * Set in each onDraw as width / item count; it stays 0 until the first draw.
     */
    private int mCellWidth = 0;
    private TextPaint mTextPaint;
    private Rect mTextBounds;
    /**
     * Left x of the highlight in pixels, written by onSpringUpdate and read by onDraw.
     */
    private int mStartX = 0;
    private CapsuleItemClickListener mItemClickListener;
    private GestureDetectorCompat mGestureDetector;

    public CapsuleSwitch(Context context) {
        this(context, null);
    }

    public CapsuleSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapsuleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeight = DensityUtils.dp2px(36, getContext());
        mItemWidth = DensityUtils.dp2px(80, getContext());
        mTextSize = DensityUtils.dp2px(12, getContext());
        init();
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
        // Sets the current value rather than the end value, so the highlight moves to the new cell
        // without the slide animation.
        mSpring.setCurrentValue(pos);
    }

    private SpringSystem mSpringSystem;
    private Spring mSpring;

    private void init() {
        // The spring's value is measured in cells: 0 is the first item, 1 is the second.
        mSpringSystem = SpringSystem.create();
        mSpring = mSpringSystem.createSpring();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.capsule_background));
        mTextBounds = new Rect();

        //add touch listener
        mGestureDetector = new GestureDetectorCompat(getContext(), new TapGestureListener());

        // Default items; setData can replace them.
        mItems = new ArrayList<>();
        mItems.add(new CapsuleItem("实时数据", KpiChartLandscapeActivity.StateEum.RealTimeDataState.value));
        mItems.add(new CapsuleItem("报表数据", KpiChartLandscapeActivity.StateEum.ReportDataState.value));
        mItemCount = mItems.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int nodeWidth = 0; //每个节点的宽度
        int totalWidth = 0; //总的宽度
        int totalHeight = 0;
        if (mItems != null && mItems.size() > 0) {
            nodeWidth = mItemWidth;
            totalWidth = nodeWidth * mItems.size();
            totalHeight = mHeight; //固定高度
        }
        // Unless the size is EXACTLY, the content size is used, which is item count times 80dp
        // wide by 36dp high (160dp for two items), or 0x0 when the list is empty.
        int finalWidth = widthMode != MeasureSpec.EXACTLY ? totalWidth : widthSize;
        int finalHeight = heightMode != MeasureSpec.EXACTLY ? totalHeight : heightSize;
        setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (mItems == null || mItems.size() == 0) {
            return;
        }
        final int width = getWidth();
        final int height = getHeight();
        final int count = mItems.size();

        // Example used in the comments below: width 240, height 36, two items, giving cellWidth
        // 120, radius 18, leftEdge 18 and rightEdge 240-120-18 = 102.
        int cellWidth = width / count;
        mCellWidth = cellWidth;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFA7A09);

        int circleRadius = height / 2;

        int rectWidth = cellWidth;

        final int leftEdge = height / 2;
        final int rightEdge = width - rectWidth - height / 2;

        // Runs only on the first draw; after that, mStartX comes only from the spring.
        if (!mPosInitialized) {
            if (mPos == 0) {
                mStartX = 0;
            } else {
                mStartX = mCellWidth * mPos;
            }
            mPosInitialized = true;
        }
        // Near the left end: the circle at mStartX supplies the rounded left cap and the rect
        // starts at the circle's centre. With mStartX 0, the circle covers 0..36 and the rect
        // covers 18..120 (width 120-18+0), so the highlight fills exactly the first cell.
        if (mStartX < leftEdge) { // ")|"
            float x = mStartX;
            float remainRectWidth = rectWidth - leftEdge + x;

            canvas.save();
            canvas.translate(mStartX, 0);
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, mPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(leftEdge, 0);
            canvas.drawRect(new RectF(0, 0, remainRectWidth, height), mPaint);
            canvas.restore();

        } else if (mStartX >= leftEdge && mStartX <= rightEdge) { //|  |
            canvas.save();
            canvas.translate(mStartX, 0);
            canvas.drawRect(new RectF(0, 0, rectWidth, height), mPaint);
            canvas.restore();
        } else { // |)
            float x = mStartX;
            float remainRectWidth = rectWidth - (x - rightEdge);

            canvas.save();
            canvas.translate(mStartX, 0);
            canvas.drawRect(new RectF(0, 0, remainRectWidth, height), mPaint);
            canvas.restore();

            canvas.save();
            canvas.translate(mStartX + rectWidth - height, 0);
            canvas.drawCircle(circleRadius, circleRadius, circleRadius, mPaint);
            canvas.restore();
        }
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        int x = 0;
        for (int i = 0; i < count; i++) {
            mTextPaint.setColor(mTextColor);
            if (i == mPos) {
                mTextPaint.setColor(0xFFFFFFFF);
            }
            CapsuleItem capsuleItem = mItems.get(i);
            mTextPaint.getTextBounds(capsuleItem.name, 0, capsuleItem.name.length(), mTextBounds);
            // Centres each label horizontally in its cell. Because ascent is negative, (height -
            // descent - ascent) / 2 places the baseline so the glyphs sit vertically centred.
            canvas.drawText(capsuleItem.name, x + (cellWidth - mTextBounds.width()) / 2, (height - mTextPaint.descent() - mTextPaint.ascent()) / 2, mTextPaint);
            x += cellWidth;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is removed in onDetachedFromWindow, so spring updates invalidate the view
        // only while it is attached.
        mSpring.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mSpring.removeListener(this);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Maps linearly from 0..count to 0..count*cellWidth, which works out to value * cellWidth.
        // With cellWidth 120, a spring value of 0.5 during the slide gives mStartX 60.
        float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, (double) mItemCount, 0, mItemCount * mCellWidth);
        mStartX = (int) mappedValue;
        String message = "redraw startX=" + mStartX;
        invalidate();
    }

    @Override
    public void onSpringActivate(Spring spring) {
    }

    @Override
    public void onSpringAtRest(Spring spring) {
    }

    @Override
    public void onSpringEndStateChange(Spring spring) {
    }

    /**
     * A null list is ignored. Otherwise the list is replaced and requestLayout is called so the
     * content width is measured again for the new item count.
     */
    public void setData(List<CapsuleItem> items) {
        if (items != null) {
            mItems = items;
            mItemCount = mItems.size();
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector, and its result decides whether the event is
        // consumed.
        return mGestureDetector.onTouchEvent(event);
    }

    public void setOnItemClickListener(CapsuleItemClickListener listener) {
        mItemClickListener = listener;
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims ACTION_DOWN. Without it the rest of the gesture would not
            // reach this view and onSingleTapUp would never fire.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            final float x = event.getX();
            // The index is truncated from the tap position. With x 130 and mCellWidth 120, mPos
            // becomes 1.
            mPos = (int) (x / mCellWidth);
            // Changing the end value starts the slide, and onSpringUpdate then moves mStartX frame
            // by frame.
            mSpring.setEndValue(mPos);
            final String log = "touch x=" + x + ";cellWidth=" + mCellWidth + ";pos=" + mPos;
            if (mItemClickListener != null) {
                if (mPos == 0) {
                    KeplerUtWidget.utWidget(getContext().getClass(), "Tab_RealTime");
                } else if (mPos == 1) {
                    KeplerUtWidget.utWidget(getContext().getClass(), "Tab_History");
                }
                // The listener receives the tapped item's value, not its index, and is called only
                // when an item exists at that index.
                if (mPos < mItems.size())
                    mItemClickListener.onItemClick(mItems.get(mPos).value);
            }
            return true;
        }

    }

    public interface CapsuleItemClickListener {
        void onItemClick(int type);
    }

    /**
     * Returns the value of the selected item, or Integer.MIN_VALUE when the list is null or has no
     * item at mPos.
     */
    public int getCurVal() {
        int retVal = Integer.MIN_VALUE;
        if (mItems != null) {
            if (mPos < mItems.size()) {
                retVal = mItems.get(mPos).value;
            }
        }
        return retVal;
    }
}
