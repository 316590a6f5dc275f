package com.taobao.taopai.business.record.videopicker;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import itemtouch.ReadReporter;

/**
 * Lets the picked-video tray reorder its rows by a long-press drag (left or right, no swipe); each
 * move is handed to the tray's adapter.
 */
public class VideoPickedItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ReadReporter reporter;

    public VideoPickedItemTouchHelperCallback(ReadReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        reporter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
