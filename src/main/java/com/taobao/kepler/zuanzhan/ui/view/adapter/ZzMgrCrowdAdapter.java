/*
 * Binds crowd objects to ZzCrowdListCell rows showing the name, the campaign and ad-group labels,
 * a price and the report values. Whether a row can be edited depends on the item's topAppKey and
 * supportEditPrice. An editable row gets a button that launches ZzCrowdEditActivity with the item,
 * unless the host BaseActivity is in landscape. hideCampName and hideAdgName return the adapter
 * for chaining and can only switch labels off, which then applies to every row bound afterwards.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdEditActivity;
import com.taobao.kepler.zuanzhan.network.model.CrowdHmDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCrowdListCell;

import java.util.ArrayList;
import java.util.List;

public class ZzMgrCrowdAdapter extends ZzMgrBaseAdapter {
    private static final String TAG = ZzMgrCrowdAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private List<Object> mDataSet;
    private boolean mIsShowCampName = true;
    private boolean mIsShowAdgName = true;
    public ZzMgrCrowdAdapter(Context context, List<Object> datas) {
        mDataSet = datas;
        mInflater = LayoutInflater.from(context);
    }
    public ZzMgrCrowdAdapter hideCampName() {
        mIsShowCampName = false;
        return this;
    }
    public ZzMgrCrowdAdapter hideAdgName() {
        mIsShowAdgName = false;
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
        return 0;
    }
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Items must be CrowdHmDTO. The reference is final so the edit listener can pass this
        // exact item on.
        final CrowdHmDTO dto = (CrowdHmDTO) getItem(position);
        ZzCrowdListCell zzCrowdListCell;
        if (convertView == null) {
            zzCrowdListCell = ZzCrowdListCell.create(mInflater, parent);
            convertView = zzCrowdListCell.getView();
            convertView.setTag(zzCrowdListCell);
        } else {
            zzCrowdListCell = (ZzCrowdListCell) convertView.getTag();
        }
        if (!mIsShowCampName) {
            zzCrowdListCell.campName.setVisibility(View.GONE);
        }
        if (!mIsShowAdgName) {
            zzCrowdListCell.adgName.setVisibility(View.GONE);
        }
        zzCrowdListCell.setTitle(dto.crowdName);
        zzCrowdListCell.campName.setText("计划：" + dto.campaignName);
        zzCrowdListCell.adgName.setText("单元：" + dto.adgroupName);
        // A non-empty priceDoc is shown as it is; otherwise matrixPrice gets a yuan suffix. For
        // example, matrixPrice 1.5 with an empty priceDoc shows 1.5元.
        zzCrowdListCell.topPrice.setText(TextUtils.isEmpty(dto.priceDoc) ? dto.matrixPrice + "元" : dto.priceDoc);
        // Editing needs an empty topAppKey and a supportEditPrice that is null or anything other
        // than -1. So null or 0 enables the button, while -1 or any non-empty topAppKey disables
        // it.
        if (TextUtils.isEmpty(dto.topAppKey) && (dto.supportEditPrice == null || dto.supportEditPrice != -1)) {
            zzCrowdListCell.setEditEnable(true);
            Activity activity = ActivityUtils2.getActivity(parent.getContext());
            // In landscape the listener is cleared rather than left in place, because a recycled
            // button could still carry the previous row's listener.
            if (activity instanceof BaseActivity && ((BaseActivity) activity).isLandscape()) {
                zzCrowdListCell.editBtn.setOnClickListener(null);
            } else {
                zzCrowdListCell.editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity is looked up again at click time, and launchDTO is given
                        // the crowd item bound to this row.
                        BaseActivity activity = ActivityUtils2.getBaseActivity(parent.getContext());
                        activity.launchDTO(ZzCrowdEditActivity.class, dto);
                    }
                });
            }
        } else {
            zzCrowdListCell.setEditEnable(false);
        }
        // Only the report values are kept, in list order; reportDataList is expected to be
        // non-null.
        List<String> contents = new ArrayList<String>(dto.reportDataList.size());
        for (MKeyValueDTO rpt : dto.reportDataList) {
            contents.add(rpt.value);
        }
        zzCrowdListCell.setContents(contents, mHightCol, 0xFF9B9B9B, 0xFF4677FB);
        return convertView;
    }
}
