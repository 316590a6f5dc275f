/*
 * Grid adapter for navigation entries. Each cell shows the entry title and an icon, which Glide
 * loads from a local resource id when one is set, otherwise from the entry's image URL, otherwise
 * the icon is cleared. Count and items come from the data field, which setData can replace, and
 * rows are recycled through a ViewHolder kept in the row tag.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.taobao.kepler.ui.model.NaviEntry;
import com.taobao.kepler.utils.StringUtils;
import com.taobao.kepler.zuanzhan.ResourceIds;

import java.util.ArrayList;

public class ZzMenuGridViewAdapter extends ArrayAdapter<NaviEntry> {

    private Context context;
    private int layoutResourceId;
    private ArrayList<NaviEntry> data = new ArrayList<NaviEntry>();


    public ZzMenuGridViewAdapter(Context context, int layoutResourceId, ArrayList<NaviEntry> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // ArrayAdapter's count comes from the list passed to super, so getCount reads data
        // instead, which setData may replace.
        this.data = data;
    }


    public ArrayList<NaviEntry> getData() {
        return data;
    }

    /**
     * This replaces the list read by getCount and getView without calling notifyDataSetChanged.
     * ArrayAdapter's own methods, such as getItem, keep reading the list passed to the
     * constructor.
     */
    public void setData(ArrayList<NaviEntry> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        ViewHolder holder;

        if (row == null) {
            // The context must be an Activity, since it is cast here to get its inflater.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) row.findViewById(ResourceIds.IdRes.text);
            holder.icon = (ImageView) row.findViewById(ResourceIds.IdRes.image);
            holder.newTip = (ImageView) row.findViewById(ResourceIds.IdRes.new_tip);
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        NaviEntry item = data.get(position);
        holder.title.setText(item.title);
        // A resId of -1 marks an entry with no local image, so the URL is used instead.
        if (item.resId != -1) {
            Glide.with(context).load(item.resId).into(holder.icon);


        } else {
            String url = item.imageUrl;
            if (!StringUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(holder.icon);
            } else {
                // The icon is cleared so that a recycled row does not keep the previous entry's
                // image.
                holder.icon.setImageDrawable(null);
            }
        }


        return row;
    }

    static class ViewHolder {
        TextView title;
        ImageView icon;
        ImageView newTip;

    }

}
