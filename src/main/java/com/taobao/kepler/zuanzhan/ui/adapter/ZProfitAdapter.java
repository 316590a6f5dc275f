/*
 * Recycler adapter for lucky-money record rows. createView inflates the profit cell and binds this
 * adapter to it once, and bindView binds the record at each position. The two formatters split one
 * Date into a yyyy-MM-dd day and an HH:mm clock time.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.LuckMoneyRecordDTO;
import com.taobao.kepler.widget.recyclerview.DRecyclerAdapter;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;
import com.taobao.kepler.zuanzhan.DataTypeIds;
import com.taobao.kepler.zuanzhan.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZProfitAdapter extends DRecyclerAdapter<LuckMoneyRecordDTO> {
    @Override
    public DRecyclerView.DViewHolder createView(ViewGroup viewGroup, int type) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mInflater.inflate(ResourceIds.LayoutRes.zz_profit_cell, viewGroup, false);
        DRecyclerView.DViewHolder viewHolder = new DRecyclerView.DViewHolder(view);
        // The adapter is bound once per view holder, since recycled holders keep it and only the
        // DTO changes on bind.
        viewHolder.getBinding().setVariable(DataTypeIds.adapter, ZProfitAdapter.this);
        return viewHolder;
    }

    @Override
    public void bindView(DRecyclerView.DViewHolder holder, int position) {
        holder.getBinding().setVariable(DataTypeIds.dataDTO, getDTO(position));
    }


    public String formatProfitDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public String formatProfitTime(Date date) {
        // HH is the 24-hour field, so a time of 3:05 pm formats as 15:05. A new formatter is built
        // on each call, using the default locale and time zone.
        return new SimpleDateFormat("HH:mm").format(date);
    }
}
