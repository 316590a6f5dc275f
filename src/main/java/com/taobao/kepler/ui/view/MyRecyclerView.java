/*
 * A RecyclerView that, at the start of each touch gesture, asks its parent not to intercept, so a
 * scrolling parent cannot take over moves this list should handle.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyRecyclerView extends RecyclerView{

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Set only on ACTION_DOWN: a ViewGroup clears this flag when a new gesture begins, so one
        // request covers the whole gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 通知父view不要拦截
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
