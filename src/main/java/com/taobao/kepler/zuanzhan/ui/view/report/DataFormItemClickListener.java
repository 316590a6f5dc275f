/*
 * Recycler item click listener that passes the clicked holder and its index straight to the
 * content's onDataFormItemClick, so the content resolves which row was chosen.
 */
package com.taobao.kepler.zuanzhan.ui.view.report;

import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;

final class DataFormItemClickListener implements RecyclerAdapter.OnItemClickListener {
	private final ZzReportFormContent content;

	private DataFormItemClickListener(ZzReportFormContent content) {
		this.content = content;
	}

	public static RecyclerAdapter.OnItemClickListener create(ZzReportFormContent content) {
		return new DataFormItemClickListener(content);
	}

	@Override
	public void itemClick(RecyclerItemHolder recyclerItemHolder, int i) {
		content.onDataFormItemClick(recyclerItemHolder, i);
	}
}
