/*
 * Shows a home report as a tabbed pager. setData stores a HomeReportResponse, picks the title
 * view, builds one HomeReportPublishForm page per data group and installs the pages through
 * HomeReportPagerAdapter. It then sets the tabs, the header text and a possible publish tip. The
 * stored response is shared with the click listeners, which read the group code for the current
 * pager item or the tapped tab. setSkip must run before setHeader and setListener because it
 * assigns titleView, which starts as null.
 */
package com.taobao.kepler2.ui.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taobao.kepler2.GlobalsV2;
import app.listener.ViewClickListener;
import app.report.ui.ViewRenderer;
import app.userfield.ProductFieldDataSource;
import app.userfield.UserFieldEditPopup;

import com.taobao.kepler.R;
import com.taobao.kepler2.common.util.SharePrefUtils;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.common.view.SlidingTabStrip;
import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.ui.main.home.view.title.BaseTitle;
import com.taobao.kepler2.ui.main.home.view.title.HomeTitleHolidayView;
import com.taobao.kepler2.ui.report.BaseSlideVpView;
import com.taobao.kepler2.ui.report.detail.ReportDetailActivity;
import com.taobao.kepler2.ui.report.detail.ReportUtils;

import home.report.HomeReportPublishForm;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.tracker.ReportTracker;

public class HomeReportView extends BaseSlideVpView {

	private BaseTitle titleView;
	private HomeReportResponse homeReportData;

	public HomeReportView (@NonNull Context context) {
		this(context, null);
	}

	public HomeReportView (@NonNull Context context,
						   @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeReportView (@NonNull Context context,
						   @Nullable AttributeSet attrs,
						   int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// Accessor for the current report data, used from the listeners
	public static HomeReportResponse getHomeReportData(HomeReportView view) {
		return view.homeReportData;
	}

	/**
	 * Fills the chosen title view with the end time and a title. When the multi-mode row is
	 * visible, the title is the holiday style title or the fixed real-time label. Otherwise it is
	 * the first group's name followed by that label, or the label alone when the name is empty.
	 */
	private void setHeader(HomeReportResponse response) {
		titleView.showCustomContainer();
		TextView tvReportEndTime = titleView.findViewById(R.id.tv_report_end_time);
		ImageView ivReportQuestion = titleView.findViewById(R.id.iv_report_question);
		ivReportQuestion.setOnClickListener(new ViewClickListener() {
			@Override
			public void viewClick (View view) {
				ToastUtils.showShortToast(getContext(), "想查看指标趋势、了解指标含义请点击具体指标进入详情页查看。");
			}
		});
		tvReportEndTime.setText(response.time);

		if (rlMultiMode.getVisibility() == VISIBLE) {
			if(response.holidayDataStyle != null && !TextUtils.isEmpty(response.holidayDataStyle.title)){
				titleView.setTitle( response.holidayDataStyle.title);
			}else{
				titleView.setTitle("实时数据");
			}
		} else {
			if (response.dataList != null && response.dataList.size() > 0) {
				if (TextUtils.isEmpty(response.dataList.get(0).name)) {
					titleView.setTitle("实时数据");
				} else {
					titleView.setTitle(response.dataList.get(0).name + "实时数据");
				}
			}
		}

	}

	/**
	 * A tip is shown only in multi-mode, only when the first group's code is "summary", and only
	 * when the preference keyed by tipsCode says it has not been shown yet; it always goes to page
	 * 0.
	 */
	private void setTips (HomeReportResponse response) {
		if (rlMultiMode.getVisibility() == VISIBLE) {
			if (response.dataList != null && response.dataList.size() > 0) {
				if (response.dataList.size() > 0 &&
						"summary".equals(response.dataList.get(0).code)) {
					if (!SharePrefUtils.isShowHomeReportPublish(String.valueOf(response.tipsCode))) {
						showPublishView(0, response);
					}
				}
			}
		}
	}

	public void setData (HomeReportResponse response) {
		// A null or empty response is ignored, leaving the previous data, pages and title in
		// place.
		if (response != null && response.dataList != null && response.dataList.size() > 0) {
			homeReportData = response;
			// setSkip runs first because it selects titleView and wires its listeners, and
			// setHeader below reads titleView.
			setSkip();

			List<String> names = new ArrayList<>();
			for (HomeReportResponse.HomeReportGroup item : response.dataList) {
				names.add(item.name);
			}
			int num = names.size();
			List<ViewRenderer> views = new ArrayList<>();
			// Page i is built from dataList.get(i), so pages line up one-to-one with the tab names
			// gathered above; for example, with three groups there are three pages and three tabs.
			for (int i = 0; i < num; i ++) {
				HomeReportPublishForm publishForm = new HomeReportPublishForm();
				publishForm.setReportUrl(response.onebpReportUrl);
				publishForm.create(getContext());
				publishForm.setBizCode(response.dataList.get(i).code);
				publishForm.viewDrawing(response.dataList.get(i).targetList);
				views.add(publishForm);
			}
			HomeReportPagerAdapter adapter = new HomeReportPagerAdapter(views);
			// setTips reaches the pages through vp.getAdapter(), so it has to come after this
			// line.
			vp.setAdapter(adapter);
			setTabs(names);
			setHeader(response);
			setTips(response);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_home_report;
	}

	@Override
	public void init() {
		super.init();
	}

	/**
	 * Runs from setSkip on each accepted setData, so the listeners attach to whichever title view
	 * was just chosen.
	 */
	public void setListener () {
		ivTabEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UserFieldEditPopup popup = UserFieldEditPopup.create(
						getContext(),
						"设置显示产品线",
						"投放产品名称"
				);
				popup.setModel(new ProductFieldDataSource());
				popup.show(rlTabEdit);
				ReportTracker.commitHomeReportProductLine( );
			}
		});

		titleView.setCheckMoreClickListener("查看更多", new ViewClickListener() {
			@Override
			public void viewClick (View view) {
				// When the flag is false, the detail screen opens for the group at the current
				// pager index; for example, page 1 opens with dataList.get(1).code. Otherwise the
				// response's report URL is opened instead.
				if (!GlobalsV2.isIsMovedOneBp()) {
					ReportDetailActivity.startThis(getContext(), ReportUtils.ReportTypeEnum.realtime.name(),
							homeReportData.dataList.get(vp.getCurrentItem()).code, "");
					ReportTracker.commitHomeReportCheckMore();
				} else {
					NavigationUtil.openPage(homeReportData.onebpReportUrl);
				}
			}
		});
	}
	/**
	 * Needs homeReportData to be set already. It picks the holiday title, cast to
	 * HomeTitleHolidayView so the holiday style can be applied, or else the plain home title.
	 */
	public void setSkip(){
		if(homeReportData.holidayDataStyle != null){
			titleView = findViewById(R.id.title_holiday_view);
			HomeTitleHolidayView homeTitleHolidayView = (HomeTitleHolidayView) titleView;
			homeTitleHolidayView.setUi(homeReportData.holidayDataStyle);
		}else{
			titleView = findViewById(R.id.home_title);
		}
		titleView.setVisibility(VISIBLE);
		titleView.showCustomContainer();
		setListener();
	}

	@Override
	public void setTabs (List titles) {
		super.setTabs(titles);

		// The guard skips tracking when data is missing or the index is past dataList; for
		// example, index 3 with three groups is not tracked.
		tabStrip.setTabClickListener(new SlidingTabStrip.TabClickListener() {
			@Override
			public void onClick ( int index ) {
				if (getHomeReportData(HomeReportView.this) != null &&
						getHomeReportData(HomeReportView.this).dataList != null &&
						getHomeReportData(HomeReportView.this).dataList.size() > index)
				ReportTracker.commitHomeReport(getHomeReportData(HomeReportView.this).dataList.get(index).code);
			}
		});
	}

	/**
	 * Does nothing before an adapter is set or when index is past the last page. The cast relies
	 * on every page being a HomeReportPublishForm, as setData creates them.
	 */
	public void showPublishView(int index, HomeReportResponse response) {
		HomeReportPagerAdapter adapter = (HomeReportPagerAdapter) vp.getAdapter();
		if (adapter != null) {
			List<? extends ViewRenderer> views = adapter.getViews();
			if (views.size() > index) {
				((HomeReportPublishForm) views.get(index)).showPublishView(response);
			}
		}
	}
}
