// Stand-in for BubbleView (com.cpiz.android.bubbleview):
// a TextView drawn inside a bubble.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView painted over a bubble; the bubble XML attributes, which the library reads, are
 * ignored here.
 */
public class BubbleTextView extends TextView implements BubbleStyle {
    private final BubbleDrawer drawer;

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawer = new BubbleDrawer(this);
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        drawer.direction = direction;
    }

    @Override
    public ArrowDirection getArrowDirection() {
        return drawer.direction;
    }

    @Override
    public void requestUpdateBubble() {
        drawer.update();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas);
        super.onDraw(canvas);
    }
}
