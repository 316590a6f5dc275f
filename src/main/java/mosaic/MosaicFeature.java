/*
 * Lets the user paint pixelation onto a host image view with a finger while the host is in mosaic
 * mode. On each touch, the mosaic bitmap is built lazily from sourceBitmap, with every grid cell
 * filled by one sampled pixel. Each stroke is drawn into a mask, and the mask cuts the mosaic down
 * to the stroked area in compositeBitmap, which afterDispatchDraw paints over the view. Finished
 * strokes go into both segments, which holds every stroke, and currentSegments, which feeds
 * undoCurrent, resetCurrent and the listener. Touches do nothing until afterSetBitmap has supplied
 * a bitmap.
 */
package mosaic;

import app.view.plugin.BitmapListener;
import app.view.plugin.DrawListener;
import app.view.plugin.ViewPlugin;
import app.view.plugin.WindowListener;
import app.view.plugin.TouchListener;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.taopai.business.R;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai.business.project.Project;
import com.taobao.tixel.dom.v1.DrawingTrack;

import element.PathElement;
import dom.DomNode;
import dom.NodeList2;

import java.util.ArrayList;
import java.util.List;

public class MosaicFeature extends ViewPlugin<FeatureGPUImageView> implements TouchListener, DrawListener, BitmapListener, WindowListener {
    /**
     * Template paint set up in constructor. Each finished or restored segment gets its own copy,
     * so later width changes leave saved strokes unchanged; renderComposite also borrows it for
     * compositing.
     */
    public Paint strokePaint;
    public Path currentPath = new Path();
    /**
     * Side length in pixels of one mosaic cell, read from resources in constructor.
     */
    public int gridWidth;
    /**
     * Every finished stroke in drawing order; undo removes from the end.
     */
    public List<MosaicSegment> segments = new ArrayList<>();
    /**
     * Replaced by a view-width scaled copy the first time createMosaicBitmap runs with a different
     * width.
     */
    public Bitmap sourceBitmap;
    //马赛克铺好的背景
    public Bitmap mosaicBitmap;
    //马赛克前景与后景同大小的混合图
    public Bitmap compositeBitmap;
    //马赛克形状遮罩图
    public Bitmap maskBitmap;
    /**
     * Strokes added by touch or by restore, handed live to the listener.
     */
    public List<MosaicSegment> currentSegments = new ArrayList<>();
    /**
     * A fresh list is made on each ACTION_DOWN, so the segment saved on ACTION_UP keeps its own
     * points.
     */
    public List<MosaicSegment.TimedPoint> currentPointAndTimes = new ArrayList<>();
    /**
     * Event time of ACTION_DOWN; point times are stored as offsets from it, so the first point has
     * time 0.
     */
    public long startTime;

    public OnMosaicChangeListener listener;

    /**
     * One finished stroke: a private path copy, a private paint copy and its timed points.
     */
    public static class MosaicSegment {
        public static class TimedPoint {
            public Point point;
            public long time;

            public TimedPoint(Point pt, long time) {
                this.point = pt;
                this.time = time;
            }
        }

        public Path path;
        public Paint paint;
        public List<TimedPoint> pointAndTimes;

        public MosaicSegment(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }

        public List<TimedPoint> getPointAndTimes() {
            return pointAndTimes;
        }

        public void setPointAndTimes(List<TimedPoint> pointAndTimes) {
            this.pointAndTimes = pointAndTimes;
        }
    }

    /**
     * Does nothing while no listener is set.
     */
    public final void notifyMosaicChange(List<MosaicSegment> currentSegments) {
        if (null != listener) {
            listener.onMosaicChange(currentSegments);
        }
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {

    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
        // Drawn unscaled at the view origin, so touch coordinates map to bitmap pixels one to one;
        // the check skips the bitmap after reset or detach has recycled it.
        if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
            canvas.drawBitmap(compositeBitmap, 0, 0, null);
        }
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent event) {

    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
        // Touches are ignored outside mosaic mode and before a bitmap has been set.
        if (getHost().getMode() != FeatureGPUImageView.Mode.MOSAIC) {
            return;
        }
        if (sourceBitmap == null) {
            return;
        }
        // The mosaic must come first: building it can swap sourceBitmap for a scaled copy, and the
        // composite takes its size from sourceBitmap.
        ensureMosaicBitmap();
        ensureCompositeBitmap();
        int action = event.getAction();
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                currentPath.reset();
                currentPath.moveTo(x, y);
                currentPointAndTimes = new ArrayList<>();
                startTime = event.getEventTime();
                currentPointAndTimes.add(new MosaicSegment.TimedPoint(new Point(x, y), 0));
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                long duration = event.getEventTime() - startTime;
                currentPointAndTimes.add(new MosaicSegment.TimedPoint(new Point(x, y), duration));
                // The mask is kept between move events, because redrawing the same paths over it
                // only overdraws pixels it already holds.
                renderComposite(false);
                getHost().postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Copies are needed because currentPath is reset and reused; the paint copy
                // freezes the stroke width in use now.
                final Path path = new Path();
                path.addPath(currentPath);
                final Paint paint = new Paint(strokePaint);
                final MosaicSegment mosaicSegment = new MosaicSegment(path, paint);
                mosaicSegment.setPointAndTimes(currentPointAndTimes);
                segments.add(mosaicSegment);
                currentSegments.add(mosaicSegment);
                // The listener gets the live list, not a snapshot.
                notifyMosaicChange(currentSegments);
                currentPath.reset();
                renderComposite(true);
                getHost().postInvalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // The kept mask still holds the partial stroke, so it is dropped before rendering.
                currentPath.reset();
                if (maskBitmap != null) {
                    maskBitmap.recycle();
                    maskBitmap = null;
                }
                renderComposite(true);
                getHost().postInvalidate();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {

    }

    @Override
    public void onDetachedFromWindow() {
        // Frees all four bitmaps; with sourceBitmap null, touches do nothing until afterSetBitmap
        // supplies a new one.
        if (mosaicBitmap != null) {
            mosaicBitmap.recycle();
            mosaicBitmap = null;
        }
        if (compositeBitmap != null) {
            compositeBitmap.recycle();
            compositeBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
    }

    @Override
    public void afterSetBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        // Only the mosaic is dropped here; it is rebuilt from the new bitmap on the next touch.
        if (mosaicBitmap != null) {
            //释放旧的
            mosaicBitmap.recycle();
            mosaicBitmap = null;
        }
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
        // Round joins and caps plus CornerPathEffect(10) smooth the polyline made by lineTo. The
        // blue color has no visible effect, because the mask is used only for its alpha.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setPathEffect(new CornerPathEffect(10));
        Resources resources = context.getResources();
        int touchStrokeWidth = resources.getDimensionPixelSize(R.dimen.drabelor_mosaic_default_touch_stroke_width);
        strokePaint.setStrokeWidth(touchStrokeWidth);
        strokePaint.setColor(Color.BLUE);
        gridWidth = resources.getDimensionPixelSize(R.dimen.drabelor_mosaic_default_grid_width);
    }

    public final boolean isBitmapInvalid(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * Needs a non-null sourceBitmap and is sized to its current dimensions.
     */
    public final Bitmap ensureCompositeBitmap() {
        if (isBitmapInvalid(compositeBitmap)) {
            compositeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        return compositeBitmap;
    }

    /**
     * mosaicBitmap can remain null when createMosaicBitmap fails, and renderComposite then returns
     * early.
     */
    public final Bitmap ensureMosaicBitmap() {
        if (mosaicBitmap == null || isBitmapInvalid(mosaicBitmap)) {
            mosaicBitmap = createMosaicBitmap();
        }
        return mosaicBitmap;
    }

    /**
     * Returns null before layout (zero view size), without a usable source, or on
     * OutOfMemoryError. The source is scaled evenly to the view width: a 2000x1500 source in a
     * 1000 px wide view gives rate 0.5 and a 1000x750 bitmap.
     */
    public final Bitmap createMosaicBitmap() {
        try {
            int width = getHost().getWidth();
            int height = getHost().getHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            if (null == sourceBitmap || sourceBitmap.isRecycled()) {
                return null;
            }
            final float widthScaleRate = width * 1.0f / sourceBitmap.getWidth();
            // An exact float comparison; only a rate of exactly 1 skips the scaled copy.
            if (widthScaleRate != 1) {
                Matrix matrix = new Matrix();
                matrix.postScale(widthScaleRate, widthScaleRate);
                sourceBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, false);
            }
            int bitmapWidth = sourceBitmap.getWidth();
            int bitmapHeight = sourceBitmap.getHeight();
            Bitmap mosaicBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mosaicBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // Ceiling division covers partial edge cells: width 1000 with grid 30 gives 34
            // columns, the last one from 990 to 1000 after clamping.
            int xNum = (int) Math.ceil(1.0f * bitmapWidth / gridWidth);
            int yNum = (int) Math.ceil(1.0f * bitmapHeight / gridWidth);
            for (int xIndex = 0; xIndex < xNum; xIndex++) {
                for (int yIndex = 0; yIndex < yNum; yIndex++) {
                    int left = xIndex * gridWidth;
                    int top = yIndex * gridWidth;
                    int right = left + gridWidth;
                    if (right > bitmapWidth) {
                        right = bitmapWidth;
                    }
                    int bottom = top + gridWidth;
                    if (bottom > bitmapHeight) {
                        bottom = bitmapHeight;
                    }
                    // Each cell takes the color of its top-left pixel; left and top are always
                    // inside the bitmap, so getPixel stays in range.
                    int color = sourceBitmap.getPixel(left, top);
                    Rect targetRect = new Rect(left, top, right, bottom);
                    paint.setColor(color);
                    canvas.drawRect(targetRect, paint);
                }
            }
            return mosaicBitmap;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
    }

    /**
     * Draws every segment plus the path in progress into the mask. With release true, the mask is
     * freed afterwards, so the next call starts from an empty mask; that is what makes undo
     * actually erase strokes.
     */
    public final void renderComposite(boolean release) {
        if (isBitmapInvalid(mosaicBitmap)) {
            return;
        }
        if (isBitmapInvalid(sourceBitmap)) {
            return;
        }
        //生成图像遮罩
        if (isBitmapInvalid(maskBitmap)) {
            // A newly created ARGB_8888 bitmap starts fully transparent, so the mask holds only
            // what is drawn next.
            maskBitmap = Bitmap.createBitmap(mosaicBitmap.getWidth(), mosaicBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        final Canvas canvas = new Canvas(maskBitmap);
        for (MosaicSegment segment : segments) {
            canvas.drawPath(segment.path, segment.paint);
        }
        canvas.drawPath(currentPath, strokePaint);

        ensureCompositeBitmap();
        ensureMosaicBitmap();
        canvas.setBitmap(compositeBitmap);
        // Clears the composite, so strokes removed since the last render no longer show.
        canvas.drawARGB(0, 0, 0, 0);

        // strokePaint has no xfermode at this point and an opaque color, so the mosaic is copied
        // in full.
        canvas.drawBitmap(mosaicBitmap, 0, 0, strokePaint);

        // keep the mosaic only where the mask has strokes
        final PorterDuffXfermode xfermodeDstIn = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        strokePaint.setXfermode(xfermodeDstIn);
        // DST_IN scales the composite by the mask alpha alone; stroke color plays no part.
        canvas.drawBitmap(maskBitmap, 0, 0, strokePaint);
        // Cleared again, so the shared paint draws normally the next time it is used or copied.
        strokePaint.setXfermode(null);
        canvas.save();
        if (release) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }

    /**
     * Returns null whenever there are no strokes, even if an old composite bitmap still exists.
     */
    public Bitmap getCompositeBitmap() {
        if (segments.isEmpty()) {
            return null;
        }
        return compositeBitmap;
    }

    /**
     * Affects only later strokes, since finished segments own their paint copies.
     */
    public void setStrokeWidth(final int strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Empties segments and drops the composite, so nothing is drawn over the view; currentSegments
     * and the listener are left as they are.
     */
    public void reset() {
        segments.clear();
        if (compositeBitmap != null) {
            compositeBitmap.recycle();
            compositeBitmap = null;
        }
        getHost().postInvalidate();
    }

    /**
     * Removes the latest stroke of any origin and redraws from a fresh mask.
     */
    public void undo() {
        if (segments.isEmpty()) {
            return;
        }
        segments.remove(segments.size() - 1);
        renderComposite(true);
        getHost().postInvalidate();
    }

    /**
     * List.remove(Object) relies on equals, which MosaicSegment does not override, so the
     * identical segment object is taken out of segments.
     */
    public void undoCurrent() {
        if (currentSegments.isEmpty()) {
            return;
        }
        MosaicSegment lastSegment = currentSegments.remove(currentSegments.size() - 1);
        segments.remove(lastSegment);
        renderComposite(true);
        getHost().postInvalidate();
        notifyMosaicChange(currentSegments);
    }

    /**
     * Removes every stroke of the current set from segments, then notifies with the emptied list.
     */
    public void resetCurrent() {
        if (currentSegments.isEmpty()) {
            return;
        }
        segments.removeAll(currentSegments);
        currentSegments.clear();
        renderComposite(true);
        getHost().postInvalidate();
        notifyMosaicChange(currentSegments);
    }

    public void completeCurrent() {
    }

    @Override
    public boolean isEdited() {
        return segments.size() > 0;
    }

    /**
     * Rebuilds segments from the PathElement children of the track and skips other nodes. Each
     * width is set on the shared strokePaint before it is copied, so strokePaint keeps the last
     * restored width. A null or empty array still adds an empty segment. Needs sourceBitmap set,
     * because the composite takes its size.
     */
    public void restore(Project project, DrawingTrack drawingTrack) {
        final NodeList2<? extends DomNode> childNodes = drawingTrack.getChildNodes();
        for (DomNode childNode : childNodes) {
            if (!(childNode instanceof PathElement)) {
                continue;
            }
            final PathElement pathElement = (PathElement) childNode;
            final float strokeWidth = pathElement.getStrokeWidth();
            strokePaint.setStrokeWidth(strokeWidth);
            // stored as (x, y, time) triples
            float[] coordinate = (float[]) pathElement.getPath().getObjectProperty(256);
            final Paint paint = new Paint(strokePaint);
            final Path path = new Path();
            List<MosaicSegment.TimedPoint> timedPoints = new ArrayList<>();
            if (coordinate != null && coordinate.length > 0) {
                // Integer division drops a trailing partial triple: 7 values give 2 points.
                for (int index = 0; index < coordinate.length / 3; index++) {
                    if (index == 0) {
                        path.moveTo(coordinate[index * 3], coordinate[index * 3 + 1]);
                    } else {
                        path.lineTo(coordinate[index * 3], coordinate[index * 3 + 1]);
                    }
                    // Coordinates are truncated to int and the time to long.
                    timedPoints.add(new MosaicSegment.TimedPoint(new Point((int) coordinate[index * 3], (int) coordinate[index * 3 + 1]), (long) coordinate[index * 3 + 2]));
                }
            }
            MosaicSegment segment = new MosaicSegment(path, paint);
            segment.setPointAndTimes(timedPoints);
            segments.add(segment);
            currentSegments.add(segment);
        }
        if (isBitmapInvalid(mosaicBitmap)) {
            mosaicBitmap = createMosaicBitmap();
        }
        if (isBitmapInvalid(compositeBitmap)) {
            compositeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Rendering with release true leaves no mask behind after the rebuild.
        renderComposite(true);
        getHost().postInvalidate();
    }


    /**
     * Returns the live list, so callers' changes affect rendering.
     */
    public List<MosaicSegment> getSegments() {
        return segments;
    }

    /**
     * Notified after a stroke is finished, undone or reset in the current set.
     */
    public interface OnMosaicChangeListener {
        void onMosaicChange(List<MosaicSegment> segments);
    }

    public void setOnMosaicChangeListener(OnMosaicChangeListener listener) {
        this.listener = listener;
    }

}
