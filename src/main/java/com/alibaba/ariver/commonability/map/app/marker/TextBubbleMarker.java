/*
 * Renders a map marker as one bitmap: a rounded, coloured text bubble with a small arrow under it,
 * and an optional icon centred below. applyConfig must run first to read text, colours and sizes
 * from JSON and set up the paint. measure then sizes the bubble and the whole canvas into
 * authLocation (width) and totalHeight. draw allocates a bitmap of that size and paints bubble,
 * text and icon in turn, with bubble and icon each centred on the wider of the two.
 */
package com.alibaba.ariver.commonability.map.app.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.utils.ColorUtils;

public class TextBubbleMarker extends MarkerBase {

    public Paint textPaint;
    public String content;
    public int textColor;
    public int textSize;
    public int padding;
    public int borderRadius;
    public int bgColor;
    public int verticalPadding;
    public int arrowSize;
    public int bubbleWidth;
    public int bubbleHeight;
    public Bitmap icon;
    public int iconWidth;
    public int iconHeight;
    public int iconSpacing;

    public TextBubbleMarker(H5MapContainer view, Bitmap icon) {
        super(view);
        this.icon = icon;

        // A null icon counts as zero size, so the layout shrinks to the bubble alone.
        if (this.icon != null) {
            iconWidth = this.icon.getWidth();
            iconHeight = this.icon.getHeight();
        } else {
            iconWidth = 0;
            iconHeight = 0;
        }

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        Typeface mTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        textPaint.setTypeface(mTypeface);

        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(DimensionUtil.dip2px(getContext(), 1.5f));
    }

    @Override
    public void draw(BitmapCallback callback) {
        // Uses the sizes from measure; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(this.authLocation, this.totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bubble goes first so the text lands on top of its background.
        drawBubble(canvas);
        drawText(canvas);
        drawIcon(canvas);
        callback.call(bitmap, 0);
    }

    @Override
    public boolean measure() {

        Rect rect = new Rect();
        // content must already be set by applyConfig; a null content throws here.
        textPaint.getTextBounds(content, 0, content.length(), rect);

        bubbleWidth = rect.width() + padding * 2;
        // For text 20px high with verticalPadding 14 and arrowSize 8, bubbleHeight is 20 + 28 + 8
        // = 56.
        bubbleHeight = rect.height() + verticalPadding * 2 + arrowSize;

        authLocation = Math.max(bubbleWidth, iconWidth);
        // This equals bubbleHeight + iconSpacing + iconHeight, matching where drawIcon places the
        // icon; the spacing is added even with no icon.
        totalHeight = rect.height() + verticalPadding * 2 + arrowSize + iconHeight + iconSpacing;
        
        return true;
    }

    public MarkerBase applyConfig(JSONObject object) {

        Context context = getContext();
        // Without a context every field keeps its default, including a null content.
        if (context == null) {
            return this;
        }

        content = object.getString("content");
        textColor = ColorUtils.convertRGBAColor(object.getString("color"));
        textSize = DimensionUtil.dip2px(context, ColorUtils.getFloatValue(object, "fontSize", 14f));
        borderRadius = DimensionUtil.dip2px(context, ColorUtils.getFloatValue(object, "borderRadius", 20f));
        bgColor = ColorUtils.convertRGBAColor(object.getString("bgColor"), -1);
        padding = DimensionUtil.dip2px(context, ColorUtils.getFloatValue(object, "padding", 10f));
        // Half the pixel text size, e.g. 28px text gives 14px above and below.
        verticalPadding = textSize / 2;

        arrowSize = DimensionUtil.dip2px(context, 4f);
        iconSpacing = DimensionUtil.dip2px(context, 5f);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        return this;
    }

    public final void drawBubble(Canvas canvas) {

        Paint bubbleBgPaint = new Paint();
        bubbleBgPaint.setAntiAlias(true);
        bubbleBgPaint.setColor(bgColor);
        // Forces full opacity whatever alpha bgColor carried.
        bubbleBgPaint.setAlpha(255);

        RectF rectF = new RectF();
        rectF.set(0, 0, bubbleWidth, bubbleHeight - arrowSize);

        // E.g. bubble 100 wide and icon 140 wide gives startX 20.
        int startX = bubbleWidth >= iconWidth ? 0 : (iconWidth - bubbleWidth) / 2;

        int saved = canvas.save();
        canvas.translate(startX, 0);

        canvas.drawRoundRect(rectF, borderRadius, borderRadius, bubbleBgPaint);

        // draw arrow
        int centerX = bubbleWidth / 2;
        // The arrow is a square of side 2*arrowSize turned 45°, whose half-diagonal is
        // arrowSize*√2, so its lower tip ends exactly at bubbleHeight; with arrowSize 8 the centre
        // sits 11px above it.
        int centerY = bubbleHeight - (int)(arrowSize * Math.sqrt(2));
        rectF.set(centerX - arrowSize, centerY - arrowSize, centerX + arrowSize, centerY + arrowSize);

        int rotateSave = canvas.save();
        canvas.rotate(45, rectF.centerX(), rectF.centerY());

        canvas.drawRoundRect(rectF, 2, 2, bubbleBgPaint);
        canvas.restoreToCount(rotateSave);


        canvas.restoreToCount(saved);
    }

    public final void drawIcon(Canvas canvas) {

        if (icon == null) {
            return;
        }

        Paint bubbleBgPaint = new Paint();
        bubbleBgPaint.setAntiAlias(true);

        // Same centring as drawBubble, with the roles of icon and bubble swapped.
        int startX = iconWidth >= bubbleWidth ? 0 : (bubbleWidth - iconWidth) / 2;

        int saved = canvas.save();
        canvas.translate(startX, bubbleHeight + iconSpacing);

        canvas.drawBitmap(icon, 0, 0, bubbleBgPaint);

        canvas.restoreToCount(saved);
    }

    public final void drawText(Canvas canvas) {

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        int baseX = bubbleWidth >= iconWidth ? 0 : (iconWidth - bubbleWidth) / 2;

        // Centres the text in the bubble body, excluding the arrow: half the body height, shifted
        // by the mean of the negative top and positive bottom metrics.
        int baseY = (int) ((bubbleHeight - arrowSize) / 2 - top / 2 - bottom / 2);
        canvas.drawText(content, baseX + padding, baseY, textPaint);
    }

}
