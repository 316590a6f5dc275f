/*
 * Draws a rectangle outline that grows clockwise from the top-left corner in proportion to a
 * progress value. onBoundsChange rebuilds the closed rectangle path and its PathMeasure.
 * updateProgress then copies the first progress fraction of that path's length into progressPath,
 * and draw strokes it with the styled paint. Until bounds are set, updateProgress does nothing and
 * draw paints an empty path.
 */
package app.layout2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.taobao.taopai.business.ColorRes;
import com.taobao.taopai.business.DimenRes2;
import com.taobao.taopai.business.ResourceIds;

public class ProgressOutlineDrawable extends Drawable {

    public Path rectPath;
    public PathMeasure pathMeasure;
    public final Path progressPath;
    public final Paint paint;

    /**
     * Stroke width and color come from the style attributes and fall back to the drabelor resource
     * defaults.
     */
    public ProgressOutlineDrawable(Context context, int defStyleAttr) {
        Resources resources = context.getResources();
        TypedArray ta = context.obtainStyledAttributes(defStyleAttr, ResourceIds.DrabelorRectangleOutlineProgressDrawable);

        int defaultStrokeColor = resources.getColor(ColorRes.drabelor_yellow_ffc700);
        int defaultStrokeWidth = resources.getDimensionPixelSize(DimenRes2.drabelor_rectangle_outline_progress_stroke_width);

        int strokeWidth = ta.getDimensionPixelSize(ResourceIds.DrabelorRectangleOutlineProgressDrawable_android_width,
                defaultStrokeWidth);
        int strokeColor = ta.getColor(ResourceIds.DrabelorRectangleOutlineProgressDrawable_android_color, defaultStrokeColor);

        // Recycled only after both attributes are read, because the TypedArray must not be used
        // after recycle.
        ta.recycle();

        progressPath = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Building a new path each time keeps segments from earlier bounds out of the measure.
        rectPath = new Path();
        rectPath.moveTo(bounds.left, bounds.top);
        rectPath.lineTo(bounds.right, bounds.top);
        rectPath.lineTo(bounds.right, bounds.bottom);
        rectPath.lineTo(bounds.left, bounds.bottom);
        rectPath.close();

        // forceClosed true counts the closing left edge in the length, so the perimeter is
        // 2*(width+height).
        pathMeasure = new PathMeasure(rectPath, true);
    }

    public void updateProgress(float progress) {
        if(pathMeasure != null) {
            progressPath.reset();
            // After reset, lineTo(0,0) adds a zero-length line at the origin. Because
            // startWithMoveTo is true, getSegment then appends the segment as its own contour.
            progressPath.lineTo(0, 0);

            float length = pathMeasure.getLength();
            // progress is a fraction of the perimeter. For example, 100 by 50 bounds give a length
            // of 300, and 0.5 draws 150: the top edge plus the whole right edge.
            pathMeasure.getSegment(0, length * progress, progressPath, true);

            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(progressPath, paint);
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the alpha, because only the outline's pixels
        // are painted.
        return PixelFormat.TRANSLUCENT;
    }
}
