/*
 * Installs a touch listener on a TextView. When the finger lifts, it checks whether the touch x
 * lies over the left or right compound drawable and calls the matching callback.
 */
package com.taobao.kepler2.ui.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Reports taps on the left or right compound drawable of a TextView.
 */
public class DrawableUtil {

    public interface OnDrawableListener {
        void onLeft(View v, Drawable drawable);

        void onRight(View v, Drawable drawable);
    }

    @SuppressLint("ClickableViewAccessibility")
    public DrawableUtil(final TextView textView, final OnDrawableListener listener) {
        textView.setOnTouchListener((v, event) -> {
            // Down and move events are not consumed, so only the lift is tested and the view keeps
            // its own handling otherwise.
            if (listener == null || event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            Drawable[] drawables = textView.getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            float x = event.getX();
            // The left hit zone is the left padding plus the drawable width. With 16 px padding
            // and a 40 px icon, x up to 56 counts.
            if (left != null && x <= textView.getPaddingLeft() + left.getBounds().width()) {
                listener.onLeft(v, left);
                return true;
            }
            // The same test from the right edge. Returning true consumes the lift, so the view's
            // click does not fire for it.
            if (right != null && x >= textView.getWidth() - textView.getPaddingRight() - right.getBounds().width()) {
                listener.onRight(v, right);
                return true;
            }
            return false;
        });
    }
}
