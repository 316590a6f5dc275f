/*
 * Binds NaviEntry items into menu cells: each bind finds the cell's views, sets the title, sizes
 * the cell from screen width and item count, toggles a "new" badge for one entry, and loads the
 * icon through Glide. The context must be a MainTabHomeActivity, since each bind casts it to read
 * the server date.
 */
package com.taobao.kepler.ui.adapter;

import android.content.Context;
import androidx.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.taobao.kepler.R;
import app.prefs.AppPreferences;
import com.taobao.kepler.ui.activity.MainTabHomeActivity;
import com.taobao.kepler.ui.model.NaviEntry;
import com.taobao.kepler.utils.StringUtils;

import java.util.Calendar;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class OneRowHomeMenuAdapter extends SuperAdapter<NaviEntry> {

    private final int mLayoutResID;
    private MenuViewHolder viewHolder;


    public OneRowHomeMenuAdapter(Context context, List items, @LayoutRes int layoutResId) {
        super(context, items, layoutResId);
        mLayoutResID = layoutResId;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, NaviEntry item) {
        viewHolder = new MenuViewHolder();
        viewHolder.titleView = (TextView) holder.findViewById(R.id.text);
        viewHolder.iconView = (ImageView) holder.findViewById(R.id.image);
        viewHolder.newTipView = (ImageView) holder.findViewById(R.id.new_tip);
        viewHolder.titleView.setText(item.title);
        // More than five items gives each cell screen width / 5.5, otherwise / 5; on a 1080 px
        // screen that is 196 px (truncated from 196.36) versus 216 px.
        if (getData().size() > 5) {
            View root = holder.findViewById(R.id.root);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() / 5.5);
            root.requestLayout();
        } else {
            View root = holder.findViewById(R.id.root);
            ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth() / 5;
            root.requestLayout();
        }
        // Device clock in epoch milliseconds, kept only when the activity has no server date.
        long current = Calendar.getInstance().getTime().getTime();
        if(((MainTabHomeActivity)getContext()).currentServerDate!=null){
            current = ((MainTabHomeActivity)getContext()).currentServerDate.getTime();
        }
        // The badge shows only for this exact title once the stored next-show time has passed;
        // every other cell sets it GONE.
        if (item.title.equals("推广周报") && current > AppPreferences.getNextWeekReportNewShowTime()) {
            viewHolder.newTipView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newTipView.setVisibility(View.GONE);
        }

        // A resId of -1 marks an entry without a bundled image, so the URL is loaded instead; an
        // empty URL starts no load.
        if (item.resId != -1) {
            Glide.with(getContext()).load(item.resId).into(viewHolder.iconView);
        } else {
            String imageUrl = item.imageUrl;
            if (!StringUtils.isEmpty(imageUrl)) {
                Glide.with(getContext()).load(imageUrl).into(viewHolder.iconView);
            }
        }
    }

    static class MenuViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView newTipView;
    }
}
