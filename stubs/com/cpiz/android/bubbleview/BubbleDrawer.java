// Stand-in for BubbleView (com.cpiz.android.bubbleview):
// draws a rounded bubble with a small arrow on one side, and pads the view for it.
package com.cpiz.android.bubbleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Paints a rounded bubble with an arrow on one side, and pads the view by the arrow's depth on
 * that side; fill colour, corner radius and arrow size are fixed here, whereas the library takes
 * them from the view's attributes.
 */
class BubbleDrawer {
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    BubbleStyle.ArrowDirection direction = BubbleStyle.ArrowDirection.None;
    private final int[] basePadding = new int[4];

    BubbleDrawer(View view) {
        this.view = view;
        paint.setColor(Color.argb(0xcc, 0, 0, 0));
        basePadding[0] = view.getPaddingLeft();
        basePadding[1] = view.getPaddingTop();
        basePadding[2] = view.getPaddingRight();
        basePadding[3] = view.getPaddingBottom();
        view.setWillNotDraw(false);
    }

    private float arrow() {
        return 6 * view.getResources().getDisplayMetrics().density;
    }

    void update() {
        int a = (int) arrow();
        view.setPadding(basePadding[0] + (direction == BubbleStyle.ArrowDirection.Left ? a : 0),
                basePadding[1] + (direction == BubbleStyle.ArrowDirection.Up ? a : 0),
                basePadding[2] + (direction == BubbleStyle.ArrowDirection.Right ? a : 0),
                basePadding[3] + (direction == BubbleStyle.ArrowDirection.Down ? a : 0));
        view.invalidate();
    }

    void draw(Canvas canvas) {
        float a = arrow();
        float w = view.getWidth();
        float h = view.getHeight();
        RectF body = new RectF(direction == BubbleStyle.ArrowDirection.Left ? a : 0,
                direction == BubbleStyle.ArrowDirection.Up ? a : 0,
                w - (direction == BubbleStyle.ArrowDirection.Right ? a : 0),
                h - (direction == BubbleStyle.ArrowDirection.Down ? a : 0));
        path.reset();
        path.addRoundRect(body, a, a, Path.Direction.CW);
        switch (direction) {
            case Left:
                triangle(body.left, h / 2, body.left - a, h / 2, true);
                break;
            case Right:
                triangle(body.right, h / 2, body.right + a, h / 2, true);
                break;
            case Up:
                triangle(w / 2, body.top, w / 2, body.top - a, false);
                break;
            case Down:
                triangle(w / 2, body.bottom, w / 2, body.bottom + a, false);
                break;
            default:
                break;
        }
        canvas.drawPath(path, paint);
    }

    private void triangle(float baseX, float baseY, float tipX, float tipY, boolean vertical) {
        float a = arrow();
        Path t = new Path();
        if (vertical) {
            t.moveTo(baseX, baseY - a);
            t.lineTo(tipX, tipY);
            t.lineTo(baseX, baseY + a);
        } else {
            t.moveTo(baseX - a, baseY);
            t.lineTo(tipX, tipY);
            t.lineTo(baseX + a, baseY);
        }
        t.close();
        path.addPath(t);
    }
}
