/*
 * Binds each crowd/adzone effect record in a caller-owned list to a recycled ZzCrossListCell row
 * that shows the adzone name, a price line and its report values. getView reuses the cell stored
 * in the row's tag and resets its status. It then decides from mEditable and the adzone's fields
 * whether the edit button is live. Tapping that button opens ZzCrowdAdzoneEditActivity with a new
 * DTO carrying the same crowd and adzone objects.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdAdzoneEditActivity;
import com.taobao.kepler.zuanzhan.network.model.CrowdXAdzoneEffectDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCrossListCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter for crowd/adzone pairs. Every list item must be a CrowdXAdzoneEffectDTO, because getView
 * casts it without a check.
 */
public class ZzMgrCrowdCrossAdzoneAdapter extends ZzMgrBaseAdapter {
    private static final String TAG = ZzMgrCrowdCrossAdzoneAdapter.class.getSimpleName();

    /**
     * Read only in getView, so a change reaches a row only when that row is next bound.
     */
    private boolean mEditable;
    /**
     * Held by reference and not copied, so the caller's later changes to this list show up
     * directly in getCount and getItem.
     */
    private List<Object> mDataSet;
    private LayoutInflater mInflater;

    public ZzMgrCrowdCrossAdzoneAdapter(final Context context, final List<Object> dataSet) {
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

    /**
     * set crowd is editable
     * @param editable editable
     */
    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final CrowdXAdzoneEffectDTO item = (CrowdXAdzoneEffectDTO) getItem(position);
        ZzCrossListCell wrapper;
        // A new row stores its cell in the view tag, so a recycled convertView can hand back the
        // same cell without another inflate.
        if (convertView == null) {
            wrapper = ZzCrossListCell.create(mInflater, parent);
            convertView = wrapper.getView();
            convertView.setTag(wrapper);
        } else {
            wrapper = (ZzCrossListCell) convertView.getTag();
        }
        // Recycled rows keep the previous item's state, so status and edit state are set again on
        // every bind.
        wrapper.setStatus(BaseListCell.Status.NONE);
        wrapper.setTitle(item.mAdzoneHmDTO.adzoneName);
        // Falls back to matrixPrice plus the yuan sign when priceDoc is null or empty; a
        // matrixPrice that prints as 3 shows "3元".
        wrapper.topPrice.setText(TextUtils.isEmpty(item.mAdzoneHmDTO.priceDoc) ?
                (item.mAdzoneHmDTO.matrixPrice + "元") : item.mAdzoneHmDTO.priceDoc);
        // Editing needs all three conditions: the adapter is editable, topAppKey is empty, and
        // supportEditPrice is null or anything but -1. So -1 hides editing even when the adapter
        // is editable, while null allows it.
        if (mEditable && TextUtils.isEmpty(item.mAdzoneHmDTO.topAppKey)
                && (item.mAdzoneHmDTO.supportEditPrice == null || item.mAdzoneHmDTO.supportEditPrice != -1)) {
            wrapper.setEditEnable(true);
            wrapper.editBtn.setOnClickListener(v -> {
                // The DTO passed on holds only this item's crowd and adzone references; its other
                // fields keep their defaults.
                CrowdXAdzoneEffectDTO copyItem = new CrowdXAdzoneEffectDTO();
                copyItem.mCrowdHmDTO = item.mCrowdHmDTO;
                copyItem.mAdzoneHmDTO = item.mAdzoneHmDTO;
                ActivityUtils2.getBaseActivity(parent.getContext()).launchDTO(ZzCrowdAdzoneEditActivity.class, copyItem);
            });
        } else {
            wrapper.setEditEnable(false);
        }
        // Report values are taken in list order and their keys are dropped; an empty list gives an
        // empty row.
        List<String> data = new ArrayList<>(item.mAdzoneHmDTO.reportDataList.size());
        for(MKeyValueDTO dto : item.mAdzoneHmDTO.reportDataList) {
            data.add(dto.value);
        }
        // mHightCol comes from the base adapter, and the two constant colors are passed to the
        // cell unchanged.
        wrapper.setContents(data, mHightCol, 0xFF9B9B9B, 0xFF4677FB);
        return convertView;
    }

}
