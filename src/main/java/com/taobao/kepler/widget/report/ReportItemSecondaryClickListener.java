/*
 * Second click listener for ReportRecyclerAdapter. It keeps the adapter, holder and position from
 * creation and hands them to the adapter when clicked.
 */
package com.taobao.kepler.widget.report;

import android.view.View;

import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * ReportRecyclerAdapter中另一个click事件
 */
final class ReportItemSecondaryClickListener implements View.OnClickListener {
  private final ReportRecyclerAdapter adapter;
  private final RecyclerItemHolder holder;
  /**
   * Captured once, so it reflects the row's position when the listener was made.
   */
  private final int position;

  private ReportItemSecondaryClickListener(ReportRecyclerAdapter adapter, RecyclerItemHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  public static View.OnClickListener create(ReportRecyclerAdapter adapter, RecyclerItemHolder holder, int position) {
    return new ReportItemSecondaryClickListener(adapter, holder, position);
  }

  @Override public void onClick(View v) {
    // Calls the same onItemClick as ReportItemClickListener, so the adapter sees both clicks the
    // same way except for the view passed.
    adapter.onItemClick(holder, position, v);
  }
}
