package com.taobao.kepler.ui.activity;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * Passes the clicked holder and its position unchanged to the activity's onReportItemClick. The
 * listener keeps the activity referenced while registered.
 */
final class MainTabHomeRecyclerItemClickListener implements RecyclerAdapter.OnItemClickListener {
    private final MainTabHomeActivity activity;

    private MainTabHomeRecyclerItemClickListener(MainTabHomeActivity activity) {
        this.activity = activity;
    }

    public static RecyclerAdapter.OnItemClickListener create(MainTabHomeActivity mainTabHomeActivity) {
        return new MainTabHomeRecyclerItemClickListener(mainTabHomeActivity);
    }

    @Override
    public void itemClick(RecyclerItemHolder recyclerItemHolder, int i) {
        this.activity.onReportItemClick(recyclerItemHolder, i);
    }
}
