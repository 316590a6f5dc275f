/*
 * Shows an effect report for a campaign, an adgroup or a keyword. The launchActivity overloads put
 * the ids into the intent, filling missing ones with -1, and choose a page_name from the caller's
 * tracked page. onCreate reads the ids back and sets mLevel from the most specific id present. It
 * then gives an RptViewWrapper a listener whose genRequest calls genCorrespondingRequest. The
 * content container shows loading until the wrapper asks for a response class, shows the errors
 * the wrapper reports, and its reload click requests the data again.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.request.BaseRequest;
import com.taobao.kepler.network.request.FindAdgroupRptDailyDataOfLastDaysBatchRequest;
import com.taobao.kepler.network.request.FindAdgroupRptHourlyDataOfTodayYesterdayBatchRequest;
import com.taobao.kepler.network.request.FindCampaignRptDailyDataOfLastDaysBatchRequest;
import com.taobao.kepler.network.request.FindCampaignRptHourlyDataOfTodayYesterdayBatchRequest;
import com.taobao.kepler.network.request.FindKeywordRptDailyDataOfLastDaysBatchRequest;
import com.taobao.kepler.network.request.FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest;
import com.taobao.kepler.network.response.FindRptDailyDataOfLastDaysBatchResponse;
import com.taobao.kepler.network.response.FindRptHourlyDataOfTodayYesterdayBatchResponse;
import com.taobao.kepler.ui.ViewWrapper.RptViewWrapper;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import analytics.PageTracker;

import mtopsdk.mtop.domain.BaseOutDo;

public class MgrReportActivity extends BaseActivity{

	@BindView(R.id.mgr_rpt_content_container)
	KPContentContainer contentContainer;

	@BindView(R.id.toolbar)
	NavigationToolbar toolbar;

	@BindView(R.id.rpt_scroll_root)
	ScrollView scrollView;

	private long mCampaignId;
	private long mAdgroupId ;
	private long mKeyworkId ;
	/**
	 * 0 is campaign, 1 is adgroup and 2 is keyword; genCorrespondingRequest picks the request type
	 * from it.
	 */
	private int mLevel ;
	private RptViewWrapper mRptWrapper;

	/**
	 * Extra keys shared by launchActivity, which writes them, and onCreate, which reads them with
	 * -1 as the default.
	 */
	private final static String CAMP_ID = "campaignId";
	private final static String ADG_ID = "adgroupId";
	private final static String KW_ID = "keywordId";


	public static void launchActivity(Context context, long campid) {
		// Passing -1 for the adgroup leaves the report at campaign level.
		launchActivity(context, campid, -1);
	}

	public static void launchActivity(Context context, long campid, long adgId) {
		launchActivity(context, campid, adgId, -1);

	}

	private static void launchActivity(Context context, long campid, long adgId, long kwId) {
		Intent intent = new Intent(context, MgrReportActivity.class);
		intent.putExtra(CAMP_ID, campid);
		intent.putExtra(ADG_ID, adgId);
		intent.putExtra(KW_ID, kwId);

		// A caller tracked as "Page_Campaign" gets "Page_Campaign_Effect", and "Page_Adgroup" gets
		// "Page_Adgroup_Effect"; any other caller gets "Page_Default".
		String prePageName = PageTracker.getPageName(context);
		String pageName = "Page_Default";
		if("Page_Campaign".equals(prePageName)) {
			pageName = "Page_Campaign_Effect";
		}else if("Page_Adgroup".equals(prePageName)) {
			pageName = "Page_Adgroup_Effect";
		}
		intent.putExtra("page_name",pageName);
		context.startActivity(intent);
	}


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mgr_rpt);
		ButterKnife.bind(this);

		Intent intent = getIntent();
		mCampaignId = intent.getLongExtra(CAMP_ID, -1);
		mAdgroupId = intent.getLongExtra(ADG_ID, -1);
		mKeyworkId = intent.getLongExtra(KW_ID, -1);

		// The most specific id present wins: campaign 5, adgroup 7 and keyword -1 give level 1.
		if(mKeyworkId != -1){
			mLevel = 2;
		}else if(mAdgroupId != -1){
			mLevel = 1;
		}else{
			mLevel =0;
		}

		toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
			@Override
			public void onTitleAction() {

			}

			@Override
			public void onGoBackAction() {
				finish();
			}

			@Override
			public void onAssistAction() {

			}

			@Override
			public void onRightImgAction() {

			}
		});
		toolbar.setTitle("效果报表");
		toolbar.useStatusBarPaddingOnKitkatAbove();
		toolbar.hideAssistAction();
		mRptWrapper = RptViewWrapper.create(getLayoutInflater());
		mRptWrapper.setDataListener(new RptViewWrapper.RptDataListener() {

			@Override
			public BaseRequest genRequest(long dayType) {
				return MgrReportActivity.this.genCorrespondingRequest(dayType);
			}

			@Override
			public Class<? extends BaseOutDo> getResponseClass(long dayType) {
				// Loading ends when the wrapper asks for the response class. dayType 0 maps to the
				// hourly today/yesterday response, and any other dayType maps to the daily
				// response.
				contentContainer.getWrapper().finishLoad();
				return dayType == 0 ? FindRptHourlyDataOfTodayYesterdayBatchResponse.class : FindRptDailyDataOfLastDaysBatchResponse.class;
			}

			@Override
			public void onError(boolean isNetwork) {
				contentContainer.getWrapper().showError(isNetwork);

			}

		});


		scrollView.addView(mRptWrapper.getView());
		// First load of the data; the reload listener below repeats the request after an error.
		mRptWrapper.requestData();
		contentContainer.getWrapper().startLoading();
		contentContainer.getWrapper().setOnReloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mRptWrapper.requestData();
			}
		});

	}


	/**
	 * dayType 0 builds an hourly today/yesterday request with no dayType field. Any other value
	 * builds a daily last-days request that carries dayType. Each level sets its own id plus its
	 * parents' ids and reads its field list under its own config key. For example, level 1 with
	 * dayType 7 gives FindAdgroupRptDailyDataOfLastDaysBatchRequest with campaignId, adgroupId,
	 * dayType 7 and the "adg_rpt_fields" list.
	 */
	public BaseRequest genCorrespondingRequest(long dayType){
		BaseRequest requestBase = null;
		switch (mLevel){
			case 2:
				if(dayType == 0) {
					FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest r = new FindKeywordRptHourlyDataOfTodayYesterdayBatchRequest();
					r.campaignId = mCampaignId;
					r.adgroupId = mAdgroupId;
					r.keywordId = mKeyworkId;
					r.fieldList = mRptWrapper.parseConfigFromOrangeOrDefault("kw_rpt_fields");
					requestBase = r;
				}else{
					FindKeywordRptDailyDataOfLastDaysBatchRequest r = new FindKeywordRptDailyDataOfLastDaysBatchRequest();
					r.campaignId = mCampaignId;
					r.adgroupId = mAdgroupId;
					r.keywordId = mKeyworkId;
					r.dayType = dayType;
					r.fieldList = mRptWrapper.parseConfigFromOrangeOrDefault("kw_rpt_fields");
					requestBase = r;
				}
				break;
			case 1:
				if(dayType == 0) {
					FindAdgroupRptHourlyDataOfTodayYesterdayBatchRequest r = new FindAdgroupRptHourlyDataOfTodayYesterdayBatchRequest();
					r.campaignId = mCampaignId;
					r.adgroupId = mAdgroupId;
					r.fieldList = mRptWrapper.parseConfigFromOrangeOrDefault("adg_rpt_fields");
					requestBase = r;
				}else{
					FindAdgroupRptDailyDataOfLastDaysBatchRequest r = new FindAdgroupRptDailyDataOfLastDaysBatchRequest();
					r.campaignId = mCampaignId;
					r.adgroupId = mAdgroupId;
					r.dayType = dayType;
					r.fieldList = mRptWrapper.parseConfigFromOrangeOrDefault("adg_rpt_fields");
					requestBase = r;
				}
				break;
			// Level 0, and any other level besides 1 and 2, builds a campaign request.
			default:
				if(dayType == 0) {
					FindCampaignRptHourlyDataOfTodayYesterdayBatchRequest r = new FindCampaignRptHourlyDataOfTodayYesterdayBatchRequest();
					r.campaignId = mCampaignId;
					r.fieldList = mRptWrapper.parseConfigFromOrangeOrDefault("camp_rpt_fields");
					requestBase = r;

				}else{
					FindCampaignRptDailyDataOfLastDaysBatchRequest r = new FindCampaignRptDailyDataOfLastDaysBatchRequest();
					r.campaignId = mCampaignId;
					r.dayType = dayType;
					r.fieldList = mRptWrapper.parseConfigFromOrangeOrDefault("camp_rpt_fields");
					requestBase = r;
				}
				break;
		}
		return requestBase;
	}
}
