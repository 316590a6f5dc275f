/*
 * RecyclerView base whose addFooter hands the footer view and its layout params to the attached
 * adapter, so the adapter keeps the footer state.
 */
package com.taobao.kepler.widget.recyclerview;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsRecyclerView extends RecyclerView{


    public AbsRecyclerView(Context context) {
        super(context);
    }

    public AbsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter must already be set and must be an AbsRecyclerAdapter. No change notification is
     * sent here.
     */
    public void addFooter(View footer, ViewGroup.LayoutParams params){
        AbsRecyclerAdapter adapter = (AbsRecyclerAdapter) getAdapter();
        adapter.addFooter(footer, params);
    }
}
