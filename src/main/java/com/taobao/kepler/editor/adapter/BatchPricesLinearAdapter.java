/*
 * Binds a list of price choices as radio rows for a LinearAdapter. Each row shows either a fixed
 * bid or an editable custom price field, and every row's radio button joins one shared
 * RadioButtonGroup. When the last row is bound, the group's check events are subscribed and passed
 * to the adapter listener with the checked button's index. getCheckIndex exposes the current
 * choice.
 */
package com.taobao.kepler.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.EditorHolders;
import com.taobao.kepler.editor.RadioButtonGroup;
import com.taobao.kepler.utils.ViewInflater;
import com.taobao.kepler.video.widget.linearList.LinearAdapter;
import com.taobao.kepler.video.widget.linearList.LinearViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BatchPricesLinearAdapter extends LinearAdapter {
    /**
     * setList replaces this list; getItem and bindView index into it by position.
     */
    private List<BatchPriceItem> mList = new ArrayList<>();

    /**
     * Shared by every row; a button's index in its list is what the listener receives, so it
     * matches the row position only when rows are added in position order.
     */
    public RadioButtonGroup mRadioGroup = new RadioButtonGroup();

    @Override
    public BatchPriceItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public EditorHolders.EditorLinearItemHolder getItemHoler(int position) {
        return (EditorHolders.EditorLinearItemHolder) super.getItemHoler(position);
    }

    @Override
    public List<BatchPriceItem> getList() {
        return mList;
    }

    public void setList(List<BatchPriceItem> list) {
        mList = list;
    }

    @Override
    public LinearViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        View view = ViewInflater.inflateDetach(parent.getContext(),R.layout.editor_pc_prices_list_item, parent);
        EditorHolders.EditorLinearItemHolder holder =  new EditorHolders.EditorLinearItemHolder(view);
        // The holder is stored before binding, and createHolder binds it right away rather than
        // leaving binding to the caller.
        addItemHolder(holder);
        bindView(holder,position);

        return holder;
    }

    /*
    * 类型0只显示出价，其他类型显示可编辑的自定义价格
    * */
    @Override
    public void bindView(LinearViewHolder holder, final int position) {
        final EditorHolders.EditorLinearItemHolder holder1 = (EditorHolders.EditorLinearItemHolder) holder;
        BatchPriceItem item = mList.get(position);

        // A fixed bid shows the item's price; the custom price field is cleared on every bind.
        if(item.mType == 0) {
            holder1.radioBtn.setText(item.mTitle);
            holder1.bidPrice.setVisibility(View.VISIBLE);
            holder1.bidPrice.setText(item.mPrice);
            holder1.definePrice.setVisibility(View.GONE);
        }else {
            holder1.radioBtn.setText(item.mTitle);
            holder1.definePrice.setVisibility(View.VISIBLE);
            holder1.definePrice.setText("");
            holder1.definePrice.setEnabled(true);

            holder1.definePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the custom field of a row that is not yet checked reports a click
                    // for that row; a tap on the already checked row is ignored.
                    if(mListener != null && mRadioGroup.getCheckIndex() != position) {
                        mListener.itemClick(holder1.getView(),position);
                    }
                }
            });

            holder1.bidPrice.setVisibility(View.GONE);
        }
        // Each row's button joins the group, whatever its type.
        mRadioGroup.add(holder1.radioBtn);

        // The group is set up only once the last row is bound, so it holds all buttons; with 3
        // items, binding position 2 calls onEndBindView.
        if(position == getCount() -1) {
            onEndBindView();
        }
    }

    private void onEndBindView() {
        mRadioGroup.create2().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onRadioChecked((RadioButton) o);
            }

            public void onRadioChecked(RadioButton view) {
                // The reported index is the button's place in the group's list, not a value read
                // from the item.
                int index = mRadioGroup.mRadioList.indexOf(view);
                if(mListener != null) {
                    mListener.itemClick(view,index);
                }
            }
        });
    }

    public int getCheckIndex() {
        return mRadioGroup.getCheckIndex();
    }

    /**
     * One row's data: the title goes on the radio button, and the price is shown only for type 0.
     */
    public static class BatchPriceItem {
        public String mTitle;
        public String mPrice;
        public int mType;//0为原始出价，1为自定义价格

        public BatchPriceItem(String title,String price,int type) {
            mTitle = title;
            mPrice = price;
            mType = type;
        }
    }
}
