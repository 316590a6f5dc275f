/*
 * Builds the report list view. The constructor picks an adapter from the source and report type
 * codes. setData then chooses the layout style and any "+ add" footer for that combination and
 * binds the data and adapter to the list. getTarget returns the view to attach, which is either
 * the bare list or, after addFormHeader, the header layout that contains it. Callers create
 * instances through build and must call setData before the list has an adapter.
 */
package com.taobao.kepler.widget.report;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.taobao.kepler.common.AppResources;
import com.taobao.kepler.network.model.MKeyValueDTO;
import com.taobao.kepler.utils.SysUtils;
import com.taobao.kepler.widget.older.recyclerView.KRecyclerView;
import com.taobao.kepler.widget.older.recyclerView.RecyclerAdapter;

import java.util.List;

public class ReportBuilder {

	/**
	 * Source codes. They decide which adapter is created and which branch of setData applies.
	 */
	public static final int TYPE_FROM_HOME = 0x1;
	public static final int TYPE_FROM_GENERAL = 0x2;
	public static final int TYPE_FORM_GENERAL_NO_ADD = 0x3;

	/**
	 * Report layout codes. Their values overlap the ZZ grid codes below: 1 is both
	 * TYPE_REPORT_LIST_VERTICAL and TYPE_ZZ_GRID_SINGLE, so the meaning of reportType depends on
	 * sourceType.
	 */
	public static final int TYPE_REPORT_LIST_VERTICAL = 0x1;
	public static final int TYPE_REPORT_GRID = 0x3;
	public static final int TYPE_REPORT_GRID9 = 0x5;
	public static final int TYPE_REPORT_GRID9_HOME = 0x4;

	public static final int TYPE_ZZ_GRID_SINGLE = 0x1;
	public static final int TYPE_ZZ_GRID_HIS = 0x2;

	/**
	 * Values for zzType. In the general history grid, only TYPE_ZZ gets the small add footer.
	 */
	public static final int TYPE_ZTC = 0x1;
	public static final int TYPE_ZZ = 0x2;

	private int sourceType = TYPE_FROM_GENERAL;
	private int reportType = TYPE_REPORT_LIST_VERTICAL;
	private int zzType = TYPE_ZZ;

	public KRecyclerView mRecyclerView;
	public Context mContext;
	public AbsReportRecyclerAdapter mAdapter;
	private LinearLayout headerLayout;

	private ReportBuilder(Context context, int sourceType, int reportType, int zzType) {
		this.mContext = context;
		this.sourceType = sourceType;
		this.reportType = reportType;
		this.zzType = zzType;

		mRecyclerView = new KRecyclerView(context);
		// Only the home nine-grid is kept out of nested scrolling at construction time.
		if (this.reportType == TYPE_REPORT_GRID9_HOME) {
			mRecyclerView.setNestedScrollingEnabled(false);
		}
		// createAdapter also assigns mAdapter, and the adapter must exist before setReportType is
		// called on it.
		mAdapter = createAdapter();
		mAdapter.setReportType(reportType);
	}

	/**
	 * Home source always gets ReportRecyclerAdapter. General source gets the single adapter for
	 * report type 1 and the history adapter for report type 2, and both are given zzType.
	 */
	private AbsReportRecyclerAdapter createAdapter() {
		if (sourceType == TYPE_FROM_HOME) {
			mAdapter = new ReportRecyclerAdapter();
		} else if (sourceType == TYPE_FROM_GENERAL) {
			if (reportType == TYPE_REPORT_LIST_VERTICAL) {
				mAdapter = new ZzReportSingleRecyclerAdapter(zzType);
			} else if (reportType == TYPE_ZZ_GRID_HIS) {
				mAdapter = new ZzReportHisRecyclerAdapter(zzType);
			}
		}
		return mAdapter;
	}

	public static ReportBuilder build(Context context, int sourceType, int reportType, int zzType) {
		ReportBuilder builder = new ReportBuilder(context, sourceType, reportType, zzType);
		return builder;
	}

	public static ReportBuilder build(Context context, int sourceType, int reportType) {
		return build(context, sourceType, reportType, TYPE_ZZ);
	}

	/**
	 * The lone int is used as the report type, not the source. For example, build(ctx,
	 * TYPE_REPORT_GRID) yields a home-source grid builder with TYPE_ZZ.
	 */
	public static ReportBuilder build(Context context, int sourceType) {
		return build(context, TYPE_FROM_HOME, sourceType);
	}

	/**
	 * Stacks headerView above the list in a new vertical layout, with both at full width and
	 * content height.
	 */
	public ReportBuilder addFormHeader(View headerView) {
		headerLayout = new LinearLayout(mContext);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.addView(headerView, param);

		LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		headerLayout.addView(mRecyclerView, param1);

		return this;
	}

	public View getTarget() {
		// Falls back to the bare list when no header was added.
		View v = headerLayout != null ? headerLayout : mRecyclerView;
		return v;
	}


	public boolean isGridType() {
		// Report types 3, 5 and 4 count as grids.
		return this.reportType == TYPE_REPORT_GRID || this.reportType == TYPE_REPORT_GRID9 ||this.reportType == TYPE_REPORT_GRID9_HOME;
	}

	/**
	 * A null list changes nothing: no style, footer or adapter is applied.
	 */
	public ReportBuilder setData(List<MKeyValueDTO> dataList) {
		if (dataList != null) {
			KRecyclerView.LayoutStyle style = new KRecyclerView.LayoutStyle();
			// Example: home source with TYPE_REPORT_GRID (3) passes isGridType, gets layout type 3
			// and the add footer. TYPE_REPORT_GRID9_HOME (4) gets the same style with no footer.
			if (sourceType == TYPE_FROM_HOME) {
				if (isGridType()) {// grid 和 grid9 用同一个样式
					mAdapter.setLayoutType(3);
					if (reportType == TYPE_REPORT_GRID) {// 还有 "+ 增加" 格子
						mAdapter.addFooter(SysUtils.inflate(AppResources.LayoutRes2.report_form_add));
					}
					style.mLayoutType = 3;
				} else if (reportType == TYPE_REPORT_LIST_VERTICAL) {// list
					mAdapter.setLayoutType(1);
					mAdapter.addFooter(SysUtils.inflate(AppResources.LayoutRes2.report_form_add));
					style.mLayoutType = 1;
				}
			} else if (sourceType == TYPE_FROM_GENERAL) {
				// Under general source, 1 is read as TYPE_ZZ_GRID_SINGLE, so a general
				// list-vertical builder gets grid style 3 with nested scrolling off.
				if (reportType == TYPE_ZZ_GRID_SINGLE) {
					mRecyclerView.setNestedScrollingEnabled(false);
					style.mLayoutType = 3;
				} else if (reportType == TYPE_ZZ_GRID_HIS) {
					mRecyclerView.setNestedScrollingEnabled(false);
					style.mLayoutType = 3;
					if (zzType == TYPE_ZZ) {// 只有 TYPE_ZZ 加 "+ 增加" 格子
						mAdapter.addFooter(SysUtils.inflate(AppResources.LayoutRes2.report_form_add_small));
					}
				}
			}
			mAdapter.setList(dataList);
			mRecyclerView.initStyle(style);
			mRecyclerView.setAdapter(mAdapter);
		}
		return this;
	}

	/**
	 * Passes the listener straight to the adapter and returns this for chaining.
	 */
	public ReportBuilder setRecyclerItemClick(RecyclerAdapter.OnItemClickListener itemClick) {
		mAdapter.setItemClick(itemClick);
		return this;
    }
}
