/*
 * Binds creative objects to ZzCreativeListCell rows. Each row shows the name, the campaign and
 * ad-group labels, a thumbnail loaded by Glide, the report values and, when the cell shows a
 * checkbox, the item's temporary selection. hideCampName and hideAdgName return the adapter so
 * they can be chained after construction, and they affect rows bound after the call. Tapping the
 * image frame logs a widget event and opens a popup preview of the same image.
 */
package com.taobao.kepler.zuanzhan.ui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.ui.view.ImagePopupHelper;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.network.model.CreativeDTO;
import com.taobao.kepler.zuanzhan.ui.view.viewwrapper.ZzCreativeListCell;

import java.util.ArrayList;
import java.util.List;

public class ZzMgrCreativeAdapter extends ZzMgrBaseAdapter {
    private static final String TAG = ZzMgrCreativeAdapter.class.getSimpleName();

    private LayoutInflater mInflater;
    private List<Object> mDataSet;

    /**
     * Both flags start true and can only be set to false. Nothing here turns them back on, so a
     * hidden label stays hidden for every row.
     */
    private boolean mIsShowCampName = true;
    private boolean mIsShowAdgName = true;

    public ZzMgrCreativeAdapter(Context context, List<Object> datas) {
        mDataSet = datas;
        mInflater = LayoutInflater.from(context);
    }

    public ZzMgrCreativeAdapter hideCampName() {
        mIsShowCampName = false;
        return this;
    }

    public ZzMgrCreativeAdapter hideAdgName() {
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
        // Items must be CreativeDTO. The reference is final so the click listener below can read
        // this row's image URL.
        final CreativeDTO dto = (CreativeDTO) getItem(position);
        ZzCreativeListCell zzCreativeListCell;
        if (convertView == null) {
            zzCreativeListCell = ZzCreativeListCell.create(mInflater, parent);
            convertView = zzCreativeListCell.getView();
            convertView.setTag(zzCreativeListCell);
        } else {
            zzCreativeListCell = (ZzCreativeListCell) convertView.getTag();
        }

        // Only GONE is ever set here. Because the flag is shared by all rows, a recycled row never
        // needs its label made visible again.
        if (!mIsShowCampName) {
            zzCreativeListCell.campName.setVisibility(View.GONE);
        }
        if (!mIsShowAdgName) {
            zzCreativeListCell.adgName.setVisibility(View.GONE);
        }
        zzCreativeListCell.setTitle(dto.creativeName);
        // Labels are rewritten on every bind, since a recycled cell still holds the previous
        // item's text.
        zzCreativeListCell.campName.setText("计划：" + dto.campaignName);
        zzCreativeListCell.adgName.setText("单元：" + dto.adgroupName);

        // Glide is tied to the parent's context and shows the placeholder drawable until the image
        // loads. Loading into a recycled ImageView replaces that view's earlier request.
        Glide.with(parent.getContext())
                .load(dto.imgUrl)
                .placeholder(AppResources.DrawableRes.pic_placeholder)
                .into(zzCreativeListCell.creativeImg);
        // A new listener is set on each bind, so a recycled frame previews the current row's image
        // rather than an older one. The popup casts the parent's context to Activity.
        zzCreativeListCell.creativeImgFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeplerZzUtWidget.utWidget(ActivityUtils2.getActivity(parent.getContext()).getClass(), "Image_Preview");
                ImagePopupHelper.PopupWindow((Activity) parent.getContext(), dto.imgUrl, AppResources.DrawableRes.pic_placeholder);
            }
        });

        List<String> contents = new ArrayList<String>(dto.reportDataList.size());
        for (MKeyValueDTO rpt : dto.reportDataList) {
            contents.add(rpt.value);
        }

        // The selection state is applied only while the checkbox is shown; otherwise
        // isTempSelected is ignored.
        if (zzCreativeListCell.isCheckBoxShow()) {
            zzCreativeListCell.setChecked(dto.isTempSelected);
        }

        zzCreativeListCell.setContents(contents, mHightCol, 0xFF9B9B9B, 0xFF4677FB);

        return convertView;
    }
}
