/*
 * A ScrollView that forwards every scroll change, after ScrollView's own handling, to one optional
 * listener. Setting a new listener replaces the old one, and null stops forwarding.
 */
package com.taobao.kepler.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class KScrollView extends ScrollView {

    public interface OnScrollChangeListener{
        /**
         * Receives the new horizontal and vertical scroll offsets, followed by the previous ones.
         */
        void onScrollChanged(int x, int y, int ox, int oy);
    }

    private OnScrollChangeListener mListener;

    public KScrollView(Context context) {
        super(context);
    }

    public KScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if(mListener != null){
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mListener = listener;
    }
}
