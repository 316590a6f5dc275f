/*
 * Debug screen that fills a DLinearList with twenty placeholder rows. onCreate binds the view
 * field, builds the item list and supplies an anonymous adapter. For each position the adapter
 * inflates one row layout and adds a TextView with that item's title. It then gives the list to
 * the adapter and attaches the adapter to the view before asking it to redraw.
 */
package com.taobao.kepler.widget.debug;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.widget.linearlist.DLinearList;
import com.taobao.kepler.widget.linearlist.DLinearListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DebugWidgetActivity extends BaseActivity {

	@BindView(R.color.color_ff_66)
	DLinearList dlinearList;
	List<TitleItem> list = new ArrayList<>();
	DLinearListAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.LayoutRes.activity_debug_layout);
		ButterKnife.bind(this);
		for (int i=0;i<20;i++) {
			TitleItem titleItem = new TitleItem();
			titleItem.title = "title title "+i;
			list.add(titleItem);
		}
		adapter = new DLinearListAdapter<TitleItem>() {
			@Override
			public ViewHolder createView(ViewGroup parent, int viewtype) {
				// attachToRoot is false because DLinearList adds the returned root itself in
				// dataSetChanged.
				return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item, parent, false));
			}

			@Override
			public ViewHolder bindView(ViewHolder holder, int position) {
				// Each call gets a freshly inflated row, since getView creates a new holder per
				// position, so each row gets exactly one title view added by this code.
				TextView title = new TextView(DebugWidgetActivity.this);
				title.setText(((TitleItem) getItem(position)).title);
				((FrameLayout) holder.getBinding().getRoot()).addView(title);
				return holder;
			}
		};
		adapter.setList(list);
		dlinearList.setAdapter(adapter);
		// This must follow setAdapter, because notifyDataSetChanged only reaches the DLinearList
		// through the listener that setAdapter installs. Called earlier, it would draw nothing.
		adapter.notifyDataSetChanged();
	}


	public class TitleItem {
		public String title;
	}
}
