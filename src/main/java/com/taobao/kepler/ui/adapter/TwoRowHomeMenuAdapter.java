/*
 * Fills a home menu where each NaviEntry becomes a cell with a title, an icon and a new-tip badge.
 * getView reuses recycled rows through a view holder kept in the row's tag and loads the icon with
 * Glide. It decides the badge from the current time, preferring the home activity's server date
 * over the device clock.
 */
package com.taobao.kepler.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.ui.activity.MainTabHomeActivity;
import com.taobao.kepler.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class TwoRowHomeMenuAdapter extends ArrayAdapter<com.taobao.kepler.ui.model.NaviEntry> {

    /**
     * getCount and getView read this field rather than the list passed to the superclass, so
     * setData changes what is shown.
     */
    private ArrayList<com.taobao.kepler.ui.model.NaviEntry> data = new ArrayList<>();
    private int layoutResourceId;
    private Context context;

    public TwoRowHomeMenuAdapter(Context context, int layoutResourceId, ArrayList<com.taobao.kepler.ui.model.NaviEntry> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    public ArrayList<com.taobao.kepler.ui.model.NaviEntry> getData() {
        return data;
    }

    public void setData(ArrayList<com.taobao.kepler.ui.model.NaviEntry> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MenuItemViewHolder holder = null;

        if(row == null)
        {
            // The context must be an Activity, otherwise this cast throws.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new MenuItemViewHolder();
            holder.titleView = (TextView)row.findViewById(R.id.text);
            holder.iconView = (ImageView)row.findViewById(R.id.image);
            holder.newTipView = (ImageView)row.findViewById(R.id.new_tip);

            // Keeping the holder as the tag lets later calls on a recycled row skip the
            // findViewById lookups.
            row.setTag(holder);
        }
        else
        {
            holder = (MenuItemViewHolder)row.getTag();
        }

        com.taobao.kepler.ui.model.NaviEntry naviEntry = data.get(position);
        holder.titleView.setText(naviEntry.title);

        long curDate = Calendar.getInstance().getTime().getTime();
        // getContext must be a MainTabHomeActivity. Its server date, when set, replaces the device
        // time, both in epoch milliseconds.
        if (((MainTabHomeActivity) getContext()).currentServerDate != null) {
            curDate = ((MainTabHomeActivity) getContext()).currentServerDate.getTime();
        }
        // The badge shows only for the entry titled 推广周报, and only once the current time passes
        // the stored timestamp. Every other case hides it, which also resets a recycled row.
        if (naviEntry.title.equals("推广周报") && curDate > AppPreferences.getNextWeekReportNewShowTime()) {//展示new的时间戳
            holder.newTipView.setVisibility(View.VISIBLE);
        } else {
            holder.newTipView.setVisibility(View.GONE);
        }

        // A resource id other than -1 takes precedence over imageUrl. With neither set, the icon
        // view is left as it was.
        if (naviEntry.resId != -1) {
            Glide.with(getContext()).load(naviEntry.resId).into(holder.iconView);
        } else if (!StringUtils.isEmpty(naviEntry.imageUrl)){
            String url = naviEntry.imageUrl;
            Glide.with(getContext()).load(url).into(holder.iconView);
        }

        return row;
    }

    static class MenuItemViewHolder
    {
        TextView titleView;
        ImageView iconView;
        ImageView newTipView;
    }
}
