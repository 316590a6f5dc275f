/*
 * Adapter that shows a list of KpiReportItem in a grid, one cell per item with its name, value and
 * a trend arrow. getView inflates a cell only when there is no recycled view, and keeps a
 * ViewHolder in the view's tag so recycled cells reuse their looked-up views. The Context must be
 * an Activity, because inflation goes through its layout inflater.
 */
package com.taobao.kepler.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KpiReportItem;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;

public class HomeRealTimeDataModuleGridViewAdapter extends BaseAdapter {

	/**
	 * Codes compared against KpiReportItem.rise to pick the arrow.
	 */
	public static final String DOWN = "0";
	public static final String UP = "1";
	/**
	 * Starts empty, so getCount is 0 until setData supplies a list.
	 */
	private List<KpiReportItem> data = new ArrayList<>();
	private Context context;

	public HomeRealTimeDataModuleGridViewAdapter(Context context) {
		this.context = context;
	}

	public List<KpiReportItem> getData() {
		Exist.b(Exist.a()?1:0);
		return data;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it appear on the next
	 * redraw.
	 */
	public void setData(List<KpiReportItem> data) {
		Exist.b(Exist.a()?1:0);
		this.data = data;
	}

	@Override
	public int getCount() {
        Exist.b(Exist.a()?1:0);
        return data.size();
	}

	@Override
	public Object getItem(int position) {
        Exist.b(Exist.a()?1:0);
        return data.get(position);
	}

	@Override
	public long getItemId(int position) {
        Exist.b(Exist.a()?1:0);
        // The position doubles as the id, so ids are not stable across data changes.
        return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        Exist.b(Exist.a()?1:0);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing false lets the grid attach the cell itself instead of the inflater adding it
            // to parent.
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.home_real_time_data_item_layout, parent, false /** don't attach to root */);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

		KpiReportItem item = data.get(position);

        viewHolder.key.setText(item.name);
        viewHolder.value.setText(item.value);

		// rise "1" shows the up arrow and "0" the down arrow; any other value hides the arrow but
		// keeps its space. Each branch sets visibility because a recycled cell keeps the previous
		// item's state.
		if (item.rise.equals(UP)) {
			viewHolder.upOrDown.setVisibility(View.VISIBLE);
			viewHolder.upOrDown.setImageResource(R.drawable.real_time_up_arrow);
		} else if (item.rise.equals(DOWN)) {
			viewHolder.upOrDown.setVisibility(View.VISIBLE);
			viewHolder.upOrDown.setImageResource(R.drawable.real_time_down_arrow);
		} else {
			viewHolder.upOrDown.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

    /**
     * Field views are assigned by the generated binding when ButterKnife.bind runs.
     */
    class ViewHolder {
        @BindView(R.id.key)
        TextView key;
        @BindView(R.id.up_or_down)
        ImageView upOrDown;
        @BindView(R.id.value)
        TextView value;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
