/*
 * Renders ad group rows for a ListView through MgrAdgListCell wrappers, reusing each wrapper via
 * the row view's tag. Each call maps an AdgroupItem onto the cell: status, name, metric values
 * with a highlighted column, keyword count and image. The cell's own mode then decides between
 * showing a check state and tinting the background of starred items.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.ViewWrapper.MgrAdgListCell;
import com.taobao.kepler.ui.model.AdgroupItem;

import java.util.List;

public class MgrAdgroupListAdapter extends BaseAdapter {

    private static final String TAG = MgrAdgroupListAdapter.class.getSimpleName();
    private List<AdgroupItem> mDataSet;
    private LayoutInflater mInflater;

    public MgrAdgroupListAdapter(Context context, List<AdgroupItem> dataSet) {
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
        AdgroupItem adgroupItem = (AdgroupItem) getItem(position);

        MgrAdgListCell cell;
        if (convertView == null) {
            cell = MgrAdgListCell.create(mInflater, parent);
            convertView = cell.getView();
            convertView.setTag(cell);
        } else {
            cell = (MgrAdgListCell) convertView.getTag();
        }

        // STATUS
        if (adgroupItem.status == 1) {
            // Status 1 shows ONLINE, 0 shows PAUSE, and any other value, such as -1 or 2, shows
            // OFFLINE.
            cell.setStatus(BaseListCell.Status.ONLINE);
        } else if (adgroupItem.status == 0) {
            cell.setStatus(BaseListCell.Status.PAUSE);
        } else {
            cell.setStatus(BaseListCell.Status.OFFLINE);
        }

        // TITLE
        cell.setTitle(adgroupItem.adgName);

        //CONTENT
        cell.setContents(adgroupItem.vals, adgroupItem.highlightCol);

        // KW COUNT
        cell.setKwCount(adgroupItem.kwCount);

        //IMAGE
        cell.setImage(adgroupItem.imageUrl);

        // CHECK
        if(cell.isCheckBoxShow()) {
            //IS CHECKED
            if(cell.getSelectStatus() == BaseListCell.SelectStatus.STAR){
                // In STAR select mode the box mirrors the starred flag. Any other mode shows the
                // temporary check, which is kept on the item so it survives view recycling.
                cell.setChecked(adgroupItem.stared);
            }else{
                cell.setChecked(adgroupItem.tempChecked);
            }
        } else {
            //IS FAVOURITES
            int color = 0xFFFFF9F4;
            // Without a checkbox, starred items get the 0xFFFFF9F4 background and others opaque
            // white. The color is set on each bind, so a recycled row drops the previous tint.
            int bgColor = adgroupItem.stared ? color:0xFFFFFFFF;
            cell.setBackgroudColor(bgColor);
        }

        return convertView;
    }

}
