/*
 * Adapts a list of account exchange records to RecyclerView cells: each cell inflates the profit
 * layout, its binding receives this adapter once, and each bind then supplies the row's record.
 */
package com.taobao.kepler.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.AccountExchangeRecord;
import com.taobao.kepler.widget.recyclerview.DRecyclerAdapter;
import com.taobao.kepler.widget.recyclerview.DRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DProfitAdapter extends DRecyclerAdapter<AccountExchangeRecord> {

    @Override
    public DRecyclerView.DViewHolder createView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_profit2,parent,false);
        DRecyclerView.DViewHolder holder = new DRecyclerView.DViewHolder(view);
        // Set once per holder; only per-row data is rebound in bindView.
        holder.getBinding().setVariable(10,this);
        return holder;
    }

    @Override
    public void bindView(DRecyclerView.DViewHolder holder, int pos) {
        // Rebinding on each call replaces the previous row's record when holders are reused.
        holder.getBinding().setVariable(11,getDTO(pos));
    }

    public String formatProfitDate(String date) {
        // Keeps only the date part of the parsed text; unparseable input yields an empty string.
        SimpleDateFormat sf_from = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sf_to = new SimpleDateFormat("yyyy-MM-dd");
        String targetDate = "";
        try {
            targetDate = sf_to.format(sf_from.parse(date));
        } catch (ParseException e) {
        }
        return targetDate;
    }

    public String formatProfitTime(String time) {
        // Same input pattern as formatProfitDate, but keeps only hours and minutes.
        SimpleDateFormat sf_from = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat sf_to = new SimpleDateFormat("HH:mm");
        String targetTime = "";
        try {
            targetTime = sf_to.format(sf_from.parse(time));
        } catch (ParseException e) {
        }
        return targetTime;
    }

    public String getProfitRemain(String remain){
        String result;
        if (TextUtils.isEmpty(remain)){
            result = "";
        } else {
            // "3:12" gives "12" and "5" gives "5"; "3:" gives "3" because split drops trailing
            // empty strings.
            String[] day_time = remain.split(":");
            try{
                result = day_time[1];
            }catch(IndexOutOfBoundsException e){
                result = day_time[0];
            }
        }
        return result;
    }

}
