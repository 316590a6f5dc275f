/*
 * Renders keyword rows for a ListView through MgrKwListCell wrappers, reused via the row view's
 * tag. Each bind copies a KeywordItem's status, keyword text, metric values, mobile and PC prices
 * with their highlight flags, and two indicator flags onto the cell. It then sets either the check
 * state or a starred background.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.taobao.kepler.ui.viewwrapper.BaseListCell;
import com.taobao.kepler.ui.ViewWrapper.MgrKwListCell;
import com.taobao.kepler.ui.model.KeywordItem;

import java.util.List;

public class MgrKwListAdapter extends BaseAdapter {

    private static final String TAG = MgrKwListAdapter.class.getSimpleName();
    private List<KeywordItem> mDataSet;
    private LayoutInflater mInflater;

    public MgrKwListAdapter(Context context, List<KeywordItem> dataSet) {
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
        KeywordItem keywordItem = (KeywordItem) getItem(position);

        MgrKwListCell cell;
        if (convertView == null) {
            cell = MgrKwListCell.create(mInflater, parent);
            convertView = cell.getView();
            convertView.setTag(cell);
        } else {
            cell = (MgrKwListCell) convertView.getTag();
        }

        // STATUS
        if (keywordItem.status == 0) {
            // Here status 0 means ONLINE and any other value, such as 1, OFFLINE; there is no
            // PAUSE state.
            cell.setStatus(BaseListCell.Status.ONLINE);
        } else {
            cell.setStatus(BaseListCell.Status.OFFLINE);
        }

        // TITLE
        cell.setTitle(keywordItem.keyword);

        //CONTENT
        cell.setContents(keywordItem.vals, keywordItem.highlightCol);

        // PRICE & INDI
        cell.setPriceMobile(keywordItem.priceMobile, keywordItem.priceMobileHighlight);
        // Prices and indicators are set on every bind, whatever the flags hold, so a recycled row
        // takes the new item's values.
        cell.setPricePc(keywordItem.pricePc, keywordItem.pricePcHighlight);
        cell.showPcLeftIndi(keywordItem.pcLeftFlag);
        cell.showMobileIndi(keywordItem.mobileFlag);

        // CHECK
        if (cell.isCheckBoxShow()) {
            //IS CHECKED
            if (cell.getSelectStatus() == BaseListCell.SelectStatus.STAR) {
                // STAR select mode shows the starred flag. Any other mode shows tempChecked, which
                // is kept on the item so it survives recycling.
                cell.setChecked(keywordItem.stared);
            } else {
                cell.setChecked(keywordItem.tempChecked);
            }
        } else {
            //IS FAVOURITES
            int color = 0xFFFFF9F4;
            // Starred rows get the 0xFFFFF9F4 background and all others opaque white.
            int bgColor = keywordItem.stared ? color : 0xFFFFFFFF;
            cell.setBackgroudColor(bgColor);
        }

        return convertView;
    }

}
