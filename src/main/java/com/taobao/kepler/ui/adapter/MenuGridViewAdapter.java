/*
 * Shows navigation items in a grid, each cell a title and an icon loaded with Glide. The adapter
 * reads its own data field, not ArrayAdapter's storage, so setData changes what getCount and
 * getView see. Cells are recycled through a holder kept in the view tag.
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
import com.taobao.kepler.ui.model.NavItem;
import android.text.TextUtils;

import java.util.ArrayList;

public class MenuGridViewAdapter extends ArrayAdapter<NavItem> {

    private ArrayList<NavItem> data = new ArrayList<NavItem>();
    private Context context;
    private int layoutResourceId;

    public MenuGridViewAdapter(Context context, int layoutResourceId, ArrayList<NavItem> data) {
        // The same list goes to ArrayAdapter. getCount is taken from this field, which setData
        // replaces.
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    public ArrayList<NavItem> getData() {
        return data;
    }

    public void setData(ArrayList<NavItem> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;

        if (convertView == null) {
            // The context must be an Activity; any other Context fails this cast on the first
            // inflate.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);

            // Views are looked up once per inflated cell and cached, so recycled cells skip
            // findViewById.
            holder = new MenuViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.text);
            holder.icon = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        NavItem item = data.get(position);
        holder.title.setText(item.title);
        // A resId of -1 means no bundled image, and the icon falls back to imageUrl; for example
        // resId -1 with a null or empty URL loads nothing.
        if(item.resId != -1){
            Glide.with(context).load(item.resId).into(holder.icon);
        }else{
            String url = item.imageUrl;
            if(!TextUtils.isEmpty(url)){
                Glide.with(context).load(url).into(holder.icon);
            }
        }

        return convertView;
    }

    static class MenuViewHolder {
        TextView title;
        ImageView icon;
    }
}
