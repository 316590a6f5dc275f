/*
 * A RecyclerView whose layout manager, item animator and divider are set up in one initStyle call
 * from a LayoutStyle. addFooter forwards to the adapter, so a KRecyclerAdapter must already be set
 * through setAdapter before it is called.
 */
package com.taobao.kepler.widget.older.recyclerView;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.widget.recyclerview.AbsRecyclerView;
import com.taobao.kepler.widget.recyclerview.RecyclerDividerLine;

public class KRecyclerView extends AbsRecyclerView {

    public static final int LAYOUT_LINEAR_VERTICAL = 1;
    public static final int LAYOUT_LINEAR_HORIZONTAL = 2;
    public static final int LAYOUT_GRID = 3;

    public KRecyclerView(Context context) {
        this(context, null);
    }

    public KRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two shorter constructors chain here, so every instance gets one pixel of padding on
        // each side.
        setPadding(1,1,1,1);
    }

    public void initStyle(LayoutStyle style) {
        // A null style falls back to the LayoutStyle defaults, which give a vertical linear list.
        if (style == null) {
            style = new LayoutStyle();
        }
        RecyclerView.LayoutManager manager;
        if (style.mLayoutType == LAYOUT_GRID) {
            manager = new GridLayoutManager(getContext(), style.mSpanCount);
        } else {
            manager = new LinearLayoutManager(getContext());
            // A layout type other than the three constants keeps the LinearLayoutManager default
            // orientation, which is vertical.
            if (style.mLayoutType == LAYOUT_LINEAR_VERTICAL) {
                ((LinearLayoutManager) manager).setOrientation(OrientationHelper.VERTICAL);
            } else if (style.mLayoutType == LAYOUT_LINEAR_HORIZONTAL) {
                ((LinearLayoutManager) manager).setOrientation(OrientationHelper.HORIZONTAL);
            }
        }
        setLayoutManager(manager);
        setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that adapter changes do not alter this view's own size.
        setHasFixedSize(true);

        // Each call adds another decoration, so calling initStyle twice draws the dividers twice.
        RecyclerDividerLine divider = new RecyclerDividerLine(1);
        if (style.mLayoutType == LAYOUT_GRID) {
            // Grid layouts override the orientation the divider got from its constructor.
            divider.orientation = 3;
        }
        divider.setHasFooter(style.mHasFooter);
        divider.setHasEnd(style.mHasEnd);
        divider.setSize(style.mDividerSize);
        // Only the left edge of the divider is inset.
        divider.setPadding(style.mDividerPaddingL, 0, 0, 0);
        divider.setColor(style.mDividerColor);
        addItemDecoration(divider);
    }

    public void setAdapter(RecyclerAdapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return super.getAdapter();
    }

    private KRecyclerAdapter getKAdapter() {
        // Throws ClassCastException if the adapter is some other type, and addFooter then fails
        // with a NullPointerException if no adapter is set.
        return (KRecyclerAdapter) getAdapter();
    }

    @Override
    public void addFooter(View footer, ViewGroup.LayoutParams layoutParams) {
        getKAdapter().addFooter(footer, layoutParams);
    }

    /**
     * The defaults are a vertical linear layout, three grid columns, a one-pixel divider with no
     * left inset, the footer flag off and the end flag on.
     */
    public static class LayoutStyle {
        public int mLayoutType = LAYOUT_LINEAR_VERTICAL;
        public int mSpanCount = 3;
        public int mDividerSize = 1;
        public int mDividerPaddingL = 0;
        public int mDividerColor = 0xffd4d4d4;
        public boolean mHasFooter = false;
        public boolean mHasEnd = true;
    }

}
