/*
 * Click listener for ZzReportHisRecyclerAdapter items. It captures the adapter, holder and
 * position when created and forwards them to the adapter on click.
 */
package com.taobao.kepler.widget.report;

import android.view.View;

import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * ZzReportHisRecyclerAdapter中item的click事件
 */
final class ZzHistoryItemClickListener implements View.OnClickListener {
  private final ZzReportHisRecyclerAdapter adapter;
  private final RecyclerItemHolder holder;
  /**
   * Taken at creation time, not read again when the click happens.
   */
  private final int position;

  private ZzHistoryItemClickListener(ZzReportHisRecyclerAdapter adapter, RecyclerItemHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  /**
   * Factory returning the listener typed as View.OnClickListener, so the caller can set it
   * directly on a view.
   */
  public static View.OnClickListener create(ZzReportHisRecyclerAdapter adapter, RecyclerItemHolder holder,
      int position) {
    return new ZzHistoryItemClickListener(adapter, holder, position);
  }

  @Override
  public void onClick(View view) {
    // The tapped view is passed along with the stored holder and position.
    adapter.onItemClick(holder, position, view);
  }
}
