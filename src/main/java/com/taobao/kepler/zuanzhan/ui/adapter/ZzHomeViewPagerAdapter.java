/*
 * Backs a two-page pager whose pages are report tables from ReportBuilder, each with its own
 * header layout and row-click handler. Each page is built lazily on its first instantiateItem,
 * cached in views, and its builder is kept in reportFormBuilders. setRealTimeFields and
 * setHistoryFields push data through those builders, so page 0 or page 1 must have been
 * instantiated before the matching setter runs. Row clicks log a Target_Click event with the row's
 * key and open the report form activity.
 */
package com.taobao.kepler.zuanzhan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.usertrack.KeplerZzUtWidget;
import com.taobao.kepler.widget.older.recyclerView.RecyclerItemHolder;
import com.taobao.kepler.widget.report.ReportBuilder;
import com.taobao.kepler.zuanzhan.ResourceIds;
import com.taobao.kepler.zuanzhan.activity.ZzMainTabHomeActivity;
import com.taobao.kepler.zuanzhan.activity.ZzReportFormActivity;

import java.util.List;

public class ZzHomeViewPagerAdapter extends PagerAdapter {
    private final Context mContext;
    private SparseArrayCompat<View> views = new SparseArrayCompat<View>(4);
    private static final int TAB_COUNT = 2;
    /**
     * Slot i holds the builder of page i and stays null until that page is first instantiated.
     */
    private ReportBuilder[] reportFormBuilders = new ReportBuilder[TAB_COUNT];
    /**
     * Holds the builder of the most recently built page, which is then copied into its slot.
     */
    private ReportBuilder reportFormBuilder;


    public ZzHomeViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages return their own view as the key object, so identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        if (view == null) {
            if (position == 0) {
                reportFormBuilder = ReportBuilder.build(mContext, 2, 1, 1)
                        .addFormHeader(LayoutInflater.from(mContext)
                                .inflate(ResourceIds.LayoutRes.zz_single_day_versus_header_layout, null, false))
                        .setRecyclerItemClick(HomePagerFirstItemClick.create(this));
                reportFormBuilder.getTarget().setBackgroundColor(Color.WHITE);
                view = reportFormBuilder.getTarget();
            } else if (position == 1) {
                reportFormBuilder = ReportBuilder.build(mContext, 2, 2, 1)
                        .addFormHeader(LayoutInflater.from(mContext)
                                .inflate(ResourceIds.LayoutRes
                                                .zz_history_effect_header_layout, null, false))
                        .setRecyclerItemClick(HomePagerSecondItemClick.create(this));
                reportFormBuilder.getTarget().setBackgroundColor(Color.WHITE);
                view = reportFormBuilder.getTarget();
            }
            // Only positions 0 and 1 build a page, which matches getCount.
            reportFormBuilders[position] = reportFormBuilder;
            if (view != null) {
                views.put(position, view);
            }
        }
        if (view != null) {
            // A cached view can still be attached to a parent, and ViewGroup.addView throws for a
            // child that already has one, so the view is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        // The view itself is the key object that isViewFromObject compares against.
        return view;
    }

    /**
     * 实时监控fragment中列表点击事件监听
     *
     * @param holder
     * @param position
     */
    void onRealTimeItemClick(RecyclerItemHolder holder, int position) {
        MKeyValueDTO dto = (MKeyValueDTO) holder.data;
        // When the row has no data the key falls back to "", so the event and the launch still
        // run.
        String sd = dto != null ? dto.key : "";
        KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Target_Click", "targetKey", sd);
        ZzReportFormActivity.launchActivity(mContext, 1, sd, 1);
    }

    /**
     * 历史效果fragment列表项监听
     *
     * @param holder
     * @param position
     */
    void onHistoryItemClick(RecyclerItemHolder holder, int position) {
        MKeyValueDTO dto = (MKeyValueDTO) holder.data;
        String sd = dto != null ? dto.key : "";
        KeplerZzUtWidget.utWidget(ZzMainTabHomeActivity.class, "Target_Click", "targetKey", sd);
        // This differs from onRealTimeItemClick only in the second launch argument, which is 2
        // here and 1 there.
        ZzReportFormActivity.launchActivity(mContext, 2, sd, 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = views.get(position);
        // The view is removed from the container but kept in the cache, so the next
        // instantiateItem reuses it without rebuilding.
        if (view != null && view.getParent() != null) {
            container.removeView(view);
        }
    }

    public void setRealTimeFields(List<MKeyValueDTO> dataList) {
        // This requires page 0 to have been instantiated; until then its slot is null.
        reportFormBuilders[0].setData(dataList);
    }

    public void setHistoryFields(List<MKeyValueDTO> dataList, String effect, String timeType) {
        reportFormBuilders[1].setData(dataList);
        // The effect and timeType labels are looked up inside page 1's view, so page 1 must exist
        // before this runs.
        TextView effectTv = (TextView) reportFormBuilders[1].getTarget().findViewById(ResourceIds.IdRes.effect);
        effectTv.setText(effect);
        TextView timeTv = (TextView) reportFormBuilders[1].getTarget().findViewById(ResourceIds.IdRes.timeType);
        timeTv.setText(timeType);
    }
}
