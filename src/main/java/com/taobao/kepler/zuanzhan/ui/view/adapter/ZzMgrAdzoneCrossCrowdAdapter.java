/*
 * List adapter that shows AdzoneCrowdHmDTO rows, each pairing a crowd with an adzone, as
 * ZzCrossListCell views reused through the view tag. The title, price text and metric values all
 * come from the crowd part. When editing is allowed, the edit button opens
 * ZzCrowdAdzoneEditActivity with a new DTO that holds the row's crowd and adzone.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.activity.ZzCrowdAdzoneEditActivity;
import com.taobao.kepler.zuanzhan.network.model.AdzoneCrowdHmDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCrossListCell;

import java.util.ArrayList;
import java.util.List;

public class ZzMgrAdzoneCrossCrowdAdapter extends ZzMgrBaseAdapter {
    private final static String TAG = ZzMgrAdzoneCrossCrowdAdapter.class.getSimpleName();

    private List<Object> mDataSet;
    private LayoutInflater mInflater;
    /**
     * Defaults to false, so every row's edit button is disabled until setEditable(true) is called.
     */
    private boolean mEditable;

    public ZzMgrAdzoneCrossCrowdAdapter(Context ctx, List<Object> dataSet) {
        mDataSet = dataSet;
        mInflater = LayoutInflater.from(ctx);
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
     * Does not refresh the list itself, so a change shows only on rows bound after the call.
     */
    public void setEditable(boolean editable){
        this.mEditable = editable;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final AdzoneCrowdHmDTO item = (AdzoneCrowdHmDTO) getItem(position);

        View view = convertView;
        ZzCrossListCell cell;
        if (view == null) {

            cell = ZzCrossListCell.create(mInflater, parent);
            view = cell.getView();
            view.setTag(cell);

        } else {
            cell = (ZzCrossListCell) view.getTag();
        }
        cell.setTitle(item.mCrowdHmDTO.crowdName);
        // Shows priceDoc when it is non-empty, otherwise matrixPrice with 元 appended.
        cell.topPrice.setText( TextUtils.isEmpty(item.mCrowdHmDTO.priceDoc) ? (item.mCrowdHmDTO.matrixPrice+"元") : item.mCrowdHmDTO.priceDoc);
        // The button is disabled when the adapter is not editable, topAppKey is non-empty or
        // supportEditPrice is -1. For example, an editable adapter with an empty topAppKey and a
        // null supportEditPrice enables the button.
        if(!mEditable || !TextUtils.isEmpty(item.mCrowdHmDTO.topAppKey) || (item.mCrowdHmDTO.supportEditPrice != null && item.mCrowdHmDTO.supportEditPrice == -1)){
            cell.setEditEnable(false);
        }else{
            cell.setEditEnable(true);
            cell.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh DTO is built on each click that shares the row's crowd and adzone
                    // objects, so the launched screen receives the pair without the row's own
                    // wrapper.
                    AdzoneCrowdHmDTO dto = new AdzoneCrowdHmDTO();
                    dto.mCrowdHmDTO =  item.mCrowdHmDTO;
                    dto.mAdzoneHmDTO = item.mAdzoneHmDTO;
                    ActivityUtils2
                            .getBaseActivity(parent.getContext())
                            .launchDTO(ZzCrowdAdzoneEditActivity.class, dto);
                }
            });
        }

        // Metric columns take the values of the crowd's reportDataList in list order, and the keys
        // are dropped.
        List<String> contents = new ArrayList<>(item.mCrowdHmDTO.reportDataList.size());
        for (MKeyValueDTO m : item.mCrowdHmDTO.reportDataList) {
            contents.add(m.value);
        }
        cell.setContents(contents, mHightCol, 0xFF9B9B9B, 0xFF4677FB);
        return view;
    }
}
