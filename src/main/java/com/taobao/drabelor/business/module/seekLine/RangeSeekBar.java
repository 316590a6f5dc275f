/*
 * Draws a two-thumb range selector over a horizontal strip and turns touch drags into a chosen
 * sub-range of absoluteMin..absoluteMax. The selection is held as normalizedMin and normalizedMax
 * fractions from 0 to 1. valueToPixel maps these fractions to x coordinates for onDraw, and
 * pixelToNormalized maps a touch x back to a fraction, keeping the two thumbs at least a
 * minCutTime-sized gap apart. Thumb bitmaps are decoded on a pool thread and handed to the view on
 * the main thread, and onDraw draws nothing until the overlays arrive. onTouchEvent picks a thumb
 * on down, moves it through trackTouchEvent, and reports down, optional move, and up to the
 * listener as absolute long values.
 */
package com.taobao.drabelor.business.module.seekLine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.DrawableRes;

import java.text.DecimalFormat;

import threads.MainThread;

/**
 * 这个widget以图形方式显示一个最小值和最大值的范围。
 *
 * 设计用来允许用户通过触摸来操作每个滑块.
 */
public class RangeSeekBar extends View {
    /**
     * 相对应的滑块字符串定义.
     */
    public static final String TAG = "RangeSeekBar";
    /**
     * Marks that no pointer is being tracked; ACTION_DOWN replaces it with the real pointer id.
     */
    public static final int INVALID_POINTER_ID = 255;

    /**
     * Used by onPointerUp to pull the pointer index out of getAction(); for an action of 0x0106,
     * (0x0106 & 0xff00) >> 8 gives index 1.
     */
    public static final int ACTION_POINTER_INDEX_MASK = 0x0000ff00,
            ACTION_POINTER_INDEX_SHIFT = 8;

    /**
     * Identifies which thumb the current gesture moves; a null currentThumb means the gesture hit
     * neither thumb.
     */
    public enum Thumb {
        MIN, MAX
    }

    /**
     * minThumb, maxThumb and pressedThumb stay null until loadBitmaps posts its results;
     * pressedThumb is only drawn when drawThumb gets pressed=true.
     */
    public Bitmap maxThumb;
    public Bitmap minThumb;
    public Bitmap pressedThumb;
    public Paint fillPaint;
    public Paint paint;
    /**
     * Top offset for the thumbs, the overlay and the shade rectangle; drawThumb uses pressedY only
     * for a pressed thumb.
     */
    public float normalY = 0f;
    public float pressedY = 0f;
    public final float defaultOffset = 0f;
    /**
     * Scaled thumb width in pixels, set on the main thread after loading; it stays 0 until then,
     * so the edge snaps in pixelToNormalized have no effect before that.
     */
    public int thumbWidth;
    public Bitmap thumbOverlay;
    public int minThumbRes;
    public int maxThumbRes;
    public int thumbOverlayRes;
    public int shadeColor;
    public int tintColor;
    /**
     * Two thirds of thumbWidth using int division, e.g. 33 px gives 22; isCloseTo and
     * isCloseToInnerEdge multiply it by their touchMultiple.
     */
    public float touchTolerance;

    /**
     * Cached horizontally stretched copy of overlayTrans, together with the scale it was built
     * for, so onDraw rebuilds it only when the selection width changes.
     */
    public Bitmap scaledOverlay;
    private float scaledPercentage;
    public Bitmap overlayTrans;
    public Bitmap overlayBlack;
    /**
     * Both rects are allocated once and refilled on every draw, so onDraw allocates neither.
     */
    public RectF selectedRect;
    public Rect textBounds;

    public int saveLayerId;

    /**
     * 代表绝对最小值和最大值.
     */
    public double absoluteMin;
    /**
     * Values are treated as milliseconds by the drawn duration text, which divides by 1000 and
     * appends "s"; onTouchEvent and pixelToNormalized also compare this against minCutTime and
     * 300000.
     */
    public double absoluteMax;
    /**
     * Minimum pixel gap between the thumbs; pixelToNormalized recomputes it on every call.
     */
    public double rangePixels = 1.0d;

    /**
     * 代表调用者选择的当前最小值和最大值
     */
    public double normalizedMin = 0d;
    /**
     * The setters keep 0 <= normalizedMin <= normalizedMax <= 1.
     */
    public double normalizedMax = 1d;
    /**
     * Shortest selection allowed, in the same units as absoluteMin and absoluteMax; it is turned
     * into a pixel gap in pixelToNormalized.
     */
    public long minCutTime = 3000L;
    /**
     * minTime and maxTime are fractions of the width minus two thumb widths, written by
     * pixelToNormalized and saved or restored with the instance state.
     */
    public double minTime = 0d;
    public double maxTime = 1d;

    public int activePointerId = INVALID_POINTER_ID;


    public Thumb currentThumb;
    public boolean dragging;
    public int touchSlop;
    public float lastTouchX;
    /**
     * When true, every ACTION_MOVE and every setNormalizedInValue call also notifies the listener,
     * not only down and up.
     */
    public boolean notifyWhileDragging = false;
    public OnRangeSeekBarChangeListener listener;
    /**
     * While true, onTouchEvent hands every event to View without changing the selection.
     */
    public boolean touchDown;
    /**
     * Set by pixelToNormalized when a thumb was stopped by the minimum gap, and passed to the
     * listener in its isMin argument.
     */
    public boolean limitReached;
    /**
     * absoluteMax is divided by speed when computing the pixel gap; at speed 2 the effective
     * length halves, so the minimum gap in pixels doubles.
     */
    public double speed = 1d;
    public boolean touchEnabled = true;
    public boolean showTime = true;

    /**
     * 滑动范围改变回调接口
     */
    public interface OnRangeSeekBarChangeListener {
        /**
         * action is the MotionEvent action being reported; change is true only for the calls made
         * from setNormalizedInValue.
         */
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean isMin,
                                         Thumb pressedThumb, boolean change);

        /**
         * Called on each touch when the whole range is no longer than minCutTime, with the smaller
         * of minCutTime and the current selection length.
         */
        void onReachMin(long minTime);
    }

    /**
     * These three constructors only pass through to View; only the long constructor below sets the
     * range, resources and paints.
     */
    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeSeekBar(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax, int minResId, int maxResId,
                        int minOverLayId, int shade, int tintColor) {
        super(context);
        // 初始化最大和最小值
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.minThumbRes = minResId;
        this.maxThumbRes = maxResId;
        this.thumbOverlayRes = minOverLayId;
        this.shadeColor = shade;
        this.tintColor = tintColor;
        // Focusable in touch mode so the view can take focus when touched.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Created here because onDraw writes into them on every frame.
        selectedRect = new RectF();
        textBounds = new Rect();
        initPaints();
    }


    /**
     * 初始化paints以便在将来的drawing中重用.
     */
    public final void initPaints() {
        // Distance a finger must travel before ACTION_MOVE starts a drag that was not already
        // running.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#ffffff"));
        // Decoding and scaling run off the main thread; loadBitmaps posts the finished bitmaps
        // back to the main thread itself.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                loadBitmaps();
            }
        });
    }

    /**
     * 加载滑块图片并按dp比例缩放.
     */
    public final void loadBitmaps() {
        // The max thumb and overlay are cut to the min thumb's width and height and scaled with
        // the same matrix, so all three come out the same size.
        Bitmap srcMin = BitmapFactory.decodeResource(getResources(), minThumbRes);
        Bitmap srcMax = BitmapFactory.decodeResource(getResources(), maxThumbRes);
        Bitmap srcOverlay = BitmapFactory.decodeResource(getResources(), thumbOverlayRes);

        int thumbWidth = srcMin.getWidth();
        int thumbHeight = srcMin.getHeight();
        // Target size is 11 x 39 dp; at density 3 this is (int)(33 + 0.5) = 33 by (int)(117 + 0.5)
        // = 117 px.
        final int newThumbWidth = dip2px(11);
        int newThumbHeight = dip2px(39);
        Matrix matrix = new Matrix();
        matrix.postScale(newThumbWidth * 1.f / thumbWidth, newThumbHeight * 1.f / thumbHeight);
        final Bitmap newMin = Bitmap.createBitmap(srcMin, 0, 0, thumbWidth, thumbHeight, matrix, true);
        final Bitmap newMax = Bitmap.createBitmap(srcMax, 0, 0, thumbWidth, thumbHeight, matrix, true);
        final Bitmap newOverlay = Bitmap.createBitmap(srcOverlay, 0, 0, thumbWidth, thumbHeight, matrix, true);

        // The black and transparent overlays are used at their decoded size; only the transparent
        // one is stretched later, in scaleOverlay.
        final Bitmap newBlack = BitmapFactory.decodeResource(getResources(), DrawableRes.lf_upload_overlay_black);
        final Bitmap newTrans = BitmapFactory.decodeResource(getResources(), DrawableRes.lf_upload_overlay_trans);
        // All fields are assigned together on the main thread, so onDraw never sees part of a
        // bitmap set, then a redraw is requested.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                minThumb = newMin;
                maxThumb = newMax;
                thumbOverlay = newOverlay;
                pressedThumb = newMin;
                RangeSeekBar.this.thumbWidth = newThumbWidth;
                // Int arithmetic, so a 33 px thumb gives 22 px of tolerance.
                touchTolerance = RangeSeekBar.this.thumbWidth * 2 / 3;
                overlayBlack = newBlack;
                overlayTrans = newTrans;
                invalidate();
            }
        });
    }

    //  绘图.
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Nothing is drawn until loadBitmaps has delivered both overlays.
        if (overlayTrans == null || overlayBlack == null) {
            return;
        }

        float minScreen = valueToPixel(normalizedMin);
        float maxScreen = valueToPixel(normalizedMax);

        // Stretch factor that makes the overlay span exactly from min to max; a 540 px selection
        // over a 1080 px overlay gives 0.5. When the thumbs coincide it is 0 and the whole block
        // is skipped.
        float scalePro = (maxScreen - minScreen) / overlayTrans.getWidth();
        if (scalePro > 0) {
            try {
                scaleOverlay(scalePro);
                canvas.drawBitmap(scaledOverlay, minScreen, normalY, paint);
                // The shade is inset 15 px from each thumb and drawn at alpha 76 of 255, about
                // 30%; its bottom is the black overlay's height.
                paint.setColor(shadeColor);// 选中范围的透明度
                paint.setAlpha(76);
                canvas.drawRect(minScreen + 15.0F, normalY, maxScreen - 15.0F,
                        overlayBlack.getHeight(), paint);
                selectedRect.set(minScreen, 0, maxScreen, getHeight());

                Paint.FontMetrics fm = paint.getFontMetrics();
                // Offset from the vertical centre to the text baseline, (bottom - top) / 2 -
                // bottom, so the text sits centred on selectedRect.
                float preDrawY = (fm.bottom - fm.top) / 2 - fm.bottom;
                float drawY = selectedRect.centerY() + preDrawY;

                paint.setColor(Color.WHITE);
                paint.setAlpha(255);
                paint.setTextSize(50);
                if (showTime) {
                    // Selected length in seconds; a selection from 2000 to 7500 is drawn as
                    // "5.5s".
                    String strSel = ((float) this.getSelectedMaxValue() - (float) this.getSelectedMinValue()) / 1000
                            + "s";
                    paint.getTextBounds(strSel, 0, strSel.length(), this.textBounds);
                    int textSpacing = (int) (this.textBounds.right - this.textBounds.left);
                    // Centres the text by moving left by half its measured width.
                    canvas.drawText(strSel, selectedRect.centerX() - textSpacing / 2, drawY, paint);
                }

                // Thumbs are drawn last so they sit above the overlay, shade and text; both are
                // drawn unpressed.
                if (minThumb != null && maxThumb != null) {
                    // 绘制thumbs
                    drawThumb(valueToPixel(normalizedMin), false, canvas,
                            true, minScreen, maxScreen);
                    drawThumb(valueToPixel(normalizedMax), false, canvas,
                            false, minScreen, maxScreen);
                }
            } catch (Exception e) {
                // Any exception while drawing is logged with the overlay size and scale, and the
                // rest of the frame is skipped.
                TLog.loge("Drabelor", TAG, "IllegalArgumentException--" +
                        "width=" + overlayTrans.getWidth() + "Height=" + overlayTrans.getHeight() + "scalePro=" + scalePro);
            }
        }
    }

    public final void scaleOverlay(float percentage) {
        // The overlay is rebuilt only when the percentage differs from the one it was last
        // scaled to.
        if (scaledOverlay == null || percentage != scaledPercentage) {
            scaledPercentage = percentage;
            Matrix matrix = new Matrix();
            // Scales only horizontally; the overlay keeps its height.
            matrix.postScale(percentage, 1f);
            scaledOverlay = Bitmap.createBitmap(overlayTrans, 0, 0, overlayTrans.getWidth(), overlayTrans.getHeight(),
                    matrix, true);
        }
    }

    /**
     * 覆盖这个方法，让这个控件在自动尺寸.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 处理用户在XML中指定高度的情况或权重的填充
        int defaultWidth = 300;
        // These defaults apply only when a dimension is UNSPECIFIED; EXACTLY and AT_MOST both use
        // the size the parent gives.
        int defaultHeight = 120;

        int width;
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = defaultWidth;
        } else {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = defaultHeight;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        // Expects the Bundle built by onSaveInstanceState; the keys must match the ones written
        // there.
        Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
        minTime = bundle.getDouble("MIN_TIME");
        maxTime = bundle.getDouble("MAX_TIME");
    }

    /**
     * 保存当前的目前sceenShot信息,这样我们可以从这个sceenShot中恢复.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // Wraps View's own state under "SUPER" next to both fractions and both time fractions.
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        bundle.putDouble("MIN_TIME", minTime);
        bundle.putDouble("MAX_TIME", maxTime);
        return bundle;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Checks run in order: touch switched off drops the event, touchDown or multi-finger
        // events go to View, and a disabled view drops the event.
        if (!touchEnabled) {
            return false;
        }
        if (touchDown) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() > 1) {
            return super.onTouchEvent(event);
        }
        if (!isEnabled()) {
            return false;
        }
        // 达到最小值不接受滑动后的回调
        if (absoluteMax <= minCutTime) {
            if (listener != null) {
                listener.onReachMin(Math.min(minCutTime, this.getSelectedMaxValue() - this.getSelectedMinValue()));
            }
            return super.onTouchEvent(event);
        }

        int pointerIndex;
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // 仅处理第一个手指, 忽略其他手指
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                lastTouchX = event.getX(pointerIndex);
                // A touch away from both thumbs is passed to View and starts no drag.
                currentThumb = getThumbAt(lastTouchX);
                if (currentThumb == null) {
                    return super.onTouchEvent(event);
                }
                setPressed(true);
                startDragging();
                // The thumb jumps to the finger at once, and the parent is then stopped from
                // taking over the gesture.
                trackTouchEvent(event);
                this.requestParentDisallowIntercept();
                //回调开始滑动
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                            MotionEvent.ACTION_DOWN, limitReached, currentThumb, false);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Moves are ignored when the gesture started away from both thumbs or after
                // ACTION_UP has cleared currentThumb.
                if (currentThumb != null) {
                    // 移动控件,如果我们有一个活跃的thumb
                    if (dragging) {
                        trackTouchEvent(event);
                    } else {
                        // 滑动
                        final int fingerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(fingerIndex);
                        // A drag that was not started on down begins only once the finger has
                        // moved more than touchSlop from lastTouchX.
                        if (Math.abs(x - lastTouchX) > touchSlop) {
                            // 超过滑动触发距离
                            setPressed(true);
                            invalidate();
                            startDragging();
                            trackTouchEvent(event);
                            requestParentDisallowIntercept();
                        }
                    }
                    //回调滑动改变时的值
                    if (notifyWhileDragging && listener != null) {
                        listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                                MotionEvent.ACTION_MOVE, limitReached, currentThumb, false);
                    }

                }
                break;

            case MotionEvent.ACTION_UP:
                // Both branches apply the final position; the tap branch wraps it in start and
                // stop, so dragging is false afterwards either way.
                if (dragging) {
                    // 正在滑动
                    trackTouchEvent(event);
                    stopDragging();
                    // 设置'pressed' thumb为null.
                    setPressed(false);
                } else {
                    // TAP事件
                    startDragging();
                    trackTouchEvent(event);
                    stopDragging();
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                            MotionEvent.ACTION_UP, limitReached, currentThumb, false);
                }
                currentThumb = null; //逻辑上，up以后就应该什么都不处理了，所以把currentThumb置null
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getPointerCount() - 1;
                lastTouchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            }

            // On cancel the thumb stays where it was last tracked; only the dragging and pressed
            // flags are cleared, and no listener call is made.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                //如果浏览过多，手势可能变成CANCEL
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(event);
                invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * If the lifted pointer was the tracked one, tracking moves to the other of the first two
     * pointers and lastTouchX is reset to its x.
     */
    public final void onPointerUp(MotionEvent event) {
        final int pointerIndex = (event.getAction() & ACTION_POINTER_INDEX_MASK) >> ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            /*
            * 此指针上,将改变移动到其他指针上
            * */
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastTouchX = event.getX(newPointerIndex);
            activePointerId = event.getPointerId(newPointerIndex);
        }
    }

    /**
     * 触摸事件处理程序
     */
    public final void trackTouchEvent(MotionEvent event) {
        // Events with more than one pointer leave the selection unchanged.
        if (event.getPointerCount() > 1) {
            // 仅仅响应第一根手指
            return;
        }

        final int pointerIndex = event.findPointerIndex(activePointerId);
        float x;
        // findPointerIndex returns -1 when the id is no longer in the event, and getX then throws;
        // the catch drops that event.
        try {
            x = event.getX(pointerIndex);
        } catch (Exception e) {
            return;
        }

        // The setters clamp the new fraction against the other thumb, so the two thumbs never
        // cross.
        if (Thumb.MIN.equals(currentThumb)) {
            final double value = pixelToNormalized(x, 0);
            setNormalizedMinValue(value);
        } else if (Thumb.MAX.equals(currentThumb)) {
            final double value = pixelToNormalized(x, 1);
            setNormalizedMaxValue(value);
        }
    }

    /**
     * 求最大范围
     *
     * @param thumbIndex 左滑块 = 0,  右滑块 = 1;
     * @param x          preTouch Point X value
     * @return double x value
     */
    public final double pixelToNormalized(float x, int thumbIndex) {
        // Before layout the width is 0, and returning 0 avoids dividing by it.
        final int pixelRange = getWidth();
        if (pixelRange <= 0) {
            return 0;
        }
        limitReached = false;
        double pixelValue = x;
        float normalizedToPixelForMinValueScreen = valueToPixel(normalizedMin);
        float normalizedToPixelForMaxValueScreen = valueToPixel(normalizedMax);

        // Minimum gap in pixels; 3000 ms of a 0..60000 range at speed 1 on a 1000 px view gives
        // 3000 / 60000 * 1000 = 50 px.
        double minCutPixel = ((double) minCutTime / (absoluteMax / speed - absoluteMin)) * pixelRange;
        // Up to 300000 the gap is rounded, e.g. round(50 + 0.5) = 51; above that it is kept to
        // four decimals through DecimalFormat.
        if (absoluteMax <= 300 * 1000) {
            rangePixels = Math.round(minCutPixel + 0.5);
        } else {
            DecimalFormat df = new DecimalFormat("0.0000");//格式化小数
            String pixel = df.format(minCutPixel);//返回的是String类型
            rangePixels = Double.parseDouble(pixel);
        }

        if (thumbIndex == 0) {
            //手指在左滑块内边缘,直接返回当前normalized
            final boolean cloneToInnerMin = isCloseToInnerEdge(x, normalizedMin, 0);
            if (cloneToInnerMin) {
                return normalizedMin;
            }
            // Space between the max thumb and the right edge, never negative.
            float maxLengthPixel = (getWidth() - normalizedToPixelForMaxValueScreen) >= 0 ?
                    (getWidth() - normalizedToPixelForMaxValueScreen) : 0;
            // Rightmost x for the min thumb: the max thumb's x minus the gap; width 1000, max at
            // 800 and gap 51 give 1000 - (200 + 51) = 749.
            double maxLimitPixel = getWidth() - (maxLengthPixel + rangePixels);
            if (pixelValue > normalizedToPixelForMinValueScreen) {
                //向右移动滑块
                pixelValue = pixelValue - normalizedToPixelForMinValueScreen + normalizedToPixelForMinValueScreen;
            } else if (pixelValue <= normalizedToPixelForMinValueScreen) {
                //向左移动滑块
                pixelValue = normalizedToPixelForMinValueScreen
                        - (normalizedToPixelForMinValueScreen - pixelValue);
            }
            // A drag past the limit is stopped at the limit and flagged through limitReached.
            if (pixelValue > maxLimitPixel) {
                //如果移动大于选中的距离
                limitReached = true;
                pixelValue = maxLimitPixel;
            }
            double minWidth = 0;
            // Within two thirds of a thumb of the left edge the thumb snaps to 0; for a 33 px
            // thumb that is below 22 px.
            if (pixelValue < minWidth + thumbWidth * 2 / 3) {
                pixelValue = 0;
            }
            // minTime divides by width minus two thumb widths, while the return value divides by
            // the full width; for x 749 on 1000 px the return is 0.749.
            minTime = Math.min(1d, Math.max(0d, (double) (pixelValue - minWidth) / (pixelRange - thumbWidth * 2)));
            return Math.min(1d, Math.max(0d, (double) (pixelValue - minWidth) / (float) (pixelRange - minWidth)));
        }
        //手指在右滑块附近,直接返回当前normalized
        final boolean cloneToInnerMax = isCloseTo(x, normalizedMax, 0);
        if (cloneToInnerMax) {
            return normalizedMax;
        }
        // Largest allowed distance from the right edge to the max thumb; min at 200 and gap 51
        // give 749, so the max thumb cannot go left of 251.
        double maxLengthPixel = normalizedToPixelForMinValueScreen;
        maxLengthPixel = getWidth() - (maxLengthPixel + rangePixels);
        if (pixelValue > normalizedToPixelForMaxValueScreen) {
            //向右移动滑块
            pixelValue = pixelValue - normalizedToPixelForMaxValueScreen + normalizedToPixelForMaxValueScreen;
        } else if (pixelValue <= normalizedToPixelForMaxValueScreen) {
            //向左移动滑块
            pixelValue = normalizedToPixelForMaxValueScreen
                    - (normalizedToPixelForMaxValueScreen - pixelValue);
        }

        double maxWidth = getWidth() - pixelValue;
        // Going past that distance stops the thumb at width minus the limit and sets limitReached.
        if (maxWidth > maxLengthPixel) {
            //向左滑动超过最小间距时限制位置
            limitReached = true;
            pixelValue = getWidth() - maxLengthPixel;
            maxWidth = maxLengthPixel;
        }
        // Within two thirds of a thumb of the right edge the thumb snaps to the full width, and
        // its distance from the edge becomes 0.
        if (maxWidth < thumbWidth * 2 / 3) {
            pixelValue = getWidth();
            maxWidth = 0;
        }
        // maxTime is 1 minus the distance from the right edge over width minus two thumb widths,
        // clamped to 0..1.
        maxTime = Math.min(1d, Math.max(0d, 1d - (maxWidth - 0) / (double) (pixelRange - thumbWidth * 2)));
        return Math.min(1d, Math.max(0d, (double) (pixelValue - 0) / (float) (pixelRange - 0)));

    }

    public void setMin_cut_time(long min_cut_time) {
        this.minCutTime = min_cut_time;
    }

    /**
     * 根据值返回displayable value 例如，如果绝对的最大值是1240，它会返回1236,价值为0.99
     *
     * @param normalized
     * @return
     */
    public final long normalizedToValue(double normalized) {
        // Linear map truncated toward zero; with a 0..60000 range, 0.25 gives 15000.
        return (long) (absoluteMin + normalized * (absoluteMax - absoluteMin));
    }

    public final double valueToNormalized(long value) {
        if (0 == absoluteMax - absoluteMin) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        // Inverse of normalizedToValue and not clamped; the setters below clamp the result to
        // 0..1.
        return (value - absoluteMin) / (absoluteMax - absoluteMin);
    }

    /**
     * 设置滑动条区域normalised minimum value
     * The View将会invalidate自己，不需要调用 invalidate().
     *
     * @param value
     */
    public void setNormalizedMinValue(double value) {
        // The value is first capped at normalizedMax, then limited to 0..1.
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));
        invalidate();
    }

    /**
     * 设置滑动条区域normalised maximum value
     * The View将会invalidate自己，不需要调用 invalidate().
     *
     * @param value
     */
    public void setNormalizedMaxValue(double value) {
        // The value is first raised to at least normalizedMin, then limited to 0..1.
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));
        invalidate();
    }

    /**
     * more description {@link #setNormalizedMinValue(double)}
     */
    public void setSelectedMinValue(long value) {
        // With a zero-length range the min thumb is pinned to 0.
        if (0 == (absoluteMax - absoluteMin)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * more description {@link #setNormalizedMaxValue(double)}
     */
    public void setSelectedMaxValue(long value) {

        // With a zero-length range the max thumb is pinned to 1.
        if (0 == (absoluteMax - absoluteMin)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }


    /**
     * 保存监听范围滑动值改变的监听
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setTouchEnable(boolean enable) {
        this.touchEnabled = enable;
    }

    /**
     * 根据触摸位置返回对应的滑块
     */
    public final Thumb getThumbAt(float x) {
        // Hit area is twice touchTolerance on each side of a thumb's coordinate, e.g. 44 px for a
        // 33 px thumb.
        final boolean cloneTouchMin = isCloseTo(x, normalizedMin, 2d);
        final boolean cloneTouchMax = isCloseTo(x, normalizedMax, 2d);
        if (cloneTouchMin && cloneTouchMax) {
            // When both thumbs are in reach, a touch on the right half picks MIN and a touch on
            // the left half picks MAX.
            return x / getWidth() > 0.5f ? Thumb.MIN : Thumb.MAX;
        } else if (cloneTouchMin) {
            return Thumb.MIN;
        } else if (cloneTouchMax) {
            return Thumb.MAX;
        }
        return null;
    }

    // 处理点击事件
    public final boolean isCloseTo(float x, double value, double touchMultiple) {
        float screenCoord = valueToPixel(value);
        return Math.abs(x - screenCoord) <= touchTolerance * touchMultiple;
    }

    /**
     * 左滑块判断内点击，判断点击一坨还是向左向右滑动
     *
     * @param x
     * @param value
     * @param touchMultiple
     * @return
     */
    public final boolean isCloseToInnerEdge(float x, double value, double touchMultiple) {
        float screenCoord = valueToPixel(value);
        // Measures from the min thumb's right edge, its coordinate plus thumbWidth, because the
        // min thumb is drawn to the right of its coordinate.
        return Math.abs(x - screenCoord - thumbWidth) <= touchTolerance * touchMultiple;
    }

    /**
     * 转换成绘制用的pixel坐标位置
     *
     * @param normalized
     * @return
     */
    public final float valueToPixel(double normalized) {
        // Maps 0..1 onto the width inside the padding; for example, with no padding on a 1000 px
        // view, 0.5 maps to 500.
        return (float) (getPaddingLeft() + normalized * (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    //把value转成pixel
    public int dip2px(int dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so the pixel count is rounded to the nearest whole number.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 绘制圆形的algo，在pressedThumb的前面,如果有一个选择.
     *
     * @param screenCoord
     * @param pressed
     * @param canvas
     */
    public final void drawThumb(float screenCoord, boolean pressed, Canvas canvas, boolean isLeft, float left, float right) {
        // The min thumb is drawn to the right of its coordinate and the max thumb to the left of
        // it, so both sit inside the selection.
        float drawX = screenCoord - (isLeft ? 0 : thumbWidth);
        float drawY = pressed ? pressedY : normalY;

        Bitmap buttonToDraw = pressed ? pressedThumb : (isLeft ? minThumb : maxThumb);
        // A tint of -1, the same int as opaque white, draws the thumb untinted.
        if (-1 == tintColor) {
            canvas.drawBitmap(buttonToDraw, drawX, drawY, paint);
        } else {
            // An offscreen layer lets the SRC_IN fill colour only the pixels the thumb bitmap
            // covered.
            saveLayerId = canvas.saveLayer(drawX, drawY, drawX + buttonToDraw.getWidth(),
                    drawY + buttonToDraw.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(buttonToDraw, drawX, drawY, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint.setColor(tintColor);
            canvas.drawRect(drawX, drawY, drawX + buttonToDraw.getWidth(), drawY + buttonToDraw.getHeight(), paint);
            // The transfer mode is cleared so later draws with the shared paint blend normally.
            paint.setXfermode(null);
            canvas.restoreToCount(saveLayerId);
        }

        // The overlay is drawn over the thumb in both the tinted and untinted paths.
        canvas.drawBitmap(thumbOverlay, drawX, drawY, paint);

    }

    public void startDragging() {
        dragging = true;
    }

    public void stopDragging() {
        dragging = false;
    }


    /**
     * 通知界面,指明所有的请求父母的布局不使用这个时,处理了touch事件
     */
    public final void requestParentDisallowIntercept() {
        // Only the direct parent is asked; it passes the request further up the view tree.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }


    public boolean isNotifyWhileDragging() {
        return notifyWhileDragging;
    }

    public long getSelectedMinValue() {
        return normalizedToValue(normalizedMin);
    }

    public long getSelectedMaxValue() {
        return normalizedToValue(normalizedMax);
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    private int getValueLength() {
        return getWidth() - thumbWidth * 2;
    }

    /**
     * Stores the new resources before loadBitmaps reads them on the pool thread; after loading,
     * another redraw is posted to the main thread.
     */
    public void setCustomRes(int minThumb, int maxThumb, int overlay, int shadeColor, int tintColor) {
        this.minThumbRes = minThumb;
        this.maxThumbRes = maxThumb;
        this.thumbOverlayRes = overlay;
        this.shadeColor = shadeColor;
        this.tintColor = tintColor;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                loadBitmaps();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        postInvalidate();
                    }
                });
            }
        });

    }

    public void setTouchDown(boolean touchDown) {
        this.touchDown = touchDown;
    }

    /**
     * These setters change the range only; the fractions stay, so the selected long values shift
     * and no redraw is requested.
     */
    public void setAbsoluteMaxValuePrim(double absoluteMaxValuePrim) {
        this.absoluteMax = absoluteMaxValuePrim;
    }

    public void setAbsoluteMinValuePrim(double absoluteMinValuePrim) {
        this.absoluteMin = absoluteMinValuePrim;
    }


    // 只触发一次重绘
    public void setNormalizedInMaxValue(float currentMS) {
        // Only queues a redraw; the selection fields are not changed.
        post(new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        });
    }

    /**
     * Treats both arguments as touch x positions on the view's queue: min is converted and clamped
     * first, then max is clamped against the new min.
     */
    public void setNormalizedInValue(final float minPixel, final float maxPixel) {
        post(new Runnable() {
            @Override
            public void run() {
                normalizedMin = Math.max(0d, Math.min(1d, Math.min(pixelToNormalized(minPixel, 0), normalizedMax)));

                normalizedMax = Math.max(0d, Math.min(1d, Math.max(pixelToNormalized(maxPixel, 1), normalizedMin)));
                postInvalidate();
                // Sends a DOWN then an UP call with change=true, so listeners can tell these calls
                // apart from real touches.
                if (notifyWhileDragging && listener != null) {
                    listener.onRangeSeekBarValuesChanged(RangeSeekBar.this, getSelectedMinValue(),
                            getSelectedMaxValue(), MotionEvent.ACTION_DOWN, limitReached, currentThumb, true);
                    listener.onRangeSeekBarValuesChanged(RangeSeekBar.this, getSelectedMinValue(), getSelectedMaxValue(),
                            MotionEvent.ACTION_UP, limitReached, currentThumb, true);
                }
            }
        });

    }


}
