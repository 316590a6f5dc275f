/*
 * Shows a music category section: a bold white title above a two-column grid of the caller's
 * adapter. The adapter is also kept in mAdapter so that setVisibility can hide the whole section
 * when there is nothing to show.
 */
package com.taobao.taopai.business.music.type;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.StringIds;

import com.taobao.kepler.utils.DensityUtils;

import app.common.ScreenUtils2;

public class MusicCategoryView extends LinearLayout {

    /**
     * Read only by setVisibility to check the item count at the moment visibility changes. Items
     * added later do not re-show a section that was already hidden.
     */
    private RecyclerView.Adapter mAdapter;

    public MusicCategoryView(Context context, RecyclerView.Adapter adapter) {
        super(context);

        mAdapter = adapter;

        initView(adapter);
    }

    private void addRecycleView(RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // The second argument is the span count, so items fill two columns per row.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // There is only a left margin of 17dp and no right margin, so the grid runs to the
        // parent's right edge.
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 17);

        addView(recyclerView, layoutParams);
    }

    private void addTitleView() {
        TextView titleTv = new TextView(getContext());
        titleTv.setTextSize(18);
        titleTv.setTextColor(Color.WHITE);
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setText(getResources().getString(StringIds.drabelor_music_title_song));


        LayoutParams lpButton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpButton.gravity = Gravity.LEFT;
        lpButton.topMargin = DensityUtils.dip2px(getContext(), 22);
        lpButton.leftMargin = DensityUtils.dip2px(getContext(), 15);
        lpButton.bottomMargin = DensityUtils.dip2px(getContext(), 10);

        addView(titleTv, lpButton);
    }

    private void initView(RecyclerView.Adapter adapter) {

        setOrientation(VERTICAL);
        addTitleView();
        addRecycleView(adapter);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // A request for VISIBLE is turned into GONE unless the adapter exists and has at least
            // one item. For example, an adapter with 0 items results in GONE. INVISIBLE and GONE
            // requests pass through unchanged.
            super.setVisibility((mAdapter != null && mAdapter.getItemCount() > 0) ? View.VISIBLE : View.GONE);
        } else {
            super.setVisibility(visibility);
        }

    }
}
