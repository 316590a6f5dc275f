/*
 * Builds a vertical song-list section: a bold white title above a horizontally scrolling
 * ExposureDetectRecyclerView. That list uses the caller's adapter and reports item exposure to the
 * caller's listener. Both are passed straight through the constructor, and the view keeps no
 * reference to them.
 */
package com.taobao.taopai.business.music.tab.songlist;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.view.ExposureDetectRecyclerView;

import com.taobao.kepler.utils.DensityUtils;

import app.common.ScreenUtils2;

public class MusicSongListView extends LinearLayout {

    public MusicSongListView(Context context,RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener onItemExposureListener) {
        super(context);

        initView(adapter,onItemExposureListener);
    }

    private void addRecycleView(RecyclerView.Adapter adapter,ExposureDetectRecyclerView.ItemVisibleListener onItemExposureListener) {
        ExposureDetectRecyclerView recyclerView = new ExposureDetectRecyclerView(getContext());
        // The listener is set before the adapter, so it is in place before any items are laid out.
        recyclerView.setOnItemExposureListener(onItemExposureListener);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        // Items scroll sideways. Because of the WRAP_CONTENT height below, the row's height
        // follows its items.
        lm.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The 15dp left margin matches the title's left margin, so the list lines up under it. The
        // 20dp bottom margin separates this section from the next.
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(),15);
        layoutParams.bottomMargin = ScreenUtils2.dpToPx(getContext(),20);

        addView(recyclerView,layoutParams);
    }

    private void addTitleView() {
        TextView titleTv = new TextView(getContext());
        titleTv.setTextSize(18);
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setTextColor(Color.WHITE);
        titleTv.setText(getContext().getResources().getString(StringIds.drabelor_music_title_list));

        LayoutParams lpButton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpButton.gravity = Gravity.LEFT;
        // The margins put 40dp above the title and 24dp between it and the list. DensityUtils is
        // used here while the list uses ScreenUtils2; both take dp values.
        lpButton.topMargin = DensityUtils.dip2px(getContext(),40);
        lpButton.leftMargin = DensityUtils.dip2px(getContext(),15);
        lpButton.bottomMargin = DensityUtils.dip2px(getContext(),24);

        addView(titleTv,lpButton);
    }

    private void initView(RecyclerView.Adapter adapter, ExposureDetectRecyclerView.ItemVisibleListener onItemExposureListener) {

        setOrientation(VERTICAL);
        addTitleView();
        addRecycleView(adapter,onItemExposureListener);
    }
}
