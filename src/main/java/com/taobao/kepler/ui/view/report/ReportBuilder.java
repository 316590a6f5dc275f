/*
 * Builds a report list view whose report type, fixed by the factory call, decides how the
 * KRecyclerView and its ReportRecyclerAdapter are set up. Callers chain an optional addFormHeader,
 * then setData and setRecyclerItemClick. setData hands the items to the adapter, picks grid or
 * vertical layout and attaches the adapter. getTarget returns the view to place on screen: the
 * header wrapper if one was added, otherwise the bare list.
 */
package com.taobao.kepler.ui.view.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.taobao.kepler.R;
import com.taobao.kepler.network.model.KpiReportItem;
import com.taobao.kepler.utils.DimenUtils;
import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;

import java.util.List;

public class ReportBuilder {

    /**
     * Report types: 1 is a vertical list, while 3, 4 and 5 are grid variants that isGridType
     * groups together.
     */
    public static final int TYPE_REPORT_LIST_VERTICAL = 1;
    public static final int TYPE_REPORT_GRID = 3;
    public static final int TYPE_REPORT_GRID9 = 5;
    public static final int TYPE_REPORT_GRID9_HOME = 4;

    public Context mContext;
    public KRecyclerView mRecyclerView;
    public ReportRecyclerAdapter mAdapter;

    /**
     * Null until addFormHeader runs, and getTarget checks it to choose what to return.
     */
    private LinearLayout container;
    private int reportType = TYPE_REPORT_LIST_VERTICAL;

    private ReportBuilder(Context context, int type) {
        mContext = context;
        reportType = type;
        mRecyclerView = new KRecyclerView(mContext);
        // The home grid gets nested scrolling turned off, and setData also pins its height to
        // three rows.
        if (reportType == TYPE_REPORT_GRID9_HOME) {
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        mAdapter = new ReportRecyclerAdapter();
        mAdapter.setReportType(type);
    }

    public static ReportBuilder build(Context context, int type) {
        return new ReportBuilder(context, type);
    }

    /**
     * Wraps the header view and the list in a vertical layout with the header on top. Call it at
     * most once, since the list can be added to only one parent.
     */
    public ReportBuilder addFormHeader(View view) {
        container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(view, p1);

        LinearLayout.LayoutParams p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(mRecyclerView, p2);

        return this;
    }

    public View getTarget() {
        return container != null ? container : mRecyclerView;
    }

    public KRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * True for 3, 4 and 5, and false for 1 or any other value.
     */
    public boolean isGridType() {
        return reportType == TYPE_REPORT_GRID || reportType == TYPE_REPORT_GRID9 || reportType == TYPE_REPORT_GRID9_HOME;
    }

    /**
     * Type 3 gets a footer and grid layout, types 5 and 4 get grid layout without a footer, and
     * type 1 gets a footer and vertical layout. Any other type matches no branch, so the layout
     * style keeps its default and the adapter keeps its vertical layout type.
     */
    public ReportBuilder setData(List<KpiReportItem> list) {
        mAdapter.setList(list);
        KRecyclerView.LayoutStyle layoutStyle = new KRecyclerView.LayoutStyle();
        if (isGridType()) {
            mAdapter.setLayoutType(TYPE_REPORT_GRID);
            if (reportType == TYPE_REPORT_GRID) {
                mAdapter.addFooter(R.layout.report_form_add);
            } else if (reportType == TYPE_REPORT_GRID9_HOME) {
                // Without addFormHeader the list has no layout params yet, so plain ones are made.
                // The height is three rows of 75dp, e.g. 225dp, which is 675px at density 3.
                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams.height = (3 * DimenUtils.dp2px(75));
                mRecyclerView.setLayoutParams(layoutParams);
            }
            layoutStyle.mLayoutType = TYPE_REPORT_GRID;
        } else if (reportType == TYPE_REPORT_LIST_VERTICAL) {
            mAdapter.setLayoutType(TYPE_REPORT_LIST_VERTICAL);
            mAdapter.addFooter(R.layout.report_form_add);

            layoutStyle.mLayoutType = TYPE_REPORT_LIST_VERTICAL;
        }

        mRecyclerView.initStyle(layoutStyle);
        mRecyclerView.setAdapter(mAdapter);

        return this;
    }

    public ReportBuilder setRecyclerItemClick(RecyclerAdapter.OnItemClickListener listener) {
        mAdapter.setItemClick(listener);
        return this;
    }
}
