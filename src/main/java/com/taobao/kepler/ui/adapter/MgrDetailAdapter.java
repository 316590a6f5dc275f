/*
 * Renders the cards of a management detail screen, where each CardItem becomes one row of name,
 * content, status, arrow, logo, optional switch, campaign name and cover image. Rows come in three
 * layouts selected by blockId. The adapter reports the same three view types, so ListView recycles
 * each layout only into rows of that kind.
 */
package com.taobao.kepler.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.taobao.kepler.ui.ViewWrapper.MgrDetailCell;
import com.taobao.kepler.ui.model.CardItem;

import java.util.List;

public class MgrDetailAdapter extends BaseAdapter {

    public static final int EDITOR_ADG = 1;

    private List<CardItem> mDataSet;
    private int mType = -1;

    public MgrDetailAdapter(List<CardItem> dataSet) {
        mDataSet = dataSet;
    }

    public MgrDetailAdapter(List<CardItem> dataSet, int type) {
        mDataSet = dataSet;
        mType = type;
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
    public int getViewTypeCount() {
        // The three types match the three layouts getView inflates.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int blockId = mDataSet.get(position).blockId;
        // blockId 14 maps to type 1, 15 to type 2, and any other value, for example 3, to type 0.
        return blockId == 14 ? 1 : (blockId == 15 ? 2 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardItem cardItem = mDataSet.get(position);

        MgrDetailCell cell;
        if (convertView == null) {
            // The layout is picked by blockId only when inflating. This adapter reports one view
            // type per layout, so a recycled view always matches the new row's blockId.
            if (cardItem.blockId == 14) {
                cell = MgrDetailCell.create2(LayoutInflater.from(parent.getContext()), parent);
            } else if (cardItem.blockId == 15) {
                cell = MgrDetailCell.create3(LayoutInflater.from(parent.getContext()), parent);
            } else {
                cell = MgrDetailCell.create(LayoutInflater.from(parent.getContext()), parent);
            }
            convertView = cell.getView();
            convertView.setTag(cell);
        } else {
            cell = (MgrDetailCell) convertView.getTag();
        }

        cell.setName(cardItem.name);
        cell.setContent(cardItem.content);
        cell.setStatus(cardItem.status);
        cell.setArrowShow(cardItem.isArrayShow);
        cell.setLogo(cardItem.logoRes);
        // A switch row passes a null listener and is made non-clickable. Other rows are set
        // clickable each time, since a recycled view may come from a switch row.
        if (cardItem.isSwitch) {
            cell.useSwitch(cardItem.switchStatus, null);
            cell.getView().setClickable(false);
        } else {
            cell.getView().setClickable(true);
        }

        // campaignName and adgCover are read from the cell directly, so each of the three cell
        // variants must provide them.
        cell.campaignName.setText(cardItem.campaignName);

        // The cover loads only for a non-empty URL. Otherwise the image view is cleared.
        if (!TextUtils.isEmpty(cardItem.coverUrl)) {
            Glide.with(parent.getContext()).load(cardItem.coverUrl).into(cell.adgCover);
        } else {
            Glide.with(parent.getContext()).clear(cell.adgCover);
        }
        return convertView;
    }

}
