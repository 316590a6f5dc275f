/*
 * List adapter that shows AdzoneHmDTO rows as ZzAdzoneListCell views, reusing cells through the
 * view tag. Each row shows the adzone, campaign and adgroup names, a price line and the metric
 * values from reportDataList. Its edit button opens ZzCrowdEditActivity with the row's DTO, except
 * when the row cannot be edited or the hosting BaseActivity reports landscape. The hide methods
 * can be chained after the constructor.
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
import com.taobao.kepler.zuanzhan.network.model.AdzoneHmDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzAdzoneListCell;

import java.util.ArrayList;
import java.util.List;

public class ZzMgrAdzoneAdapter extends ZzMgrBaseAdapter {
    private final static String TAG = ZzMgrAdzoneAdapter.class.getSimpleName();

    private List<Object> mDataSet;
    private LayoutInflater mInflater;
    /**
     * Each flag is cleared only by its own hide method and is never set back, so a hidden line
     * stays hidden on every row bound afterwards.
     */
    private boolean mIsShowCampName = true;
    private boolean mIsShowAdgName = true;

    public ZzMgrAdzoneAdapter(Context ctx, List<Object> dataSet) {
        mDataSet = dataSet;
        mInflater = LayoutInflater.from(ctx);
    }

    public ZzMgrAdzoneAdapter hideCampName(){
        mIsShowCampName = false;
        return this;
    }

    public ZzMgrAdzoneAdapter hideAdgName(){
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
        final AdzoneHmDTO adzone = (AdzoneHmDTO) getItem(position);

        View view = convertView;
        ZzAdzoneListCell cell;
        if (view == null) {

            cell = ZzAdzoneListCell.create(mInflater, parent);
            view = cell.getView();
            view.setTag(cell);

        } else {
            cell = (ZzAdzoneListCell) view.getTag();
        }

        if (!mIsShowCampName) {
            cell.campName.setVisibility(View.GONE);
        }
        if (!mIsShowAdgName) {
            cell.adgName.setVisibility(View.GONE);
        }

        cell.setTitle(adzone.adzoneName);
        cell.campName.setText("计划：" + adzone.campaignName);
        cell.adgName.setText("单元：" + adzone.adgroupName);
        // Shows priceDoc when it is non-empty. Otherwise it shows matrixPrice with 元 appended, so
        // a row with an empty priceDoc displays its raw matrix price plus the unit.
        cell.topPrice.setText( TextUtils.isEmpty(adzone.priceDoc) ? (adzone.matrixPrice+"元") : adzone.priceDoc);
        // Editing is disabled when topAppKey is non-empty or supportEditPrice equals -1. A null
        // supportEditPrice counts as editable, and the null check keeps the comparison from
        // unboxing null.
        if(!TextUtils.isEmpty(adzone.topAppKey) || (adzone.supportEditPrice != null && adzone.supportEditPrice == -1)){
            cell.setEditEnable(false);
        }else{
            cell.setEditEnable(true);
            Activity activity = ActivityUtils2.getActivity(parent.getContext());
            // In landscape the button stays enabled, but any listener left over from a recycled
            // cell is cleared, so tapping it does nothing.
            if(activity instanceof BaseActivity && ((BaseActivity) activity).isLandscape()){
                cell.editBtn.setOnClickListener(null);
            }else{
                // The listener captures this row's adzone and parent, so a recycled cell gets a
                // fresh listener that points at its current row.
                cell.editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils2
                                .getBaseActivity(parent.getContext())
                                .launchDTO(ZzCrowdEditActivity.class, adzone);
                    }
                });
            }
        }

        List<String> contents = new ArrayList<>(adzone.reportDataList.size());
        for (MKeyValueDTO m : adzone.reportDataList) {
            contents.add(m.value);
        }
        cell.setContents(contents, mHightCol, 0xFF9B9B9B, 0xFF4677FB);
        return view;
    }
}
