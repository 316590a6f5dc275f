/*
 * List adapter that shows AdgroupDTO rows as ZzAdgroupListCell views, reusing cells through the
 * view tag. Each row maps the numeric status to a cell state and shows the adgroup name and
 * campaign name. The metric values come from reportDataList and are passed with the inherited
 * mHightCol and two fixed colors to setContents.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.zuanzhan.network.model.AdgroupDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzAdgroupListCell;

import java.util.ArrayList;
import java.util.List;

public class ZzMgrAdgroupAdapter extends ZzMgrBaseAdapter {
    private final static String TAG = ZzMgrAdgroupAdapter.class.getSimpleName();

    private List<Object> mDataSet;
    private LayoutInflater mInflater;
    /**
     * Only hideCampName changes this, and it never sets it back, so once hidden the campaign line
     * is hidden on every row this adapter binds.
     */
    private boolean mIsShowCampName = true;

    public ZzMgrAdgroupAdapter(Context ctx, List<Object> dataSet) {
        mDataSet = dataSet;
        mInflater = LayoutInflater.from(ctx);
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ZzMgrAdgroupAdapter hideCampName() {
        mIsShowCampName = false;
        return this;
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
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdgroupDTO adgroup = (AdgroupDTO) getItem(position);

        View view = convertView;
        ZzAdgroupListCell cell;
        if (view == null) {

            cell = ZzAdgroupListCell.create(mInflater, parent);
            view = cell.getView();
            // Keeping the wrapper in the tag lets a recycled convertView reach its cell again
            // without a new inflate.
            view.setTag(cell);

        } else {
            cell = (ZzAdgroupListCell) view.getTag();
        }

        // Status 1 maps to ONLINE, 0 to PAUSE, and any other value, such as 2 or -1, to OFFLINE. A
        // null status would throw when intValue unboxes it.
        if (adgroup.status.intValue() == 1) {
            cell.setStatus(BaseListCell.Status.ONLINE);
        } else if (adgroup.status.intValue() == 0) {
            cell.setStatus(BaseListCell.Status.PAUSE);
        } else {
            cell.setStatus(BaseListCell.Status.OFFLINE);
        }
        if (!mIsShowCampName) {
            cell.campName.setVisibility(View.GONE);
        }

        cell.setTitle(adgroup.adgroupName);
        cell.campName.setText("计划：" + adgroup.campaignName);

        // Only the value of each MKeyValueDTO is kept, in list order; the keys are dropped, so the
        // columns follow the order of reportDataList.
        List<String> contents = new ArrayList<>(adgroup.reportDataList.size());
        for (MKeyValueDTO m : adgroup.reportDataList) {
            contents.add(m.value);
        }
        cell.setContents(contents, mHightCol, 0xFF9B9B9B, 0xFF4677FB);
        return view;
    }
}
