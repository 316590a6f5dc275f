/*
 * Binds KPI report items as radio rows: every row except the last shows its value as a fixed bid,
 * and the last row offers an editable custom price. All radio buttons go into one
 * RadioButtonGroup. When the last row binds, text typed into its custom field is copied into that
 * row's bid view, and group check events go to the listener with the checked button's index.
 */
package com.taobao.kepler.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.taobao.kepler.R;
import com.taobao.kepler.editor.EditorHolders;
import com.taobao.kepler.editor.RadioButtonGroup;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.video.widget.linearList.LinearAdapter;
import com.taobao.kepler.video.widget.linearList.LinearViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class EditorLinearAdapter extends LinearAdapter {
    private List<KpiReportItem> mList;

    public RadioButtonGroup mRadioGroup = new RadioButtonGroup();

    public EditorLinearAdapter() {
        // getItemHoler reads mHolders directly by position, so it is created here before any
        // holder is added.
        mHolders = new ArrayList<>();
    }

    @Override
    public KpiReportItem getItem(int position) {
        return mList.get(position);
    }

    @Override
    public EditorHolders.EditorLinearItemHolder getItemHoler(int position) {
        return (EditorHolders.EditorLinearItemHolder) mHolders.get(position);
    }

    @Override
    public List<KpiReportItem> getList() {
        return mList;
    }

    public void setList(List<KpiReportItem> list) {
        mList = list;
    }

    @Override
    public LinearViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.editor_pc_prices_list_item, parent, false);
        EditorHolders.EditorLinearItemHolder holder =  new EditorHolders.EditorLinearItemHolder(view);
        addItemHolder(holder);
        bindView(holder,position);

        return holder;
    }

    /*
    * 最后一项为可编辑的自定义价格，其余项只显示出价
    * */
    @Override
    public void bindView(LinearViewHolder holder, final int position) {
        final EditorHolders.EditorLinearItemHolder holder1 = (EditorHolders.EditorLinearItemHolder) holder;

        // Every row first gets name and value on its radio, for example name "PC" and value "1.20"
        // give "PC 1.20"; the last row later replaces this with the name alone.
        holder1.radioBtn.setText(mList.get(position).name + " "+mList.get(position).value);
        holder1.bidPrice.setText(mList.get(position).value);
        // Both price views get the value, so the last row's custom field starts prefilled with it.
        holder1.definePrice.setText(mList.get(position).value);
        mRadioGroup.add(holder1.radioBtn);

        // Only the last position takes this branch, so the listeners below are attached to the
        // final row.
        if(position == getCount() -1) {
            holder1.bidPrice.setVisibility(View.GONE);
            holder1.definePrice.setVisibility(View.VISIBLE);
            holder1.radioBtn.setText(mList.get(position).name);
            holder1.definePrice.setEnabled(true);

            holder1.definePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KLog.d("");
                    if(mListener != null && mRadioGroup.getCheckIndex() != position) {
                        // Reports the last row's stored holder view and index, and only when that
                        // row is not already checked.
                        mListener.itemClick(getItemHoler(getCount() -1).getView(),getCount() -1);
                    }
                }
            });

            //输入的内容同步到出价
            RxTextView.afterTextChangeEvents(holder1.definePrice).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onPriceTextChanged((TextViewAfterTextChangeEvent)o);
                }

                public void onPriceTextChanged(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                    // bidPrice stays hidden on this row but holds the typed text, so reading
                    // bidPrice gives the custom price.
                    holder1.bidPrice.setText(textViewAfterTextChangeEvent.editable().toString());
                }

            });
            // Subscribed in the last row's bind, when every row's button has already joined the
            // group.
            mRadioGroup.create2().subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onRadioChecked((RadioButton) o);
                }

                public void onRadioChecked(RadioButton view) {
                    // The index is the button's place in the group list, which is passed to the
                    // listener as the row position.
                    int index = mRadioGroup.mRadioList.indexOf(view);
                    if(mListener != null) {
                        mListener.itemClick(view,index);
                    }
                }
            });
        }else {
            // Rows other than the last show the fixed bid and hide the editable field.
            holder1.bidPrice.setVisibility(View.VISIBLE);
            holder1.definePrice.setVisibility(View.GONE);
        }
    }
}
