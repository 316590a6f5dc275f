/*
 * Builds rounded-rectangle drawables. These are solid ShapeDrawables from per-corner radii, a
 * stroked GradientDrawable outline, and StateListDrawables that switch to a pressed color. The
 * single-radius methods expand to the four-corner versions. Both clickable variants build their
 * two shape drawables through getRoundRectShapeDrawable, and the one-color variant derives its
 * pressed color by scaling the alpha.
 */
package app.util2;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class DrawableUtils {

    /**
     * 构造点击状态的Drawable
     * 默认按下的颜色透明度为原来的 0.6
     * @param radius 圆角大小
     * @param alphaColor 非按下颜色
     */
    public static StateListDrawable getClickableRoundRectDrawable(int radius, int alphaColor) {
        int red = Color.red(alphaColor);
        int green = Color.green(alphaColor);
        int blue = Color.blue(alphaColor);
        // The cast truncates, so alpha 255 becomes 153 and alpha 128 becomes 76 (from 76.8), while
        // the red, green and blue channels are kept.
        int alpha = (int) (Color.alpha(alphaColor) * 0.6);
        int pressedColor = Color.argb(alpha,red,green,blue);
        return getClickableRoundRectDrawable(radius, alphaColor, pressedColor);
    }

    /**
     * 简单画圆角矩形
     * @param radius 圆角大小
     * @param color  颜色
     */
    public static ShapeDrawable getRoundRect(int radius, int color) {
        // One radius is applied to all four corners.
        return getRoundRect(radius, radius, radius, radius, color);
    }

    public static ShapeDrawable getRoundRectShapeDrawable(int radius, int color) {
        return getRoundRectShapeDrawable(radius, radius, radius, radius, color);
    }

    /**
     * 画空心矩形
     *
     * @param strokeWidth 线宽
     * @param color       边线颜色
     */
    public static GradientDrawable getStrokeRectBg(int radius, int strokeWidth, int color) {
        // No fill color is set, so only the stroke of the given width and color is drawn around
        // the rounded rectangle.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(strokeWidth, color);
        return gradientDrawable;
    }

    public static ShapeDrawable getRoundRect(int radiusLeftTop, int radiusRightTop,
                                             int radiusRightBottom, int radiusLeftBottom, int color) {
        // top left, top right, bottom right, bottom left
        float[] outerR = {radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop,
                radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom};
        // RoundRectShape takes eight values, an x/y pair per corner clockwise from top-left; null
        // inset and inner radii give a filled shape, not a ring.
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(roundRectShape);
        // The paint color is the fill color of the whole shape.
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    public static ShapeDrawable getRoundRectShapeDrawable(int radiusLeftTop, int radiusRightTop,
                                             int radiusRightBottom, int radiusLeftBottom, int color) {
        // top left, top right, bottom right, bottom left
        float[] outerR = {radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop,
                radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom};
        // Builds the same shape as the four-corner getRoundRect.
        RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    /**
     * 構造點擊狀態的圓角Drawable
     * @param radius 圆角大小
     * @param color   正常颜色
     * @param colorPressed 按下颜色
     */
    public static StateListDrawable getClickableRoundRectDrawable(
            int radius, int color, int colorPressed) {
        ShapeDrawable colorPressedDrawable = getRoundRectShapeDrawable(radius, colorPressed);
        ShapeDrawable colorDrawable = getRoundRectShapeDrawable(radius, color);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Order matters: StateListDrawable uses the first state that matches, and the empty state
        // set matches everything, so if it were added first the pressed color would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, colorPressedDrawable);
        stateListDrawable.addState(new int[]{}, colorDrawable);
        return stateListDrawable;
    }
}
