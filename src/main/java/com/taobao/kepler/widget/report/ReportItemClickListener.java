/*
 * Click listener for ReportRecyclerAdapter items. It records the adapter, holder and position at
 * creation and replays them to the adapter on click.
 */
package com.taobao.kepler.widget.report;

import android.view.View;

import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

/**
 * ReportRecyclerAdapter中item的click事件
 */
final class ReportItemClickListener implements View.OnClickListener {
  private final ReportRecyclerAdapter adapter;
  private final RecyclerItemHolder holder;
  /**
   * Fixed when the listener is created and not re-read from the holder at click time.
   */
  private final int position;

  private ReportItemClickListener(ReportRecyclerAdapter adapter, RecyclerItemHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  /**
   * A factory that returns the listener typed as View.OnClickListener.
   */
  public static View.OnClickListener create(ReportRecyclerAdapter adapter, RecyclerItemHolder holder, int position) {
    return new ReportItemClickListener(adapter, holder, position);
  }

  @Override public void onClick(View v) {
    // Passes the clicked view along so the adapter can tell which child was tapped.
    adapter.onItemClick(holder, position, v);
  }
}
