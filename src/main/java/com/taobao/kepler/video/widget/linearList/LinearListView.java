/*
 * Vertical LinearLayout that lays out every adapter item at once, with thin divider views between
 * the rows. setAdapter stores the adapter and rebuilds the children: each position gets a holder
 * from createHolder, its view is added, and a divider follows every row except the last. A default
 * decoration is installed at construction, so dividers are always drawn; a custom decoration only
 * changes their color and thickness.
 */
package com.taobao.kepler.video.widget.linearList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.utils.ResourceUtils2;

public class LinearListView extends LinearLayout {
    private LinearAdapter mAdapter;
    private ItemDecoration mDecoration;
    private boolean mDrawLine;

    public LinearListView(Context context) {
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addItemDecoration();
    }

    public void setAdapter(LinearAdapter adapter) {
        this.mAdapter = adapter;

        setupView();
    }

    public void addItemDecoration() {
        addItemDecoration(new ItemDecoration());
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDrawLine = true;
        this.mDecoration = decoration;
    }

    private void setupView() {
        // Clears the earlier rows so that calling setAdapter again replaces them instead of
        // appending to them.
        removeAllViews();
        if (mAdapter != null && mAdapter.getList() != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                int position = i;

                // Passing a null view means a fresh holder is created for each position on every
                // rebuild.
                LinearViewHolder holder = mAdapter.createHolder(position, null, this);
                View view = holder.getView();
                addView(view);

                // 添加分割线
                if (mDrawLine && i != mAdapter.getCount() - 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(mDecoration.lineColor);
                    addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDecoration.lineSize));
                }
            }
        }

    }

    public static class ItemDecoration {
        public int paddingLeft = 0;
        public int paddingRight = 0;
        /**
         * These defaults are resolved from resources each time a decoration is created.
         */
        public int lineSize = ResourceUtils2.getDimension(R.dimen.dimen_1);
        public int lineColor = ResourceUtils2.getColor(R.color.divider);
    }
}
