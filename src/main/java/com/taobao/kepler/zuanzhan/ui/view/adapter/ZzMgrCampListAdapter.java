/*
 * Turns a list of campaign objects into list rows. Each getView call casts the item to
 * CampaignDTO, reuses or creates a BaseListCell kept in the row view's tag, and then fills in the
 * status, the title and the report values. The list given to the constructor is kept by reference,
 * so later changes to it show up in getCount and getView.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.zuanzhan.network.model.CampaignDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Campaign list rows drawn with a plain BaseListCell. Every item must be a CampaignDTO.
 */
public class ZzMgrCampListAdapter extends ZzMgrBaseAdapter {
    private static final String TAG = ZzMgrCampListAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    /**
     * Every item must be a CampaignDTO, or getView throws ClassCastException.
     */
    private List<Object> mDataSet;

    public ZzMgrCampListAdapter(final Context context, List<Object> datas) {
        mDataSet = datas;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CampaignDTO dto = (CampaignDTO) getItem(position);
        BaseListCell sortListCell;
        // A new cell is stored as the row view's tag, so a recycled convertView returns the same
        // cell without inflating it again.
        if (convertView == null) {
            sortListCell = BaseListCell.create(mInflater, parent);
            convertView = sortListCell.getView();
            convertView.setTag(sortListCell);
        } else {
            sortListCell = (BaseListCell) convertView.getTag();
        }

        // Status codes map 1 to ONLINE, 0 to PAUSE and 3 to WAITING; any other value, such as 2,
        // falls through to OFFLINE.
        if (dto.status == 1) {
            sortListCell.setStatus(BaseListCell.Status.ONLINE);
        } else if (dto.status == 0) {
            sortListCell.setStatus(BaseListCell.Status.PAUSE);
        } else if (dto.status == 3) {
            sortListCell.setStatus(BaseListCell.Status.WAITING);
        } else {
            sortListCell.setStatus(BaseListCell.Status.OFFLINE);
        }

        sortListCell.setTitle(dto.campaignName);

        // Only the value of each report pair is shown, in list order, and the keys are dropped;
        // reportDataList is expected to be non-null.
        List<String> contents = new ArrayList<String>(dto.reportDataList.size());
        for (MKeyValueDTO rpt : dto.reportDataList) {
            contents.add(rpt.value);
        }
        // mHightCol comes from the base adapter and is passed along with two fixed ARGB colours.
        sortListCell.setContents(contents, mHightCol, 0xFF9B9B9B, 0xFF4677FB);

        return convertView;
    }
}
