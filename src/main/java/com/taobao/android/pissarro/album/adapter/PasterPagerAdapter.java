/*
 * Builds one ViewPager page per paster group. Each page is a four-column grid of that group's
 * pasters, backed by its own StickerAdapter. A click in any page's grid arrives as a position, is
 * turned into the Paster at that position, and is forwarded to a single shared click listener.
 * Pages are inflated fresh on every instantiateItem and detached in destroyItem. The page view
 * itself serves as the key object.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.taobao.android.pissarro.album.entities.Paster;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.android.pissarro.album.view.GridItemDecoration;

import app.pissarro.sdk.core.DimenRes;
import app.pissarro.sdk.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;

import java.util.List;

public class PasterPagerAdapter extends PagerAdapter {

    public List<PasterGroup> pasterGroups;
    public Context context;

    public PasterPagerAdapter(Context context, List<PasterGroup> pasterGroups) {
        this.context = context;
        this.pasterGroups = pasterGroups;
    }

    public void setOnPasterClickListener(OnPasterClickListener pasterClickListener) {
        this.pasterClickListener = pasterClickListener;
    }

    // 贴纸选中监听回调
    public OnPasterClickListener pasterClickListener;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pasterGroups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PasterGroup group = pasterGroups.get(position);

        // Inflated with attachToRoot false, so the page is added explicitly at the end, once its
        // grid is configured.
        View v = LayoutInflater.from(context).inflate(LayoutRes.pissarro_paster_grid, container, false);
        RecyclerView recyclerView = v.findViewById(IdRes2.recycler);
        recyclerView.setHasFixedSize(true);
        // Four columns per row. Horizontal and vertical gaps come from the two spacing dimension
        // resources.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        Resources resources = context.getResources();
        recyclerView.addItemDecoration(new GridItemDecoration(
                resources.getDimensionPixelSize(DimenRes.pissarro_paster_grid_horizontal_spacing)
                , resources
                .getDimensionPixelSize(DimenRes.pissarro_paster_grid_vertical_spacing))
        );

        // The grid adapter is handed the group's list itself, so it shows exactly what the group
        // holds.
        final StickerAdapter adapter = new StickerAdapter(context, group.getList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != pasterClickListener) {
                    // getItem maps the grid position back to the Paster, so the listener receives
                    // data rather than an index.
                    pasterClickListener.onPasterClick(adapter.getItem(position));
                }
            }
        });
        container.addView(v);
        return v;
    }

    public interface OnPasterClickListener {
        void onPasterClick(Paster paster);
    }
}
