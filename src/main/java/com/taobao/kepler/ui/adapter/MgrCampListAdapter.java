/*
 * Renders campaign rows for a ListView with BaseListCell wrappers, reusing each wrapper through
 * the row view's tag and filling status, name and metric values from a CampaignItem.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.model.CampaignItem;

import java.util.List;

public class MgrCampListAdapter extends BaseAdapter {
    private static final String TAG = MgrCampListAdapter.class.getSimpleName();
    private List<CampaignItem> mDataSet;
    private LayoutInflater mInflater;

    public MgrCampListAdapter(Context context, List<CampaignItem> dataSet) {
        mDataSet = dataSet;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        CampaignItem campItem = (CampaignItem) getItem(position);

        BaseListCell cell;
        if (convertView == null) {
            cell = BaseListCell.create(mInflater, parent);
            convertView = cell.getView();
            convertView.setTag(cell);
        } else {
            cell = (BaseListCell) convertView.getTag();
        }

        // Status 1 maps to ONLINE, 0 to PAUSE, and anything else, such as 2, to OFFLINE. Unlike
        // MgrKwListAdapter, 0 is not ONLINE here.
        if (campItem.status == 1) {
            cell.setStatus(BaseListCell.Status.ONLINE);
        } else if (campItem.status == 0) {
            cell.setStatus(BaseListCell.Status.PAUSE);
        } else {
            cell.setStatus(BaseListCell.Status.OFFLINE);
        }

        cell.setTitle(campItem.campaignName);

        // Values and highlight column are re-applied on every bind, so a recycled row gets the new
        // item's values.
        cell.setContents(campItem.vals, campItem.highlightCol);

        return convertView;
    }

}
