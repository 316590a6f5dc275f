/*
 * RecyclerView that sets itself up from a LayoutStyle. initStyle picks a linear or grid layout
 * manager, sets a default item animator and fixed size, and adds a RecyclerDividerLine built from
 * the same style. The holder classes give adapters a plain holder for header and footer views and
 * a data-binding holder for body rows. Each call to initStyle adds one more divider decoration.
 */
package com.taobao.kepler.widget.recyclerview;

import android.content.Context;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class DRecyclerView extends AbsRecyclerView {
    public static final int LAYOUT_LINEAR_VERTICAL = 1;
    public static final int LAYOUT_LINEAR_HORIZONTAL = 2;
    public static final int LAYOUT_GRID = 3;


    public DRecyclerView(Context context) {
        this(context, null);
    }

    public DRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initStyle(LayoutStyle style) {
        // Null falls back to the defaults: a vertical list, span 3, and a 1-pixel divider with no
        // left inset that is also drawn after the last child.
        if (style == null) {
            style = new LayoutStyle();
        }

        if (style.mLayoutType == LAYOUT_GRID) {
            setLayoutManager(new GridLayoutManager(getContext(), style.mSpanCount));

        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            // Any type other than the three constants keeps the manager's default orientation.
            if (style.mLayoutType == LAYOUT_LINEAR_VERTICAL) {
                manager.setOrientation(LinearLayoutManager.VERTICAL);

            } else if (style.mLayoutType == LAYOUT_LINEAR_HORIZONTAL) {
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);

            }
            setLayoutManager(manager);
        }


        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
        // Lists get horizontal lines between rows, which the VERTICAL mode draws. Grids switch to
        // GRID, which also draws vertical lines between columns.
        RecyclerDividerLine dividerLine = new RecyclerDividerLine(RecyclerDividerLine.VERTICAL);
        if (style.mLayoutType == LAYOUT_GRID) {
            dividerLine.orientation = RecyclerDividerLine.GRID;
        }
        dividerLine.setHasFooter(style.mHasFooter);
        dividerLine.setHasEnd(style.mHasEnd);

        dividerLine.setSize(style.mDividerSize);
        // Only a left inset comes from the style; the right, top and bottom values stay 0.
        dividerLine.setPadding(style.mDividerPaddingL, 0, 0, 0);
        dividerLine.setColor(style.mDividerColor);
        addItemDecoration(dividerLine);
    }

    public static class KViewHolder extends RecyclerView.ViewHolder {

        public KViewHolder(View itemView) {
            super(itemView);

        }
    }

    public static class DViewHolder extends KViewHolder {
        private ViewDataBinding binding;

        public DViewHolder(View itemView) {
            super(itemView);
            // Holds the data binding attached to the row's root view, which bindView
            // implementations can fill.
            binding = DataBindingUtil.bind(itemView);

        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public static class LayoutStyle {
        /**
         * 1 is LAYOUT_LINEAR_VERTICAL. mSpanCount is read only when the type is LAYOUT_GRID.
         */
        public int mLayoutType = 1;
        public int mSpanCount = 3;
        public int mDividerSize = 1;
        public int mDividerPaddingL = 0;
        public int mDividerColor = 0xffd4d4d4;
        public boolean mHasFooter = false;
        public boolean mHasEnd = true;
    }
}
