/*
 * Click listener for ZzReportSingleRecyclerAdapter items. It stores the adapter, holder and
 * position and forwards them with the clicked view.
 */
package com.taobao.kepler.widget.report;

import android.view.View;

import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

final class ZzSingleItemClickListener implements View.OnClickListener {
  private final ZzReportSingleRecyclerAdapter adapter;
  private final RecyclerItemHolder holder;
  /**
   * Set once at creation, so it is the position at bind time.
   */
  private final int position;

  private ZzSingleItemClickListener(ZzReportSingleRecyclerAdapter adapter, RecyclerItemHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  /**
   * Factory returning the listener as a plain View.OnClickListener.
   */
  public static View.OnClickListener create(ZzReportSingleRecyclerAdapter adapter, RecyclerItemHolder holder,
      int position) {
    return new ZzSingleItemClickListener(adapter, holder, position);
  }

  @Override
  public void onClick(View view) {
    // Delegates the whole click to the adapter.
    adapter.onItemClick(holder, position, view);
  }
}
