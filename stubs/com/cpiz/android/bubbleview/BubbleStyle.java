// Stand-in for BubbleView (com.cpiz.android.bubbleview):
// what a view with a bubble background offers.
package com.cpiz.android.bubbleview;

public interface BubbleStyle {
    enum ArrowDirection {
        None, Auto, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection direction);

    ArrowDirection getArrowDirection();

    void requestUpdateBubble();
}
