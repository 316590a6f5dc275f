// Stand-in for BubbleView (com.cpiz.android.bubbleview):
// a popup whose bubble points at the view it is shown for.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows its content in a popup beside an anchor and turns the bubble's arrow toward it; the popup
 * is placed using the anchor's window position, the content's measured size and the margins.
 */
public class BubblePopupWindow extends PopupWindow {
    private final BubbleStyle bubbleView;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** A touch inside the popup closes it. */
    public void setCancelOnTouch(boolean cancel) {
        if (cancel) {
            getContentView().setOnClickListener(v -> dismiss());
        } else {
            getContentView().setOnClickListener(null);
        }
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    /** Shows the popup beside the anchor as pos says, its arrow pointing at the anchor. */
    public void showArrowTo(View anchor, RelativePos pos, int marginH, int marginV) {
        BubbleStyle.ArrowDirection direction;
        switch (pos.getVerticalRelate()) {
            case RelativePos.ABOVE:
                direction = BubbleStyle.ArrowDirection.Down;
                break;
            case RelativePos.BELOW:
                direction = BubbleStyle.ArrowDirection.Up;
                break;
            default:
                direction = pos.getHorizontalRelate() == RelativePos.TO_LEFT ? BubbleStyle.ArrowDirection.Right
                        : pos.getHorizontalRelate() == RelativePos.TO_RIGHT ? BubbleStyle.ArrowDirection.Left
                        : BubbleStyle.ArrowDirection.None;
                break;
        }
        bubbleView.setArrowDirection(direction);
        bubbleView.requestUpdateBubble();
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x;
        switch (pos.getHorizontalRelate()) {
            case RelativePos.TO_LEFT:
                x = loc[0] - w - marginH;
                break;
            case RelativePos.TO_RIGHT:
                x = loc[0] + anchor.getWidth() + marginH;
                break;
            case RelativePos.ALIGN_LEFT:
                x = loc[0] + marginH;
                break;
            case RelativePos.ALIGN_RIGHT:
                x = loc[0] + anchor.getWidth() - w - marginH;
                break;
            default:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                break;
        }
        int y;
        switch (pos.getVerticalRelate()) {
            case RelativePos.ABOVE:
                y = loc[1] - h - marginV;
                break;
            case RelativePos.BELOW:
                y = loc[1] + anchor.getHeight() + marginV;
                break;
            case RelativePos.ALIGN_TOP:
                y = loc[1] + marginV;
                break;
            case RelativePos.ALIGN_BOTTOM:
                y = loc[1] + anchor.getHeight() - h - marginV;
                break;
            default:
                y = loc[1] + (anchor.getHeight() - h) / 2;
                break;
        }
        showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, y);
    }
}
