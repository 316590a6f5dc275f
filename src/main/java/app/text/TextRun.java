/*
 * Holds a run of characters with its font and measured bounds, and draws it at a position on a
 * TextCanvas.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Rect;

import app.graphics.Font;
import app.graphics.TextCanvas;

import app.geometry.TextBounds;

public class TextRun {

    public final Font font;
    public final char[] chars;
    public final TextBounds bounds;

    public TextRun(String text, Font font, PackageMarker marker) {
        this.chars = text.toCharArray();
        this.font = font;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(font.typeface());
        paint.setTextSize(font.size());
        Rect bounds = new Rect();
        // Bounds come from an anti-aliased Paint with the run's typeface and size and are measured
        // relative to the baseline origin, so top is usually negative.
        paint.getTextBounds(text, 0, text.length(), bounds);
        this.bounds = new TextBounds.Box(bounds.left, bounds.top, bounds.width(), bounds.height());
    }

    public void draw(TextCanvas canvas, int x, int y) {
        Font oldFont = canvas.getFont();
        // Only switch fonts when the canvas is using a different one, then restore it.
        boolean useFont = this.font != oldFont;
        // Fonts are compared by reference, so an equal but separate Font still triggers a switch
        // and restore.
        if (useFont) {
            canvas.setFont(this.font);
        }
        canvas.drawChars(this.chars, 0, this.chars.length, x, y);
        if (useFont) {
            canvas.setFont(oldFont);
        }
    }

    public TextBounds getBounds() {
        return bounds;
    }

}
