/*
 * Bridges RecyclerAdapter item clicks to ReportFormContent.onFormItemClick, forwarding the clicked
 * holder and its index unchanged.
 */
package com.taobao.kepler.ui.view.report;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

final class LoadDataItemClickListener implements RecyclerAdapter.OnItemClickListener {
  private final ReportFormContent content;

  private LoadDataItemClickListener(ReportFormContent content) {
    this.content = content;
  }

  public static RecyclerAdapter.OnItemClickListener create(ReportFormContent content) {
    return new LoadDataItemClickListener(content);
  }

  @Override
  public void itemClick(RecyclerItemHolder recyclerItemHolder, int i) {
    // No bounds check is done on i here; the index goes to the content exactly as the adapter
    // reports it.
    content.onFormItemClick(recyclerItemHolder, i);
  }
}
