/*
 * Supplies rows for a linear list of lucky-money DTOs. createView inflates the cell layout and
 * binds this adapter to it once per view, and bindView then binds the item at each position as the
 * DTO variable.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.network.model.MZZAccountLuckyMoneyDTO;
import com.taobao.kepler.widget.linearlist.DLinearListAdapter;
import com.taobao.kepler.zuanzhan.DataTypeIds;
import com.taobao.kepler.zuanzhan.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoneyListAdapter extends DLinearListAdapter<MZZAccountLuckyMoneyDTO> {

    /**
     * Joins the validity prefix, the start date, " - " and the end date, with each date formatted
     * as yyyy-MM-dd. A new formatter is built on each call, using the default locale and time
     * zone.
     */
    public String getRedPackedTime(Date startTime, Date endTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String result = "";
        result += "有效期 ";
        result += formatter.format(startTime);
        result += " - ";
        result += formatter.format(endTime);
        return result;

    }
    @Override
    public DLinearListAdapter.ViewHolder createView(ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(viewGroup.getContext());
        View view = mInflater.inflate(ResourceIds.LayoutRes.zz_lucky_money_cell, viewGroup, false);
        DLinearListAdapter.ViewHolder viewHolder = new DLinearListAdapter.ViewHolder(view);
        // This is set once per created view rather than in bindView because the adapter is the
        // same for every row; bindView only swaps the DTO.
        viewHolder.getBinding().setVariable(DataTypeIds.adapter, MoneyListAdapter.this);
        return viewHolder;
    }

    @Override
    public DLinearListAdapter.ViewHolder bindView(DLinearListAdapter.ViewHolder holder, int position) {
        holder.getBinding().setVariable(DataTypeIds.dataDTO, getItem(position));
        return holder;
    }
}
