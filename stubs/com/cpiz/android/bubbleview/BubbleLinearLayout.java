// Stand-in for BubbleView (com.cpiz.android.bubbleview):
// a LinearLayout drawn inside a bubble.
package com.cpiz.android.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout painted over a bubble; the bubble XML attributes, which the library reads, are
 * ignored here.
 */
public class BubbleLinearLayout extends LinearLayout implements BubbleStyle {
    private final BubbleDrawer drawer;

    public BubbleLinearLayout(Context context) {
        this(context, null);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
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
