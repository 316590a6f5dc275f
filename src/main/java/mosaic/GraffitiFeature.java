/*
 * Turns touches into drawn strokes on the image view: in GRAFFITI mode afterOnTouchEvent grows the
 * live path, and on finger up it freezes a copy of the path and of the pen into a segment. Each
 * segment goes into segments, which afterDispatchDraw paints, and into currentSegments, which
 * undoCurrent pops and the listener receives. The paint exists only after constructor runs, so
 * setColor and drawing rely on that call first.
 */
package mosaic;

import app.view.plugin.DrawListener;
import app.view.plugin.TouchListener;
import app.view.plugin.ViewPlugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pen tool: in GRAFFITI mode each touch stroke becomes a line in the current colour, drawn over
 * the host after its children. Strokes since the colour panel opened can be undone one by one.
 */
public class GraffitiFeature extends ViewPlugin<FeatureGPUImageView> implements TouchListener, DrawListener {
    /**
     * The shared pen; each finished stroke gets its own copy, so a later colour change never
     * recolours earlier strokes.
     */
    public Paint strokePaint;
    public Path currentPath = new Path();
    /**
     * Every stroke drawn; currentSegments holds the same objects that undoCurrent can still
     * remove.
     */
    public List<GraffitiSegment> segments = new ArrayList<>();
    public List<GraffitiSegment> currentSegments = new ArrayList<>();
    public OnSegmentChangeListener listener;

    public static class GraffitiSegment {
        public Path path;
        public Paint paint;

        public GraffitiSegment(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }

        public Path getPath() {
            return path;
        }

        public Paint getPaint() {
            return paint;
        }
    }

    public interface OnSegmentChangeListener {
        void onSegmentChange(List<GraffitiSegment> segmentList);
    }

    public void setOnSegmentChangeListener(OnSegmentChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Hands over the live currentSegments list, not a copy.
     */
    public final void notifySegmentChange() {
        if (listener != null) {
            listener.onSegmentChange(currentSegments);
        }
    }

    @Override
    public void constructor(Context context, AttributeSet attrs, int defStyleAttr) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners between successive line pieces with a 10 px radius, smoothing the
        // stroke.
        strokePaint.setPathEffect(new CornerPathEffect(10));
        strokePaint.setColor(Color.WHITE);
        // Six density-independent pixels: at density 3 the stroke is 18 px wide.
        strokePaint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        strokePaint.setColor(color);
    }

    @Override
    public void beforeDispatchDraw(Canvas canvas) {
    }

    @Override
    public void afterDispatchDraw(Canvas canvas) {
        // Drawn in the order added, so later strokes lie over earlier ones, and the live stroke
        // lies over all.
        for (GraffitiSegment segment : segments) {
            canvas.drawPath(segment.path, segment.paint);
        }
        if (!currentPath.isEmpty()) {
            canvas.drawPath(currentPath, strokePaint);
        }
    }

    @Override
    public void beforeOnTouchEvent(MotionEvent event) {
    }

    @Override
    public void afterOnTouchEvent(MotionEvent event) {
        // Touches in any other mode add nothing, so they cannot start or extend a stroke.
        if (getHost().getMode() != FeatureGPUImageView.Mode.GRAFFITI) {
            return;
        }
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch discards any unfinished path before starting at the finger.
                currentPath.reset();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                // Schedules a redraw so the live path follows the finger.
                getHost().postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(x, y);
                // A copy is stored because currentPath is reset and reused for the next stroke.
                final Path path = new Path();
                path.addPath(currentPath);
                GraffitiSegment segment = new GraffitiSegment(path, new Paint(strokePaint));
                segments.add(segment);
                currentSegments.add(segment);
                currentPath.reset();
                notifySegmentChange();
                getHost().postInvalidate();
                break;
            default:
                break;
        }
    }

    public void undoCurrent() {
        if (currentSegments.isEmpty()) {
            return;
        }
        // Removes the newest undoable stroke; segments.remove then finds that same object and
        // drops it from the drawn list.
        GraffitiSegment last = currentSegments.remove(currentSegments.size() - 1);
        segments.remove(last);
        getHost().postInvalidate();
        notifySegmentChange();
    }

    public void reset() {
        segments.clear();
        currentSegments.clear();
        currentPath.reset();
        getHost().postInvalidate();
    }

    /** The live list, not a copy. */
    public List<GraffitiSegment> getSegments() {
        return segments;
    }

    @Override
    public boolean isEdited() {
        // True once any stroke is stored; undoing the last one makes it false again.
        return segments.size() > 0;
    }
}
