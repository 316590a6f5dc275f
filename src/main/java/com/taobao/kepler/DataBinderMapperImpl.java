/*
 * Turns a layout id plus its inflated view into the matching data binding object, and answers the
 * reverse lookups a DataBinderMapper must serve. getDataBinder translates the R.layout value into
 * a small internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then hands off to one of three switch
 * methods chosen by that id, which compares the view's tag with the one literal its layout expects
 * before constructing the binding. getLayoutId runs the other way, from a tag string to an
 * R.layout value through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The
 * three tables are static and filled once by static initializers, and collectDependencies supplies
 * two further mappers.
 */
package com.taobao.kepler;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taobao.kepler.databinding.ActivityAboutUsBindingImpl;
import com.taobao.kepler.databinding.ActivityAccountActivateBindingImpl;
import com.taobao.kepler.databinding.ActivityAccountCancellationBindingImpl;
import com.taobao.kepler.databinding.ActivityAccountManagerBindingImpl;
import com.taobao.kepler.databinding.ActivityAccountOverviewBindingImpl;
import com.taobao.kepler.databinding.ActivityDebugLayoutV2BindingImpl;
import com.taobao.kepler.databinding.ActivityHomeBindingImpl;
import com.taobao.kepler.databinding.ActivityMessageBindingImpl;
import com.taobao.kepler.databinding.ActivityMessageLastPageItemBindingImpl;
import com.taobao.kepler.databinding.ActivityMessageSettingBindingImpl;
import com.taobao.kepler.databinding.ActivityMineWantangBindingImpl;
import com.taobao.kepler.databinding.ActivityNoPermissionBindingImpl;
import com.taobao.kepler.databinding.ActivityRechargeBindingImpl;
import com.taobao.kepler.databinding.ActivityRechargeResultBindingImpl;
import com.taobao.kepler.databinding.ActivityReportDetailBindingImpl;
import com.taobao.kepler.databinding.BannerItemBindingImpl;
import com.taobao.kepler.databinding.CreativeExpertItemBindingImpl;
import com.taobao.kepler.databinding.DialogBaseBindingImpl;
import com.taobao.kepler.databinding.DialogBottomSwitchProductBindingImpl;
import com.taobao.kepler.databinding.DialogBottomSwitchProductItemBindingImpl;
import com.taobao.kepler.databinding.DialogEnvSwitchDebugBindingImpl;
import com.taobao.kepler.databinding.DialogFormPromptBindingImpl;
import com.taobao.kepler.databinding.DialogHomeCommonTipsBindingImpl;
import com.taobao.kepler.databinding.DialogInputMoneyYesNoV2BindingImpl;
import com.taobao.kepler.databinding.DialogLoadingBindingImpl;
import com.taobao.kepler.databinding.DialogMessageSettingYesNoV2BindingImpl;
import com.taobao.kepler.databinding.DialogReportBottomPickerBindingImpl;
import com.taobao.kepler.databinding.DialogTopAppetsMoreMenuItemBindingImpl;
import com.taobao.kepler.databinding.DialogTopAppletMenuBindingImpl;
import com.taobao.kepler.databinding.DialogYesNoV2BindingImpl;
import com.taobao.kepler.databinding.FragmentCreativeExpertBindingImpl;
import com.taobao.kepler.databinding.FragmentH5BindingImpl;
import com.taobao.kepler.databinding.FragmentHomeBottomViewBindingImpl;
import com.taobao.kepler.databinding.FragmentHomeLoginTopBindingImpl;
import com.taobao.kepler.databinding.FragmentHomeNotLoginTopBindingImpl;
import com.taobao.kepler.databinding.FragmentHomeV2BindingImpl;
import com.taobao.kepler.databinding.FragmentMeChildOldBindingImpl;
import com.taobao.kepler.databinding.FragmentMeChildOnebpBindingImpl;
import com.taobao.kepler.databinding.FragmentMeV2BindingImpl;
import com.taobao.kepler.databinding.FragmentOperationCenterBindingImpl;
import com.taobao.kepler.databinding.FragmentReportOfflineBindingImpl;
import com.taobao.kepler.databinding.FragmentReportRealBindingImpl;
import com.taobao.kepler.databinding.FragmentReportRealChildBindingImpl;
import com.taobao.kepler.databinding.GrowthTaskBannerItemBindingImpl;
import com.taobao.kepler.databinding.HomeItemRootBindingImpl;
import com.taobao.kepler.databinding.HomefragmentLoginViewBindingImpl;
import com.taobao.kepler.databinding.LayoutAccountOverviewAuthorityBindingImpl;
import com.taobao.kepler.databinding.LayoutAccountOverviewProductBindingImpl;
import com.taobao.kepler.databinding.LayoutAccountOverviewProductItemBindingImpl;
import com.taobao.kepler.databinding.LayoutToolbarCommonBindingImpl;
import com.taobao.kepler.databinding.LayoutToolbarLightBindingImpl;
import com.taobao.kepler.databinding.LayoutToolbarNavBindingImpl;
import com.taobao.kepler.databinding.LayoutUserFieldEditCellBindingImpl;
import com.taobao.kepler.databinding.LayoutViewUserFieldEditBindingImpl;
import com.taobao.kepler.databinding.MarginViewBindingImpl;
import com.taobao.kepler.databinding.MarketingClassroomViewBindingImpl;
import com.taobao.kepler.databinding.MarketingExampleViewBindingImpl;
import com.taobao.kepler.databinding.MarketingExtendViewBindingImpl;
import com.taobao.kepler.databinding.MarketingOnebpAppletsBindingImpl;
import com.taobao.kepler.databinding.MarketingRvAppletsItemBindingImpl;
import com.taobao.kepler.databinding.MarketingRvClassroomItemBindingImpl;
import com.taobao.kepler.databinding.MarketingRvExampleItemBindingImpl;
import com.taobao.kepler.databinding.MarketingRvToolItemBindingImpl;
import com.taobao.kepler.databinding.MeBalanceCardBindingImpl;
import com.taobao.kepler.databinding.MeBalanceCardProductItemBindingImpl;
import com.taobao.kepler.databinding.MessageRvItemOneBindingImpl;
import com.taobao.kepler.databinding.MessageRvItemThreeBindingImpl;
import com.taobao.kepler.databinding.MessageRvItemTwoBindingImpl;
import com.taobao.kepler.databinding.MessageRvItemTwoItemBindingImpl;
import com.taobao.kepler.databinding.NoticeViewBindingImpl;
import com.taobao.kepler.databinding.ProgressDialogLayoutBindingImpl;
import com.taobao.kepler.databinding.RechargeProductItemViewBindingImpl;
import com.taobao.kepler.databinding.ReportGridItemV2BindingImpl;
import com.taobao.kepler.databinding.SwichingAccountsPopupBindingImpl;
import com.taobao.kepler.databinding.TipsPopupBindingImpl;
import com.taobao.kepler.databinding.UserItemBindingImpl;
import com.taobao.kepler.databinding.ViewAccountManageBarBindingImpl;
import com.taobao.kepler.databinding.ViewAccountManageCellBindingImpl;
import com.taobao.kepler.databinding.ViewAccountManageHeaderBindingImpl;
import com.taobao.kepler.databinding.ViewDatePickerBindingImpl;
import com.taobao.kepler.databinding.ViewEmptyBindingImpl;
import com.taobao.kepler.databinding.ViewItemBindingImpl;
import com.taobao.kepler.databinding.ViewLineChartMarkerCellBindingImpl;
import com.taobao.kepler.databinding.ViewMeHeaderBindingImpl;
import com.taobao.kepler.databinding.ViewNormalBottomPickerBindingImpl;
import com.taobao.kepler.databinding.ViewRechargeHeaderBindingImpl;
import com.taobao.kepler.databinding.ViewRechargeItemTipsBindingImpl;
import com.taobao.kepler.databinding.ViewReportChartBindingImpl;
import com.taobao.kepler.databinding.ViewReportChartTopLegendBindingImpl;
import com.taobao.kepler.databinding.ViewReportChartTopOfflineBindingImpl;
import com.taobao.kepler.databinding.ViewReportChartTopRealBindingImpl;
import com.taobao.kepler.databinding.ViewReportCustomDatePickerBindingImpl;
import com.taobao.kepler.databinding.ViewReportFormContainerBindingImpl;
import com.taobao.kepler.databinding.ViewReportFormEditFooterBindingImpl;
import com.taobao.kepler.databinding.ViewReportHolidayTitleBindingImpl;
import com.taobao.kepler.databinding.ViewReportOfflineBindingImpl;
import com.taobao.kepler.databinding.ViewReportOfflineTopFilterCellBindingImpl;
import com.taobao.kepler.databinding.ViewReportOfflineTopPickerBindingImpl;
import com.taobao.kepler.databinding.ViewReportOfflineWarningBindingImpl;
import com.taobao.kepler.databinding.ViewReportRealBindingImpl;
import com.taobao.kepler.databinding.ViewSettingCellBindingImpl;
import com.taobao.kepler.databinding.ViewSlidingTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method is an override of DataBinderMapper, and the class holds no instance fields,
 * so separate instances behave identically and read the same static tables. Finding a binding
 * rests on two keys that must agree for each layout. The first is the internal id, which chooses
 * both the group method and the case inside it. The second is the tag literal, which that case
 * demands from the view. No binding is cached: each successful getDataBinder call constructs a new
 * object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, never 0. SparseIntArray.get returns 0 for a key it does not hold, and
   * getDataBinder treats any result not above 0 as an unknown layout. A layout given 0 here could
   * therefore never be told apart from an unmapped one and would always get null. Values must also
   * differ within a group method, since two case labels with the same value in one switch do not
   * compile.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTACTIVATE = 2;

  private static final int LAYOUT_ACTIVITYACCOUNTCANCELLATION = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 4;

  private static final int LAYOUT_ACTIVITYACCOUNTOVERVIEW = 5;

  private static final int LAYOUT_ACTIVITYDEBUGLAYOUTV2 = 6;

  private static final int LAYOUT_ACTIVITYHOME = 7;

  private static final int LAYOUT_ACTIVITYMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYMESSAGELASTPAGEITEM = 9;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 10;

  private static final int LAYOUT_ACTIVITYMINEWANTANG = 11;

  private static final int LAYOUT_ACTIVITYNOPERMISSION = 12;

  private static final int LAYOUT_ACTIVITYRECHARGE = 13;

  private static final int LAYOUT_ACTIVITYRECHARGERESULT = 14;

  private static final int LAYOUT_ACTIVITYREPORTDETAIL = 15;

  private static final int LAYOUT_BANNERITEM = 16;

  private static final int LAYOUT_CREATIVEEXPERTITEM = 17;

  private static final int LAYOUT_DIALOGBASE = 18;

  private static final int LAYOUT_DIALOGBOTTOMSWITCHPRODUCT = 19;

  private static final int LAYOUT_DIALOGBOTTOMSWITCHPRODUCTITEM = 20;

  private static final int LAYOUT_DIALOGENVSWITCHDEBUG = 21;

  private static final int LAYOUT_DIALOGFORMPROMPT = 22;

  private static final int LAYOUT_DIALOGHOMECOMMONTIPS = 23;

  private static final int LAYOUT_DIALOGINPUTMONEYYESNOV2 = 24;

  private static final int LAYOUT_DIALOGLOADING = 25;

  private static final int LAYOUT_DIALOGMESSAGESETTINGYESNOV2 = 26;

  private static final int LAYOUT_DIALOGREPORTBOTTOMPICKER = 27;

  private static final int LAYOUT_DIALOGTOPAPPETSMOREMENUITEM = 28;

  private static final int LAYOUT_DIALOGTOPAPPLETMENU = 29;

  private static final int LAYOUT_DIALOGYESNOV2 = 30;

  private static final int LAYOUT_FRAGMENTCREATIVEEXPERT = 31;

  private static final int LAYOUT_FRAGMENTH5 = 32;

  private static final int LAYOUT_FRAGMENTHOMEBOTTOMVIEW = 33;

  private static final int LAYOUT_FRAGMENTHOMELOGINTOP = 34;

  private static final int LAYOUT_FRAGMENTHOMENOTLOGINTOP = 35;

  private static final int LAYOUT_FRAGMENTHOMEV2 = 36;

  private static final int LAYOUT_FRAGMENTMECHILDOLD = 37;

  private static final int LAYOUT_FRAGMENTMECHILDONEBP = 38;

  private static final int LAYOUT_FRAGMENTMEV2 = 39;

  private static final int LAYOUT_FRAGMENTOPERATIONCENTER = 40;

  private static final int LAYOUT_FRAGMENTREPORTOFFLINE = 41;

  private static final int LAYOUT_FRAGMENTREPORTREAL = 42;

  private static final int LAYOUT_FRAGMENTREPORTREALCHILD = 43;

  private static final int LAYOUT_GROWTHTASKBANNERITEM = 44;

  private static final int LAYOUT_HOMEITEMROOT = 45;

  private static final int LAYOUT_HOMEFRAGMENTLOGINVIEW = 46;

  private static final int LAYOUT_LAYOUTACCOUNTOVERVIEWAUTHORITY = 47;

  private static final int LAYOUT_LAYOUTACCOUNTOVERVIEWPRODUCT = 48;

  private static final int LAYOUT_LAYOUTACCOUNTOVERVIEWPRODUCTITEM = 49;

  /**
   * 50 is the top of the first group. Its case is the last one in internalGetViewDataBinding0, and
   * every value from 1 to 50 has exactly one case there, so that method's trailing null is reached
   * only for values outside this range.
   */
  private static final int LAYOUT_LAYOUTTOOLBARCOMMON = 50;

  /**
   * 51 opens the second group even though it follows 50 directly in this list. Its case therefore
   * lives in internalGetViewDataBinding1, whose cases cover every value from 51 to 100 without a
   * gap.
   */
  private static final int LAYOUT_LAYOUTTOOLBARLIGHT = 51;

  private static final int LAYOUT_LAYOUTTOOLBARNAV = 52;

  private static final int LAYOUT_LAYOUTUSERFIELDEDITCELL = 53;

  private static final int LAYOUT_LAYOUTVIEWUSERFIELDEDIT = 54;

  private static final int LAYOUT_MARGINVIEW = 55;

  private static final int LAYOUT_MARKETINGCLASSROOMVIEW = 56;

  private static final int LAYOUT_MARKETINGEXAMPLEVIEW = 57;

  private static final int LAYOUT_MARKETINGEXTENDVIEW = 58;

  private static final int LAYOUT_MARKETINGONEBPAPPLETS = 59;

  private static final int LAYOUT_MARKETINGRVAPPLETSITEM = 60;

  private static final int LAYOUT_MARKETINGRVCLASSROOMITEM = 61;

  private static final int LAYOUT_MARKETINGRVEXAMPLEITEM = 62;

  private static final int LAYOUT_MARKETINGRVTOOLITEM = 63;

  private static final int LAYOUT_MEBALANCECARD = 64;

  private static final int LAYOUT_MEBALANCECARDPRODUCTITEM = 65;

  private static final int LAYOUT_MESSAGERVITEMONE = 66;

  private static final int LAYOUT_MESSAGERVITEMTHREE = 67;

  private static final int LAYOUT_MESSAGERVITEMTWO = 68;

  private static final int LAYOUT_MESSAGERVITEMTWOITEM = 69;

  private static final int LAYOUT_NOTICEVIEW = 70;

  private static final int LAYOUT_PROGRESSDIALOGLAYOUT = 71;

  private static final int LAYOUT_RECHARGEPRODUCTITEMVIEW = 72;

  private static final int LAYOUT_REPORTGRIDITEMV2 = 73;

  /**
   * The constant, the put, the tag literal and the sKeys key all spell the layout
   * swiching_accounts_popup, and String.equals compares exactly. Any respelling has to be made in
   * all of those places at once for views of this layout to keep binding.
   */
  private static final int LAYOUT_SWICHINGACCOUNTSPOPUP = 74;

  private static final int LAYOUT_TIPSPOPUP = 75;

  private static final int LAYOUT_USERITEM = 76;

  private static final int LAYOUT_VIEWACCOUNTMANAGEBAR = 77;

  private static final int LAYOUT_VIEWACCOUNTMANAGECELL = 78;

  private static final int LAYOUT_VIEWACCOUNTMANAGEHEADER = 79;

  private static final int LAYOUT_VIEWDATEPICKER = 80;

  private static final int LAYOUT_VIEWEMPTY = 81;

  private static final int LAYOUT_VIEWITEM = 82;

  private static final int LAYOUT_VIEWLINECHARTMARKERCELL = 83;

  private static final int LAYOUT_VIEWMEHEADER = 84;

  private static final int LAYOUT_VIEWNORMALBOTTOMPICKER = 85;

  private static final int LAYOUT_VIEWRECHARGEHEADER = 86;

  private static final int LAYOUT_VIEWRECHARGEITEMTIPS = 87;

  private static final int LAYOUT_VIEWREPORTCHART = 88;

  private static final int LAYOUT_VIEWREPORTCHARTTOPLEGEND = 89;

  private static final int LAYOUT_VIEWREPORTCHARTTOPOFFLINE = 90;

  private static final int LAYOUT_VIEWREPORTCHARTTOPREAL = 91;

  private static final int LAYOUT_VIEWREPORTCUSTOMDATEPICKER = 92;

  private static final int LAYOUT_VIEWREPORTFORMCONTAINER = 93;

  private static final int LAYOUT_VIEWREPORTFORMEDITFOOTER = 94;

  private static final int LAYOUT_VIEWREPORTHOLIDAYTITLE = 95;

  private static final int LAYOUT_VIEWREPORTOFFLINE = 96;

  private static final int LAYOUT_VIEWREPORTOFFLINETOPFILTERCELL = 97;

  private static final int LAYOUT_VIEWREPORTOFFLINETOPPICKER = 98;

  private static final int LAYOUT_VIEWREPORTOFFLINEWARNING = 99;

  /**
   * 100 closes the second group and is the last case in internalGetViewDataBinding1. The next
   * declared value, 101, does not continue that method.
   */
  private static final int LAYOUT_VIEWREPORTREAL = 100;

  /**
   * 101 is declared among the first 102 constants, yet its case sits in
   * internalGetViewDataBinding2 beside the zz layouts rather than after LAYOUT_VIEWREPORTREAL,
   * because the group follows from the value. The same holds for 102 below.
   */
  private static final int LAYOUT_VIEWSETTINGCELL = 101;

  /**
   * The last of the first 102 ids; the display-ads (zuanzhan) layouts follow from 103. The
   * capacities given to INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys are initial sizes.
   */
  private static final int LAYOUT_VIEWSLIDINGTAB = 102;

  /**
   * 145 and 146 are declared before the 103 run, and 147 to 150 are scattered further down;
   * declaration order carries no meaning, only the values do. All six fall between 101 and 150, so
   * all their cases sit in internalGetViewDataBinding2. Their puts and sKeys entries follow this
   * declaration order rather than numeric order.
   */
  private static final int LAYOUT_LIVELEARNGROUP = 145;

  private static final int LAYOUT_LIVEHOMEIMAGEGROUP = 146;

  /**
   * 149 and 150 are declared ahead of 147. In the third group's switch their cases also come
   * before 146 and 147, which Java permits because a case label is matched by its value, not its
   * position.
   */
  private static final int LAYOUT_TAOBAOLIVEROOT = 149;

  private static final int LAYOUT_TAOBAOLIVELAYOUT = 150;

  /**
   * 147 is the last of the values above 143 declared together here. 148 appears later, among the
   * zz constants.
   */
  private static final int LAYOUT_PARTNERCHOOSEPAGE = 147;

  /**
   * 103 is the first value after LAYOUT_VIEWSLIDINGTAB. From here the zz constants mostly rise by
   * one per declaration. The exceptions are the skip over 108 and the value 148, which is declared
   * between 137 and 138.
   */
  private static final int LAYOUT_ZZTIMESELECTLAYOUT = 103;

  private static final int LAYOUT_ZZTIMESELITEM = 104;

  private static final int LAYOUT_ACTIVITYZZEDIT = 105;

  private static final int LAYOUT_ZZCROWDADZONEEDITOR = 106;

  private static final int LAYOUT_ZZCROWDEDITOR = 107;


  /**
   * No constant in this class takes 108: the values jump from 107 to 109. Since
   * INTERNAL_LAYOUT_ID_LOOKUP never yields 108, no group method needs a case for it.
   */
  private static final int LAYOUT_ZZMSGTITLEPOP = 109;

  private static final int LAYOUT_ZZCELLMSGITEM = 110;

  private static final int LAYOUT_ZZACTIVITYMSGCENTER = 111;

  private static final int LAYOUT_ZZACTIVITYLUCKYMONEY = 112;

  private static final int LAYOUT_ZZLUCKYMONEYCELL = 113;

  private static final int LAYOUT_ZZACTIVITYMSGLIST = 114;

  /**
   * This constant has no ZZ in its name, but its value 115 lies inside the zz run, and its case
   * builds a class from the same package as the other zz bindings. Which group handles it follows
   * from the value alone, never from the name.
   */
  private static final int LAYOUT_TIMESELECTBTN = 115;

  private static final int LAYOUT_ZZCALENDARWIDGET = 116;

  private static final int LAYOUT_ACTIVITYZZADGROUPEDIT = 117;

  private static final int LAYOUT_ZZCROWDADZONEEFFECT = 118;

  private static final int LAYOUT_ZZPROFITCELL = 119;

  private static final int LAYOUT_ACTIVITYZZCAMPAIGNEDIT = 120;

  private static final int LAYOUT_ZZCAMPAIGNEFFECT = 121;

  private static final int LAYOUT_ZZADGROUPEFFECT = 122;

  private static final int LAYOUT_ZZCROWDHMEFFECT = 123;

  private static final int LAYOUT_ZZADZONEHMEFFECT = 124;

  private static final int LAYOUT_ZZCREATIVEDETAIL = 125;

  private static final int LAYOUT_ZZFILTERLIST = 126;

  private static final int LAYOUT_ZZREPORTFILTERTRANSFERITEM = 127;

  private static final int LAYOUT_ZZREPORTTABCELL = 128;

  private static final int LAYOUT_ZZREPORTFORMPAGE = 129;

  private static final int LAYOUT_ZZREPORTFORMCONTENT = 130;

  private static final int LAYOUT_ZZADZONEDETAILTOP = 131;

  private static final int LAYOUT_ZZCAMPAIGNDETAILTOP = 132;

  private static final int LAYOUT_ZZADGROUPDETAILTOP = 133;

  private static final int LAYOUT_ZZACTIVITYADGROUPHEADER = 134;

  private static final int LAYOUT_ZZACTIVITYCAMPAIGNHEADER = 135;

  private static final int LAYOUT_ZZCROWDHMDETAILHEADER = 136;

  private static final int LAYOUT_ZZADZONEHMDETAILHEADER = 137;

  /**
   * 148 is declared between 137 and 138, out of sequence. Its case still lands in
   * internalGetViewDataBinding2, since (148 - 1) / 50 = 2. With 143 below it and 145 above it, the
   * value 144 is taken by no constant in this class.
   */
  private static final int LAYOUT_ACTIVITYADGGATEWAYSTREAMTEST = 148;

  private static final int LAYOUT_ZZACTIVITYADGROUP = 138;

  private static final int LAYOUT_ZZACTIVITYCAMPAIGN = 139;

  private static final int LAYOUT_ZZCROWDHMDETAIL = 140;

  private static final int LAYOUT_ZZADZONEHMDETAIL = 141;

  private static final int LAYOUT_ZZCROWDDETAILTOP = 142;

  /**
   * 143 is the highest value in the 103 run. Its put and its sKeys key sit among the first group's
   * entries, next to recharge_product_item_view. Even so, (143 - 1) / 50 = 2 sends it to
   * internalGetViewDataBinding2, where its case is the last one.
   */
  private static final int LAYOUT_RECHARGEMONEYITEMVIEW = 143;

  /**
   * Maps R.layout resource ids to the internal ids above. It is filled once while the class
   * initializes, and nothing in this class writes to it afterwards. The capacity 102 is an
   * initial size. Adding a layout takes four matching edits: a constant, a put here, a case
   * in the method chosen by (id - 1) / 50, and a tag key in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(102);

  static {
    // Each put maps one R.layout value, the key, to one internal id, the value. SparseIntArray
    // keeps a single value per key, so a second put with the same key would silently replace the
    // first. A key never put here reads back as 0, which getDataBinder turns into null without
    // touching the view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_activate, LAYOUT_ACTIVITYACCOUNTACTIVATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_cancellation, LAYOUT_ACTIVITYACCOUNTCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_overview, LAYOUT_ACTIVITYACCOUNTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug_layout_v2, LAYOUT_ACTIVITYDEBUGLAYOUTV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_last_page_item, LAYOUT_ACTIVITYMESSAGELASTPAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_wantang, LAYOUT_ACTIVITYMINEWANTANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_permission, LAYOUT_ACTIVITYNOPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_result, LAYOUT_ACTIVITYRECHARGERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_detail, LAYOUT_ACTIVITYREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creative_expert_item, LAYOUT_CREATIVEEXPERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_switch_product, LAYOUT_DIALOGBOTTOMSWITCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_switch_product_item, LAYOUT_DIALOGBOTTOMSWITCHPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_env_switch_debug, LAYOUT_DIALOGENVSWITCHDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_form_prompt, LAYOUT_DIALOGFORMPROMPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_home_common_tips, LAYOUT_DIALOGHOMECOMMONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_money_yes_no_v2, LAYOUT_DIALOGINPUTMONEYYESNOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_setting_yes_no_v2, LAYOUT_DIALOGMESSAGESETTINGYESNOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_report_bottom_picker, LAYOUT_DIALOGREPORTBOTTOMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_top_appets_more_menu_item, LAYOUT_DIALOGTOPAPPETSMOREMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_top_applet_menu, LAYOUT_DIALOGTOPAPPLETMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_yes_no_v2, LAYOUT_DIALOGYESNOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creative_expert, LAYOUT_FRAGMENTCREATIVEEXPERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_h5, LAYOUT_FRAGMENTH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_bottom_view, LAYOUT_FRAGMENTHOMEBOTTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_login_top, LAYOUT_FRAGMENTHOMELOGINTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_not_login_top, LAYOUT_FRAGMENTHOMENOTLOGINTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_v2, LAYOUT_FRAGMENTHOMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_child_old, LAYOUT_FRAGMENTMECHILDOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_child_onebp, LAYOUT_FRAGMENTMECHILDONEBP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me_v2, LAYOUT_FRAGMENTMEV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operation_center, LAYOUT_FRAGMENTOPERATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_offline, LAYOUT_FRAGMENTREPORTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_real, LAYOUT_FRAGMENTREPORTREAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_real_child, LAYOUT_FRAGMENTREPORTREALCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.growth_task_banner_item, LAYOUT_GROWTHTASKBANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item_root, LAYOUT_HOMEITEMROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.homefragment_login_view, LAYOUT_HOMEFRAGMENTLOGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_overview_authority, LAYOUT_LAYOUTACCOUNTOVERVIEWAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_overview_product, LAYOUT_LAYOUTACCOUNTOVERVIEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_overview_product_item, LAYOUT_LAYOUTACCOUNTOVERVIEWPRODUCTITEM);
    // This is the put for internal id 50, the last one handled by internalGetViewDataBinding0. The
    // put on the next line starts the values handled by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_common, LAYOUT_LAYOUTTOOLBARCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_light, LAYOUT_LAYOUTTOOLBARLIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_nav, LAYOUT_LAYOUTTOOLBARNAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_field_edit_cell, LAYOUT_LAYOUTUSERFIELDEDITCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_view_user_field_edit, LAYOUT_LAYOUTVIEWUSERFIELDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.margin_view, LAYOUT_MARGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_classroom_view, LAYOUT_MARKETINGCLASSROOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_example_view, LAYOUT_MARKETINGEXAMPLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_extend_view, LAYOUT_MARKETINGEXTENDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_onebp_applets, LAYOUT_MARKETINGONEBPAPPLETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_rv_applets_item, LAYOUT_MARKETINGRVAPPLETSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_rv_classroom_item, LAYOUT_MARKETINGRVCLASSROOMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_rv_example_item, LAYOUT_MARKETINGRVEXAMPLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.marketing_rv_tool_item, LAYOUT_MARKETINGRVTOOLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_balance_card, LAYOUT_MEBALANCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_balance_card_product_item, LAYOUT_MEBALANCECARDPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_rv_item_one, LAYOUT_MESSAGERVITEMONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_rv_item_three, LAYOUT_MESSAGERVITEMTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_rv_item_two, LAYOUT_MESSAGERVITEMTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_rv_item_two_item, LAYOUT_MESSAGERVITEMTWOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_view, LAYOUT_NOTICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_dialog_layout, LAYOUT_PROGRESSDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_product_item_view, LAYOUT_RECHARGEPRODUCTITEMVIEW);
    // This put carries 143 although it sits between the puts for 72 and 73. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of puts in this block has no
    // effect on any lookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recharge_money_item_view, LAYOUT_RECHARGEMONEYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_grid_item_v2, LAYOUT_REPORTGRIDITEMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swiching_accounts_popup, LAYOUT_SWICHINGACCOUNTSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tips_popup, LAYOUT_TIPSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item, LAYOUT_USERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_manage_bar, LAYOUT_VIEWACCOUNTMANAGEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_manage_cell, LAYOUT_VIEWACCOUNTMANAGECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_manage_header, LAYOUT_VIEWACCOUNTMANAGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_date_picker, LAYOUT_VIEWDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty, LAYOUT_VIEWEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item, LAYOUT_VIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_line_chart_marker_cell, LAYOUT_VIEWLINECHARTMARKERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_me_header, LAYOUT_VIEWMEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_normal_bottom_picker, LAYOUT_VIEWNORMALBOTTOMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recharge_header, LAYOUT_VIEWRECHARGEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recharge_item_tips, LAYOUT_VIEWRECHARGEITEMTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_chart, LAYOUT_VIEWREPORTCHART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_chart_top_legend, LAYOUT_VIEWREPORTCHARTTOPLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_chart_top_offline, LAYOUT_VIEWREPORTCHARTTOPOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_chart_top_real, LAYOUT_VIEWREPORTCHARTTOPREAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_custom_date_picker, LAYOUT_VIEWREPORTCUSTOMDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_form_container, LAYOUT_VIEWREPORTFORMCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_form_edit_footer, LAYOUT_VIEWREPORTFORMEDITFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_holiday_title, LAYOUT_VIEWREPORTHOLIDAYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_offline, LAYOUT_VIEWREPORTOFFLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_offline_top_filter_cell, LAYOUT_VIEWREPORTOFFLINETOPFILTERCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_offline_top_picker, LAYOUT_VIEWREPORTOFFLINETOPPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_offline_warning, LAYOUT_VIEWREPORTOFFLINEWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_real, LAYOUT_VIEWREPORTREAL);
    // view_setting_cell maps to 101. Although its put sits with the first hundred, getDataBinder
    // sends its views to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_setting_cell, LAYOUT_VIEWSETTINGCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sliding_tab, LAYOUT_VIEWSLIDINGTAB);
    // From here the puts follow the declaration order of the later constants, not their values.
    // 145, 146, 149, 150 and 147 come first, then the zz run beginning at 103.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_learn_group, LAYOUT_LIVELEARNGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.live_home_image_group, LAYOUT_LIVEHOMEIMAGEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.taobao_live_root, LAYOUT_TAOBAOLIVEROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.taobao_live_layout, LAYOUT_TAOBAOLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partner_choose_page, LAYOUT_PARTNERCHOOSEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_time_select_layout, LAYOUT_ZZTIMESELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_time_sel_item, LAYOUT_ZZTIMESELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zz_edit, LAYOUT_ACTIVITYZZEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_adzone_editor, LAYOUT_ZZCROWDADZONEEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_editor, LAYOUT_ZZCROWDEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_msg_title_pop, LAYOUT_ZZMSGTITLEPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_cell_msg_item, LAYOUT_ZZCELLMSGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_msg_center, LAYOUT_ZZACTIVITYMSGCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_lucky_money, LAYOUT_ZZACTIVITYLUCKYMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_lucky_money_cell, LAYOUT_ZZLUCKYMONEYCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_msg_list, LAYOUT_ZZACTIVITYMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_select_btn, LAYOUT_TIMESELECTBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_calendar_widget, LAYOUT_ZZCALENDARWIDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zz_adgroup_edit, LAYOUT_ACTIVITYZZADGROUPEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_adzone_effect, LAYOUT_ZZCROWDADZONEEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_profit_cell, LAYOUT_ZZPROFITCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zz_campaign_edit, LAYOUT_ACTIVITYZZCAMPAIGNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_campaign_effect, LAYOUT_ZZCAMPAIGNEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_adgroup_effect, LAYOUT_ZZADGROUPEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_hm_effect, LAYOUT_ZZCROWDHMEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_adzone_hm_effect, LAYOUT_ZZADZONEHMEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_creative_detail, LAYOUT_ZZCREATIVEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_filter_list, LAYOUT_ZZFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_report_filter_transfer_item, LAYOUT_ZZREPORTFILTERTRANSFERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_report_tab_cell, LAYOUT_ZZREPORTTABCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_report_form_page, LAYOUT_ZZREPORTFORMPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_report_form_content, LAYOUT_ZZREPORTFORMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_adzone_detail_top, LAYOUT_ZZADZONEDETAILTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_campaign_detail_top, LAYOUT_ZZCAMPAIGNDETAILTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_adgroup_detail_top, LAYOUT_ZZADGROUPDETAILTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_adgroup_header, LAYOUT_ZZACTIVITYADGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_campaign_header, LAYOUT_ZZACTIVITYCAMPAIGNHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_hm_detail_header, LAYOUT_ZZCROWDHMDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_adzone_hm_detail_header, LAYOUT_ZZADZONEHMDETAILHEADER);
    // The put for 148 comes between those for 137 and 138, mirroring where the constant is
    // declared. As with every put here, only the key and the value matter.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_adg_gateway_stream_test, LAYOUT_ACTIVITYADGGATEWAYSTREAMTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_adgroup, LAYOUT_ZZACTIVITYADGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_activity_campaign, LAYOUT_ZZACTIVITYCAMPAIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_hm_detail, LAYOUT_ZZCROWDHMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_adzone_hm_detail, LAYOUT_ZZADZONEHMDETAIL);
    // This is the last put. Java runs this block once, during class initialization and before
    // other code can read the table through this class, so getDataBinder sees every entry on its
    // first call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zz_crowd_detail_top, LAYOUT_ZZCROWDDETAILTOP);
  }

  /**
   * Handles internal ids 1 to 50. Every case either returns a new binding or throws, so no case
   * falls through to the next, and the closing return is reached only when internalId matches no
   * label. The method is public and can be called directly with any id. An id from another group,
   * such as 51, gets null here rather than an exception.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Each case follows one pattern: compare the tag with the single literal for that layout,
      // construct the binding class on a match, and throw otherwise. The literal is the layout
      // name between "layout/" and "_0". A view inflated from this layout must carry exactly that
      // text as its plain tag.
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The literal is on the left of equals, so a null tag yields false and reaches the throw
        // rather than a NullPointerException. getDataBinder already rejects null, but a direct
        // caller passing null gets IllegalArgumentException. A tag that is not a String, or a
        // String with other text such as "layout/activity_about_us_1", fails String.equals the
        // same way.
        if ("layout/activity_about_us_0".equals(tag)) {
          // Only the component and the view are passed to the constructor. The tag has done its
          // job once it matched, and a fresh object is built on every call.
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // String concatenation turns the tag into text with String.valueOf. The message therefore
        // shows whatever the view actually carried, or the word null, next to the layout name the
        // case expected.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTACTIVATE: {
        if ("layout/activity_account_activate_0".equals(tag)) {
          return new ActivityAccountActivateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_activate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTCANCELLATION: {
        if ("layout/activity_account_cancellation_0".equals(tag)) {
          return new ActivityAccountCancellationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_cancellation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNTOVERVIEW: {
        if ("layout/activity_account_overview_0".equals(tag)) {
          return new ActivityAccountOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUGLAYOUTV2: {
        if ("layout/activity_debug_layout_v2_0".equals(tag)) {
          return new ActivityDebugLayoutV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug_layout_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGELASTPAGEITEM: {
        if ("layout/activity_message_last_page_item_0".equals(tag)) {
          return new ActivityMessageLastPageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_last_page_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new ActivityMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINEWANTANG: {
        if ("layout/activity_mine_wantang_0".equals(tag)) {
          return new ActivityMineWantangBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_wantang is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOPERMISSION: {
        if ("layout/activity_no_permission_0".equals(tag)) {
          return new ActivityNoPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGERESULT: {
        if ("layout/activity_recharge_result_0".equals(tag)) {
          return new ActivityRechargeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREPORTDETAIL: {
        if ("layout/activity_report_detail_0".equals(tag)) {
          return new ActivityReportDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_BANNERITEM: {
        if ("layout/banner_item_0".equals(tag)) {
          return new BannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATIVEEXPERTITEM: {
        if ("layout/creative_expert_item_0".equals(tag)) {
          return new CreativeExpertItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for creative_expert_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBASE: {
        if ("layout/dialog_base_0".equals(tag)) {
          return new DialogBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSWITCHPRODUCT: {
        if ("layout/dialog_bottom_switch_product_0".equals(tag)) {
          return new DialogBottomSwitchProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_switch_product is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBOTTOMSWITCHPRODUCTITEM: {
        if ("layout/dialog_bottom_switch_product_item_0".equals(tag)) {
          return new DialogBottomSwitchProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_switch_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGENVSWITCHDEBUG: {
        if ("layout/dialog_env_switch_debug_0".equals(tag)) {
          return new DialogEnvSwitchDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_env_switch_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFORMPROMPT: {
        if ("layout/dialog_form_prompt_0".equals(tag)) {
          return new DialogFormPromptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_form_prompt is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHOMECOMMONTIPS: {
        if ("layout/dialog_home_common_tips_0".equals(tag)) {
          return new DialogHomeCommonTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_home_common_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINPUTMONEYYESNOV2: {
        if ("layout/dialog_input_money_yes_no_v2_0".equals(tag)) {
          return new DialogInputMoneyYesNoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_input_money_yes_no_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLOADING: {
        if ("layout/dialog_loading_0".equals(tag)) {
          return new DialogLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESSAGESETTINGYESNOV2: {
        if ("layout/dialog_message_setting_yes_no_v2_0".equals(tag)) {
          return new DialogMessageSettingYesNoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_message_setting_yes_no_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORTBOTTOMPICKER: {
        if ("layout/dialog_report_bottom_picker_0".equals(tag)) {
          return new DialogReportBottomPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_bottom_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOPAPPETSMOREMENUITEM: {
        if ("layout/dialog_top_appets_more_menu_item_0".equals(tag)) {
          return new DialogTopAppetsMoreMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_top_appets_more_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTOPAPPLETMENU: {
        if ("layout/dialog_top_applet_menu_0".equals(tag)) {
          return new DialogTopAppletMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_top_applet_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGYESNOV2: {
        if ("layout/dialog_yes_no_v2_0".equals(tag)) {
          return new DialogYesNoV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yes_no_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCREATIVEEXPERT: {
        if ("layout/fragment_creative_expert_0".equals(tag)) {
          return new FragmentCreativeExpertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_creative_expert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTH5: {
        if ("layout/fragment_h5_0".equals(tag)) {
          return new FragmentH5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEBOTTOMVIEW: {
        if ("layout/fragment_home_bottom_view_0".equals(tag)) {
          return new FragmentHomeBottomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_bottom_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMELOGINTOP: {
        if ("layout/fragment_home_login_top_0".equals(tag)) {
          return new FragmentHomeLoginTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_login_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMENOTLOGINTOP: {
        if ("layout/fragment_home_not_login_top_0".equals(tag)) {
          return new FragmentHomeNotLoginTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_not_login_top is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMEV2: {
        if ("layout/fragment_home_v2_0".equals(tag)) {
          return new FragmentHomeV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMECHILDOLD: {
        if ("layout/fragment_me_child_old_0".equals(tag)) {
          return new FragmentMeChildOldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_child_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMECHILDONEBP: {
        if ("layout/fragment_me_child_onebp_0".equals(tag)) {
          return new FragmentMeChildOnebpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_child_onebp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEV2: {
        if ("layout/fragment_me_v2_0".equals(tag)) {
          return new FragmentMeV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_me_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOPERATIONCENTER: {
        if ("layout/fragment_operation_center_0".equals(tag)) {
          return new FragmentOperationCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_operation_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTOFFLINE: {
        if ("layout/fragment_report_offline_0".equals(tag)) {
          return new FragmentReportOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_offline is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTREAL: {
        if ("layout/fragment_report_real_0".equals(tag)) {
          return new FragmentReportRealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_real is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTREALCHILD: {
        if ("layout/fragment_report_real_child_0".equals(tag)) {
          return new FragmentReportRealChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_real_child is invalid. Received: " + tag);
      }
      case  LAYOUT_GROWTHTASKBANNERITEM: {
        if ("layout/growth_task_banner_item_0".equals(tag)) {
          return new GrowthTaskBannerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for growth_task_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMROOT: {
        if ("layout/home_item_root_0".equals(tag)) {
          return new HomeItemRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_root is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENTLOGINVIEW: {
        if ("layout/homefragment_login_view_0".equals(tag)) {
          return new HomefragmentLoginViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for homefragment_login_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTOVERVIEWAUTHORITY: {
        if ("layout/layout_account_overview_authority_0".equals(tag)) {
          return new LayoutAccountOverviewAuthorityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_overview_authority is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTOVERVIEWPRODUCT: {
        if ("layout/layout_account_overview_product_0".equals(tag)) {
          return new LayoutAccountOverviewProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_overview_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACCOUNTOVERVIEWPRODUCTITEM: {
        if ("layout/layout_account_overview_product_item_0".equals(tag)) {
          return new LayoutAccountOverviewProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_overview_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBARCOMMON: {
        if ("layout/layout_toolbar_common_0".equals(tag)) {
          return new LayoutToolbarCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_common is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this method, for example 0, a negative id, or
    // anything above 50. getDataBinder passes this null straight back to its own caller.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 100. A matching tag
   * returns a new binding, any other tag throws IllegalArgumentException naming the layout, and an
   * id with no case here returns null. Like the other group methods, it never calls its siblings,
   * so an id filed in the wrong method is never found.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 51, the first case here, picks up right after LAYOUT_LAYOUTTOOLBARCOMMON (50) closed
      // internalGetViewDataBinding0. The toolbar layouts follow the same tag pattern even though
      // they live in different methods.
      case LAYOUT_LAYOUTTOOLBARLIGHT: {
        if ("layout/layout_toolbar_light_0".equals(tag)) {
          return new LayoutToolbarLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_light is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTOOLBARNAV: {
        if ("layout/layout_toolbar_nav_0".equals(tag)) {
          return new LayoutToolbarNavBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_nav is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTUSERFIELDEDITCELL: {
        if ("layout/layout_user_field_edit_cell_0".equals(tag)) {
          return new LayoutUserFieldEditCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_field_edit_cell is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTVIEWUSERFIELDEDIT: {
        if ("layout/layout_view_user_field_edit_0".equals(tag)) {
          return new LayoutViewUserFieldEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_user_field_edit is invalid. Received: " + tag);
      }
      case LAYOUT_MARGINVIEW: {
        if ("layout/margin_view_0".equals(tag)) {
          return new MarginViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for margin_view is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGCLASSROOMVIEW: {
        if ("layout/marketing_classroom_view_0".equals(tag)) {
          return new MarketingClassroomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_classroom_view is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGEXAMPLEVIEW: {
        if ("layout/marketing_example_view_0".equals(tag)) {
          return new MarketingExampleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_example_view is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGEXTENDVIEW: {
        if ("layout/marketing_extend_view_0".equals(tag)) {
          return new MarketingExtendViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_extend_view is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGONEBPAPPLETS: {
        if ("layout/marketing_onebp_applets_0".equals(tag)) {
          return new MarketingOnebpAppletsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_onebp_applets is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGRVAPPLETSITEM: {
        if ("layout/marketing_rv_applets_item_0".equals(tag)) {
          return new MarketingRvAppletsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_rv_applets_item is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGRVCLASSROOMITEM: {
        if ("layout/marketing_rv_classroom_item_0".equals(tag)) {
          return new MarketingRvClassroomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_rv_classroom_item is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGRVEXAMPLEITEM: {
        if ("layout/marketing_rv_example_item_0".equals(tag)) {
          return new MarketingRvExampleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_rv_example_item is invalid. Received: " + tag);
      }
      case LAYOUT_MARKETINGRVTOOLITEM: {
        if ("layout/marketing_rv_tool_item_0".equals(tag)) {
          return new MarketingRvToolItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for marketing_rv_tool_item is invalid. Received: " + tag);
      }
      case LAYOUT_MEBALANCECARD: {
        if ("layout/me_balance_card_0".equals(tag)) {
          return new MeBalanceCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_balance_card is invalid. Received: " + tag);
      }
      case LAYOUT_MEBALANCECARDPRODUCTITEM: {
        if ("layout/me_balance_card_product_item_0".equals(tag)) {
          return new MeBalanceCardProductItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for me_balance_card_product_item is invalid. Received: " + tag);
      }
      case LAYOUT_MESSAGERVITEMONE: {
        if ("layout/message_rv_item_one_0".equals(tag)) {
          return new MessageRvItemOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_rv_item_one is invalid. Received: " + tag);
      }
      case LAYOUT_MESSAGERVITEMTHREE: {
        if ("layout/message_rv_item_three_0".equals(tag)) {
          return new MessageRvItemThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_rv_item_three is invalid. Received: " + tag);
      }
      case LAYOUT_MESSAGERVITEMTWO: {
        if ("layout/message_rv_item_two_0".equals(tag)) {
          return new MessageRvItemTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_rv_item_two is invalid. Received: " + tag);
      }
      case LAYOUT_MESSAGERVITEMTWOITEM: {
        if ("layout/message_rv_item_two_item_0".equals(tag)) {
          return new MessageRvItemTwoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_rv_item_two_item is invalid. Received: " + tag);
      }
      case LAYOUT_NOTICEVIEW: {
        if ("layout/notice_view_0".equals(tag)) {
          return new NoticeViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_view is invalid. Received: " + tag);
      }
      case LAYOUT_PROGRESSDIALOGLAYOUT: {
        if ("layout/progress_dialog_layout_0".equals(tag)) {
          return new ProgressDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_dialog_layout is invalid. Received: " + tag);
      }
      // 72 is handled here. recharge_money_item_view, whose put and sKeys entry sit right after
      // this layout's, is handled in internalGetViewDataBinding2 because its value is 143.
      case LAYOUT_RECHARGEPRODUCTITEMVIEW: {
        if ("layout/recharge_product_item_view_0".equals(tag)) {
          return new RechargeProductItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_product_item_view is invalid. Received: " + tag);
      }
      case LAYOUT_REPORTGRIDITEMV2: {
        if ("layout/report_grid_item_v2_0".equals(tag)) {
          return new ReportGridItemV2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for report_grid_item_v2 is invalid. Received: " + tag);
      }
      case LAYOUT_SWICHINGACCOUNTSPOPUP: {
        if ("layout/swiching_accounts_popup_0".equals(tag)) {
          return new SwichingAccountsPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for swiching_accounts_popup is invalid. Received: " + tag);
      }
      case LAYOUT_TIPSPOPUP: {
        if ("layout/tips_popup_0".equals(tag)) {
          return new TipsPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tips_popup is invalid. Received: " + tag);
      }
      case LAYOUT_USERITEM: {
        if ("layout/user_item_0".equals(tag)) {
          return new UserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWACCOUNTMANAGEBAR: {
        if ("layout/view_account_manage_bar_0".equals(tag)) {
          return new ViewAccountManageBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_manage_bar is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWACCOUNTMANAGECELL: {
        if ("layout/view_account_manage_cell_0".equals(tag)) {
          return new ViewAccountManageCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_manage_cell is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWACCOUNTMANAGEHEADER: {
        if ("layout/view_account_manage_header_0".equals(tag)) {
          return new ViewAccountManageHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_manage_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWDATEPICKER: {
        if ("layout/view_date_picker_0".equals(tag)) {
          return new ViewDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_date_picker is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWEMPTY: {
        if ("layout/view_empty_0".equals(tag)) {
          return new ViewEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWITEM: {
        if ("layout/view_item_0".equals(tag)) {
          return new ViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWLINECHARTMARKERCELL: {
        if ("layout/view_line_chart_marker_cell_0".equals(tag)) {
          return new ViewLineChartMarkerCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_line_chart_marker_cell is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWMEHEADER: {
        if ("layout/view_me_header_0".equals(tag)) {
          return new ViewMeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_me_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWNORMALBOTTOMPICKER: {
        if ("layout/view_normal_bottom_picker_0".equals(tag)) {
          return new ViewNormalBottomPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_normal_bottom_picker is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWRECHARGEHEADER: {
        if ("layout/view_recharge_header_0".equals(tag)) {
          return new ViewRechargeHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recharge_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWRECHARGEITEMTIPS: {
        if ("layout/view_recharge_item_tips_0".equals(tag)) {
          return new ViewRechargeItemTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recharge_item_tips is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTCHART: {
        if ("layout/view_report_chart_0".equals(tag)) {
          return new ViewReportChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_chart is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTCHARTTOPLEGEND: {
        if ("layout/view_report_chart_top_legend_0".equals(tag)) {
          return new ViewReportChartTopLegendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_chart_top_legend is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTCHARTTOPOFFLINE: {
        if ("layout/view_report_chart_top_offline_0".equals(tag)) {
          return new ViewReportChartTopOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_chart_top_offline is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTCHARTTOPREAL: {
        if ("layout/view_report_chart_top_real_0".equals(tag)) {
          return new ViewReportChartTopRealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_chart_top_real is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTCUSTOMDATEPICKER: {
        if ("layout/view_report_custom_date_picker_0".equals(tag)) {
          return new ViewReportCustomDatePickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_custom_date_picker is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTFORMCONTAINER: {
        if ("layout/view_report_form_container_0".equals(tag)) {
          return new ViewReportFormContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_form_container is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTFORMEDITFOOTER: {
        if ("layout/view_report_form_edit_footer_0".equals(tag)) {
          return new ViewReportFormEditFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_form_edit_footer is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTHOLIDAYTITLE: {
        if ("layout/view_report_holiday_title_0".equals(tag)) {
          return new ViewReportHolidayTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_holiday_title is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTOFFLINE: {
        if ("layout/view_report_offline_0".equals(tag)) {
          return new ViewReportOfflineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_offline is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTOFFLINETOPFILTERCELL: {
        if ("layout/view_report_offline_top_filter_cell_0".equals(tag)) {
          return new ViewReportOfflineTopFilterCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_offline_top_filter_cell is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTOFFLINETOPPICKER: {
        if ("layout/view_report_offline_top_picker_0".equals(tag)) {
          return new ViewReportOfflineTopPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_offline_top_picker is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREPORTOFFLINEWARNING: {
        if ("layout/view_report_offline_warning_0".equals(tag)) {
          return new ViewReportOfflineWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_offline_warning is invalid. Received: " + tag);
      }
      // 100 is the last case in this method, and every value from 51 to 100 has one case here.
      case LAYOUT_VIEWREPORTREAL: {
        if ("layout/view_report_real_0".equals(tag)) {
          return new ViewReportRealBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_real is invalid. Received: " + tag);
      }
    }
    // Reached for any id outside 51 to 100. That includes 101 and 102, which belong to
    // internalGetViewDataBinding2 despite being declared with the first hundred.
    return null;
  }

  /**
   * Builds the binding for the third group, internal ids 101 to 150 (the display-ads layouts start
   * at 103).
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The labels are not in numeric order: 145, 149, 150, 146, 147, 101 and 102 come first, then
    // the run from 103, with 148 placed between 137 and 138. Java matches labels by value, so this
    // order changes nothing, while two labels with the same value would not compile.
    switch(internalId) {
      case LAYOUT_LIVELEARNGROUP: {
        if ("layout/live_learn_group_0".equals(tag)) {
          // Of the classes built in this method, only ViewSettingCellBindingImpl and
          // ViewSlidingTabBindingImpl are imported above; the others are written with their full
          // package names. Several class names here do not repeat the layout name plus
          // BindingImpl, so the tag literal, not the class name, ties each case to its layout.
          return new com.taobao.kepler.databinding.LiveLearnGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_learn_group is invalid. Received: " + tag);
      }
      case LAYOUT_TAOBAOLIVEROOT: {
        if ("layout/taobao_live_root_0".equals(tag)) {
          // Ids 149 and 150 build classes from a package of their own, different from the one used
          // for 145 to 147. The tag check works the same way regardless of where the class lives.
          return new com.taobao.kepler.taolive.databinding.TaobaoLiveRootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for taobao_live_root is invalid. Received: " + tag);
      }
      case LAYOUT_TAOBAOLIVELAYOUT: {
        if ("layout/taobao_live_layout_0".equals(tag)) {
          // The class built for 150 shares only the word Live with its layout name. When tracing a
          // layout to its binding, search for the tag literal.
          return new com.taobao.kepler.taolive.databinding.LiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for taobao_live_layout is invalid. Received: " + tag);
      }
      case LAYOUT_LIVEHOMEIMAGEGROUP: {
        if ("layout/live_home_image_group_0".equals(tag)) {
          return new com.taobao.kepler.databinding.LiveHomeImageGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_home_image_group is invalid. Received: " + tag);
      }
      // 147 builds PartnerChooseBinding, while the layout and its tag use partner_choose_page.
      // Only this case links the two names.
      case LAYOUT_PARTNERCHOOSEPAGE: {
        if ("layout/partner_choose_page_0".equals(tag)) {
          return new com.taobao.kepler.databinding.PartnerChooseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for partner_choose_page is invalid. Received: " + tag);
      }
      // 101 and 102 are the only values from the first 102 constants handled in this method. Both
      // give 2 from (id - 1) / 50; for example, (102 - 1) / 50 = 101 / 50 = 2 in integer division.
      case LAYOUT_VIEWSETTINGCELL: {
        if ("layout/view_setting_cell_0".equals(tag)) {
          return new ViewSettingCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_setting_cell is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSLIDINGTAB: {
        if ("layout/view_sliding_tab_0".equals(tag)) {
          return new ViewSlidingTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sliding_tab is invalid. Received: " + tag);
      }
      // From 103 on, the zz layouts build classes whose names drop or reorder parts of the layout
      // name. For example, zz_crowd_adzone_editor (106) builds ZzCrowdAdzoneEditBinding, so
      // renaming a layout or a class means editing its case here by hand.
      case LAYOUT_ZZTIMESELECTLAYOUT: {
        if ("layout/zz_time_select_layout_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzTimeSelectLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_time_select_layout is invalid. Received: " + tag);
      }
      case LAYOUT_ZZTIMESELITEM: {
        if ("layout/zz_time_sel_item_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.TimeSelItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_time_sel_item is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYZZEDIT: {
        if ("layout/activity_zz_edit_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zz_edit is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDADZONEEDITOR: {
        if ("layout/zz_crowd_adzone_editor_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzCrowdAdzoneEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_adzone_editor is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDEDITOR: {
        if ("layout/zz_crowd_editor_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzCrowdEditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_editor is invalid. Received: " + tag);
      }
      case LAYOUT_ZZMSGTITLEPOP: {
        if ("layout/zz_msg_title_pop_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzMsgTitlePopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_msg_title_pop is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCELLMSGITEM: {
        if ("layout/zz_cell_msg_item_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzCellMsgItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_cell_msg_item is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYMSGCENTER: {
        if ("layout/zz_activity_msg_center_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzMsgCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_msg_center is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYLUCKYMONEY: {
        if ("layout/zz_activity_lucky_money_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzLuckyMoneyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_lucky_money is invalid. Received: " + tag);
      }
      case LAYOUT_ZZLUCKYMONEYCELL: {
        if ("layout/zz_lucky_money_cell_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzLuckyMoneyCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_lucky_money_cell is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYMSGLIST: {
        if ("layout/zz_activity_msg_list_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzMsgListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_msg_list is invalid. Received: " + tag);
      }
      case LAYOUT_TIMESELECTBTN: {
        if ("layout/time_select_btn_0".equals(tag)) {
          // time_select_btn builds ZzTimeSelBinding, while zz_time_sel_item (104) builds
          // TimeSelItemBinding. The names cross over, so trace layouts by tag literal rather than
          // by class name.
          return new com.taobao.kepler.zuanzhan.databinding.ZzTimeSelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for time_select_btn is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCALENDARWIDGET: {
        if ("layout/zz_calendar_widget_0".equals(tag)) {
          // This binding comes from a common databinding package, under the same parent package as
          // the second mapper that collectDependencies returns. It is still matched and built
          // here, from this class's tables.
          return new com.taobao.kepler.common.databinding.ZzCalendarWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_calendar_widget is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYZZADGROUPEDIT: {
        if ("layout/activity_zz_adgroup_edit_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ActivityZzAdgroupEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zz_adgroup_edit is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDADZONEEFFECT: {
        if ("layout/zz_crowd_adzone_effect_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.CrowdAdzoneEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_adzone_effect is invalid. Received: " + tag);
      }
      case LAYOUT_ZZPROFITCELL: {
        if ("layout/zz_profit_cell_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzProfitCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_profit_cell is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYZZCAMPAIGNEDIT: {
        if ("layout/activity_zz_campaign_edit_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.CampaignEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zz_campaign_edit is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCAMPAIGNEFFECT: {
        if ("layout/zz_campaign_effect_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.CampaignEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_campaign_effect is invalid. Received: " + tag);
      }
      case LAYOUT_ZZADGROUPEFFECT: {
        if ("layout/zz_adgroup_effect_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzAdgroupEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_adgroup_effect is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDHMEFFECT: {
        if ("layout/zz_crowd_hm_effect_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.CrowdHmEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_hm_effect is invalid. Received: " + tag);
      }
      case LAYOUT_ZZADZONEHMEFFECT: {
        if ("layout/zz_adzone_hm_effect_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzAdzoneHmEffectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_adzone_hm_effect is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCREATIVEDETAIL: {
        if ("layout/zz_creative_detail_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzCreativeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_creative_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ZZFILTERLIST: {
        if ("layout/zz_filter_list_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzFilterListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_filter_list is invalid. Received: " + tag);
      }
      case LAYOUT_ZZREPORTFILTERTRANSFERITEM: {
        if ("layout/zz_report_filter_transfer_item_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzReportFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_report_filter_transfer_item is invalid. Received: " + tag);
      }
      case LAYOUT_ZZREPORTTABCELL: {
        if ("layout/zz_report_tab_cell_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ReportTabCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_report_tab_cell is invalid. Received: " + tag);
      }
      case LAYOUT_ZZREPORTFORMPAGE: {
        if ("layout/zz_report_form_page_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ReportFormPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_report_form_page is invalid. Received: " + tag);
      }
      case LAYOUT_ZZREPORTFORMCONTENT: {
        if ("layout/zz_report_form_content_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzReportFormContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_report_form_content is invalid. Received: " + tag);
      }
      case LAYOUT_ZZADZONEDETAILTOP: {
        if ("layout/zz_adzone_detail_top_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzAdzoneDetailTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_adzone_detail_top is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCAMPAIGNDETAILTOP: {
        if ("layout/zz_campaign_detail_top_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzCampaignDetailTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_campaign_detail_top is invalid. Received: " + tag);
      }
      case LAYOUT_ZZADGROUPDETAILTOP: {
        if ("layout/zz_adgroup_detail_top_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzAdgroupDetailTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_adgroup_detail_top is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYADGROUPHEADER: {
        if ("layout/zz_activity_adgroup_header_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.AdgroupHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_adgroup_header is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYCAMPAIGNHEADER: {
        if ("layout/zz_activity_campaign_header_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzActivityCampaignHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_campaign_header is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDHMDETAILHEADER: {
        if ("layout/zz_crowd_hm_detail_header_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.CrowdHmDetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_hm_detail_header is invalid. Received: " + tag);
      }
      case LAYOUT_ZZADZONEHMDETAILHEADER: {
        if ("layout/zz_adzone_hm_detail_header_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzAdzoneHmDetailHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_adzone_hm_detail_header is invalid. Received: " + tag);
      }
      // 148 sits between 137 and 138 here, as in the declarations. Its class keeps the
      // name-plus-BindingImpl form used by the first two groups.
      case LAYOUT_ACTIVITYADGGATEWAYSTREAMTEST: {
        if ("layout/activity_adg_gateway_stream_test_0".equals(tag)) {
          return new com.taobao.kepler.databinding.ActivityAdgGatewayStreamTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_adg_gateway_stream_test is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYADGROUP: {
        if ("layout/zz_activity_adgroup_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzActivityAdgroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_adgroup is invalid. Received: " + tag);
      }
      case LAYOUT_ZZACTIVITYCAMPAIGN: {
        if ("layout/zz_activity_campaign_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzActivityCampaignBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_activity_campaign is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDHMDETAIL: {
        if ("layout/zz_crowd_hm_detail_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.CrowdHmDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_hm_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ZZADZONEHMDETAIL: {
        if ("layout/zz_adzone_hm_detail_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzAdzoneHmDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_adzone_hm_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ZZCROWDDETAILTOP: {
        if ("layout/zz_crowd_detail_top_0".equals(tag)) {
          return new com.taobao.kepler.zuanzhan.databinding.ZzCrowdDetailTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for zz_crowd_detail_top is invalid. Received: " + tag);
      }
      case LAYOUT_RECHARGEMONEYITEMVIEW: {
        if ("layout/recharge_money_item_view_0".equals(tag)) {
          // 143 is the last case of the method. Its class lives in the same package as the
          // imported first-group bindings but is written in full, like the rest of this method.
          return new com.taobao.kepler.databinding.RechargeMoneyItemViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_money_item_view is invalid. Received: " + tag);
      }
    }
    // Reached for an internal id with no case here.
    return null;
  }

  /**
   * Returns a new list on each call, holding two newly made mappers: the library's base adapters
   * mapper and the mapper of the common package. The data binding library uses this list to
   * consult those mappers in addition to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below. The list is built fresh per call, so a caller may
    // modify it without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // This is the data binding library's own mapper from its baseAdapters package. It is named in
    // full because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The common package's mapper is also written in full because of the same name clash, and a
    // new instance is made on every call.
    result.add(new com.taobao.kepler.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Path for a layout with one root view: translate the id, require a tag, pick the group method
   * and return its result. A layout with no put in the static block gets null. A known layout
   * whose view has no tag gets RuntimeException, and one whose tag is present but wrong gets
   * IllegalArgumentException from the group method. Otherwise the result is a new binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layoutId never put, which is why internal ids start at 1.
    // For example, R.layout.activity_home yields 7, while a layout value with no put yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only past this check. An unknown layout therefore returns null without
    // dereferencing view, even a null one, while for a known layout a null view throws at getTag.
    if(localizedLayoutId > 0) {
      // getTag returns the view's plain tag, the one stored without a key. This object is the only
      // thing the group methods compare.
      final Object tag = view.getTag();
      // Null is rejected here so the group methods never see it. Without this check a missing tag
      // would still fail, but as IllegalArgumentException calling the tag invalid, and the message
      // would not say it was absent.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50, one lookup method per group
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example of the grouping: internal ids 1 to 50 give index 0, ids 51 to 100 give
      // index 1, and ids 101 to 150 give index 2. At the edges, id 50 gives 49 / 50 = 0, id 51
      // gives 50 / 50 = 1, and id 101 gives 100 / 50 = 2. Each case label must sit in the method
      // its id maps to. Otherwise the call reaches that method's trailing return null and the view
      // gets no binding, with no error. An index above 2 matches no case here and also ends in
      // null.
      switch(methodIndex) {
        // Each branch passes localizedLayoutId, not layoutId, because the group methods switch on
        // internal ids. An R.layout value would match no case and give null.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Only one group method runs per call, and the methods do not call one another. This
        // branch can therefore bind only what internalGetViewDataBinding1 has a case for.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // This is the highest branch. The largest internal id in use, 150, is the top of its
        // range: (150 - 1) / 50 = 149 / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout has no put in the static block, and after a switch on methodIndex
    // that matched no branch.
    return null;
  }

  /**
   * Reverses the tag check: maps a tag such as "layout/view_empty_0" to the R.layout value of
   * view_empty through InnerLayoutIdLookup.sKeys. Any string that is not exactly a key yields 0.
   * That includes one differing only in case or suffix, such as "layout/view_empty_1".
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map lookup. HashMap.get(null) would also find nothing, since no
    // null key is put, and would give 0 through the ternary below, so this only shortcuts the same
    // result.
    if (tag == null) {
      return 0;
    }
    // This is the only read of InnerLayoutIdLookup in the class. The nested class and its static
    // block are therefore initialized on the first getLayoutId call, not when the outer class
    // loads, and getDataBinder never triggers it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes only a non-null Integer, so a key that is not present gives 0 instead of
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout bound over several root views. For a known layout it checks the first
   * view's tag, but it constructs nothing: every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, which keeps the views[0] read below in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload. A result of 0 means the layout has no put,
    // and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; tags on the remaining views are never read. A null first
      // element throws at getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached by every call that does not throw, for known and unknown layouts alike, so no layout
    // gets a binding through this overload.
    return null;
  }

  /**
   * Looks the id up in InnerBrLookup.sKeys. SparseArray.get returns null for a key never put, so
   * only 0 to 3 give a name. For example, 3 gives "onClick" and 4 gives null, with no exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This read is the first use of InnerBrLookup. Its static block therefore runs on the first
    // call here, separately from the outer class's initialization.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keys are exactly the tag literals tested in the internalGetViewDataBinding methods, and values
   * are the matching R.layout ids. A key that differs from its tag makes getLayoutId and
   * getDataBinder disagree about the same layout. It has one entry per internal id.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The map is keyed by whole tag strings, so a lookup hashes the text and compares it exactly.
     * Its puts follow the same order as those into INTERNAL_LAYOUT_ID_LOOKUP, so the two blocks
     * can be compared line by line. Being public and static, it can also be read from outside
     * without going through getLayoutId.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

    static {
      // Each value is the R.layout value that the key's tag belongs to. For example,
      // "layout/activity_about_us_0" gives R.layout.activity_about_us, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 1, so going from a tag to an internal id passes through
      // both tables.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_account_activate_0", R.layout.activity_account_activate);
      sKeys.put("layout/activity_account_cancellation_0", R.layout.activity_account_cancellation);
      sKeys.put("layout/activity_account_manager_0", R.layout.activity_account_manager);
      sKeys.put("layout/activity_account_overview_0", R.layout.activity_account_overview);
      sKeys.put("layout/activity_debug_layout_v2_0", R.layout.activity_debug_layout_v2);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_message_last_page_item_0", R.layout.activity_message_last_page_item);
      sKeys.put("layout/activity_message_setting_0", R.layout.activity_message_setting);
      sKeys.put("layout/activity_mine_wantang_0", R.layout.activity_mine_wantang);
      sKeys.put("layout/activity_no_permission_0", R.layout.activity_no_permission);
      sKeys.put("layout/activity_recharge_0", R.layout.activity_recharge);
      sKeys.put("layout/activity_recharge_result_0", R.layout.activity_recharge_result);
      sKeys.put("layout/activity_report_detail_0", R.layout.activity_report_detail);
      sKeys.put("layout/banner_item_0", R.layout.banner_item);
      sKeys.put("layout/creative_expert_item_0", R.layout.creative_expert_item);
      sKeys.put("layout/dialog_base_0", R.layout.dialog_base);
      sKeys.put("layout/dialog_bottom_switch_product_0", R.layout.dialog_bottom_switch_product);
      sKeys.put("layout/dialog_bottom_switch_product_item_0", R.layout.dialog_bottom_switch_product_item);
      sKeys.put("layout/dialog_env_switch_debug_0", R.layout.dialog_env_switch_debug);
      sKeys.put("layout/dialog_form_prompt_0", R.layout.dialog_form_prompt);
      sKeys.put("layout/dialog_home_common_tips_0", R.layout.dialog_home_common_tips);
      sKeys.put("layout/dialog_input_money_yes_no_v2_0", R.layout.dialog_input_money_yes_no_v2);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_message_setting_yes_no_v2_0", R.layout.dialog_message_setting_yes_no_v2);
      sKeys.put("layout/dialog_report_bottom_picker_0", R.layout.dialog_report_bottom_picker);
      sKeys.put("layout/dialog_top_appets_more_menu_item_0", R.layout.dialog_top_appets_more_menu_item);
      sKeys.put("layout/dialog_top_applet_menu_0", R.layout.dialog_top_applet_menu);
      sKeys.put("layout/dialog_yes_no_v2_0", R.layout.dialog_yes_no_v2);
      sKeys.put("layout/fragment_creative_expert_0", R.layout.fragment_creative_expert);
      sKeys.put("layout/fragment_h5_0", R.layout.fragment_h5);
      sKeys.put("layout/fragment_home_bottom_view_0", R.layout.fragment_home_bottom_view);
      sKeys.put("layout/fragment_home_login_top_0", R.layout.fragment_home_login_top);
      sKeys.put("layout/fragment_home_not_login_top_0", R.layout.fragment_home_not_login_top);
      sKeys.put("layout/fragment_home_v2_0", R.layout.fragment_home_v2);
      sKeys.put("layout/fragment_me_child_old_0", R.layout.fragment_me_child_old);
      sKeys.put("layout/fragment_me_child_onebp_0", R.layout.fragment_me_child_onebp);
      sKeys.put("layout/fragment_me_v2_0", R.layout.fragment_me_v2);
      sKeys.put("layout/fragment_operation_center_0", R.layout.fragment_operation_center);
      sKeys.put("layout/fragment_report_offline_0", R.layout.fragment_report_offline);
      sKeys.put("layout/fragment_report_real_0", R.layout.fragment_report_real);
      sKeys.put("layout/fragment_report_real_child_0", R.layout.fragment_report_real_child);
      sKeys.put("layout/growth_task_banner_item_0", R.layout.growth_task_banner_item);
      sKeys.put("layout/home_item_root_0", R.layout.home_item_root);
      sKeys.put("layout/homefragment_login_view_0", R.layout.homefragment_login_view);
      sKeys.put("layout/layout_account_overview_authority_0", R.layout.layout_account_overview_authority);
      sKeys.put("layout/layout_account_overview_product_0", R.layout.layout_account_overview_product);
      sKeys.put("layout/layout_account_overview_product_item_0", R.layout.layout_account_overview_product_item);
      sKeys.put("layout/layout_toolbar_common_0", R.layout.layout_toolbar_common);
      sKeys.put("layout/layout_toolbar_light_0", R.layout.layout_toolbar_light);
      sKeys.put("layout/layout_toolbar_nav_0", R.layout.layout_toolbar_nav);
      sKeys.put("layout/layout_user_field_edit_cell_0", R.layout.layout_user_field_edit_cell);
      sKeys.put("layout/layout_view_user_field_edit_0", R.layout.layout_view_user_field_edit);
      sKeys.put("layout/margin_view_0", R.layout.margin_view);
      sKeys.put("layout/marketing_classroom_view_0", R.layout.marketing_classroom_view);
      sKeys.put("layout/marketing_example_view_0", R.layout.marketing_example_view);
      sKeys.put("layout/marketing_extend_view_0", R.layout.marketing_extend_view);
      sKeys.put("layout/marketing_onebp_applets_0", R.layout.marketing_onebp_applets);
      sKeys.put("layout/marketing_rv_applets_item_0", R.layout.marketing_rv_applets_item);
      sKeys.put("layout/marketing_rv_classroom_item_0", R.layout.marketing_rv_classroom_item);
      sKeys.put("layout/marketing_rv_example_item_0", R.layout.marketing_rv_example_item);
      sKeys.put("layout/marketing_rv_tool_item_0", R.layout.marketing_rv_tool_item);
      sKeys.put("layout/me_balance_card_0", R.layout.me_balance_card);
      sKeys.put("layout/me_balance_card_product_item_0", R.layout.me_balance_card_product_item);
      sKeys.put("layout/message_rv_item_one_0", R.layout.message_rv_item_one);
      sKeys.put("layout/message_rv_item_three_0", R.layout.message_rv_item_three);
      sKeys.put("layout/message_rv_item_two_0", R.layout.message_rv_item_two);
      sKeys.put("layout/message_rv_item_two_item_0", R.layout.message_rv_item_two_item);
      sKeys.put("layout/notice_view_0", R.layout.notice_view);
      sKeys.put("layout/progress_dialog_layout_0", R.layout.progress_dialog_layout);
      sKeys.put("layout/recharge_product_item_view_0", R.layout.recharge_product_item_view);
      // This key is placed beside the product item key, as in the other table. HashMap iteration
      // order does not follow insertion and lookups ignore position, so placement has no effect.
      sKeys.put("layout/recharge_money_item_view_0", R.layout.recharge_money_item_view);
      sKeys.put("layout/report_grid_item_v2_0", R.layout.report_grid_item_v2);
      sKeys.put("layout/swiching_accounts_popup_0", R.layout.swiching_accounts_popup);
      sKeys.put("layout/tips_popup_0", R.layout.tips_popup);
      sKeys.put("layout/user_item_0", R.layout.user_item);
      sKeys.put("layout/view_account_manage_bar_0", R.layout.view_account_manage_bar);
      sKeys.put("layout/view_account_manage_cell_0", R.layout.view_account_manage_cell);
      sKeys.put("layout/view_account_manage_header_0", R.layout.view_account_manage_header);
      sKeys.put("layout/view_date_picker_0", R.layout.view_date_picker);
      sKeys.put("layout/view_empty_0", R.layout.view_empty);
      sKeys.put("layout/view_item_0", R.layout.view_item);
      sKeys.put("layout/view_line_chart_marker_cell_0", R.layout.view_line_chart_marker_cell);
      sKeys.put("layout/view_me_header_0", R.layout.view_me_header);
      sKeys.put("layout/view_normal_bottom_picker_0", R.layout.view_normal_bottom_picker);
      sKeys.put("layout/view_recharge_header_0", R.layout.view_recharge_header);
      sKeys.put("layout/view_recharge_item_tips_0", R.layout.view_recharge_item_tips);
      sKeys.put("layout/view_report_chart_0", R.layout.view_report_chart);
      sKeys.put("layout/view_report_chart_top_legend_0", R.layout.view_report_chart_top_legend);
      sKeys.put("layout/view_report_chart_top_offline_0", R.layout.view_report_chart_top_offline);
      sKeys.put("layout/view_report_chart_top_real_0", R.layout.view_report_chart_top_real);
      sKeys.put("layout/view_report_custom_date_picker_0", R.layout.view_report_custom_date_picker);
      sKeys.put("layout/view_report_form_container_0", R.layout.view_report_form_container);
      sKeys.put("layout/view_report_form_edit_footer_0", R.layout.view_report_form_edit_footer);
      sKeys.put("layout/view_report_holiday_title_0", R.layout.view_report_holiday_title);
      sKeys.put("layout/view_report_offline_0", R.layout.view_report_offline);
      sKeys.put("layout/view_report_offline_top_filter_cell_0", R.layout.view_report_offline_top_filter_cell);
      sKeys.put("layout/view_report_offline_top_picker_0", R.layout.view_report_offline_top_picker);
      sKeys.put("layout/view_report_offline_warning_0", R.layout.view_report_offline_warning);
      sKeys.put("layout/view_report_real_0", R.layout.view_report_real);
      sKeys.put("layout/view_setting_cell_0", R.layout.view_setting_cell);
      // This is the last key for the first 102 values. After it the keys run in the same
      // out-of-value order as the puts above, starting with 145, 146, 149, 150 and 147.
      sKeys.put("layout/view_sliding_tab_0", R.layout.view_sliding_tab);
      sKeys.put("layout/live_learn_group_0", R.layout.live_learn_group);
      sKeys.put("layout/live_home_image_group_0", R.layout.live_home_image_group);
      sKeys.put("layout/taobao_live_root_0", R.layout.taobao_live_root);
      sKeys.put("layout/taobao_live_layout_0", R.layout.taobao_live_layout);
      sKeys.put("layout/partner_choose_page_0", R.layout.partner_choose_page);
      sKeys.put("layout/zz_time_select_layout_0", R.layout.zz_time_select_layout);
      sKeys.put("layout/zz_time_sel_item_0", R.layout.zz_time_sel_item);
      sKeys.put("layout/activity_zz_edit_0", R.layout.activity_zz_edit);
      sKeys.put("layout/zz_crowd_adzone_editor_0", R.layout.zz_crowd_adzone_editor);
      sKeys.put("layout/zz_crowd_editor_0", R.layout.zz_crowd_editor);
      sKeys.put("layout/zz_msg_title_pop_0", R.layout.zz_msg_title_pop);
      sKeys.put("layout/zz_cell_msg_item_0", R.layout.zz_cell_msg_item);
      sKeys.put("layout/zz_activity_msg_center_0", R.layout.zz_activity_msg_center);
      sKeys.put("layout/zz_activity_lucky_money_0", R.layout.zz_activity_lucky_money);
      sKeys.put("layout/zz_lucky_money_cell_0", R.layout.zz_lucky_money_cell);
      sKeys.put("layout/zz_activity_msg_list_0", R.layout.zz_activity_msg_list);
      sKeys.put("layout/time_select_btn_0", R.layout.time_select_btn);
      sKeys.put("layout/zz_calendar_widget_0", R.layout.zz_calendar_widget);
      sKeys.put("layout/activity_zz_adgroup_edit_0", R.layout.activity_zz_adgroup_edit);
      sKeys.put("layout/zz_crowd_adzone_effect_0", R.layout.zz_crowd_adzone_effect);
      sKeys.put("layout/zz_profit_cell_0", R.layout.zz_profit_cell);
      sKeys.put("layout/activity_zz_campaign_edit_0", R.layout.activity_zz_campaign_edit);
      sKeys.put("layout/zz_campaign_effect_0", R.layout.zz_campaign_effect);
      sKeys.put("layout/zz_adgroup_effect_0", R.layout.zz_adgroup_effect);
      sKeys.put("layout/zz_crowd_hm_effect_0", R.layout.zz_crowd_hm_effect);
      sKeys.put("layout/zz_adzone_hm_effect_0", R.layout.zz_adzone_hm_effect);
      sKeys.put("layout/zz_creative_detail_0", R.layout.zz_creative_detail);
      sKeys.put("layout/zz_filter_list_0", R.layout.zz_filter_list);
      sKeys.put("layout/zz_report_filter_transfer_item_0", R.layout.zz_report_filter_transfer_item);
      sKeys.put("layout/zz_report_tab_cell_0", R.layout.zz_report_tab_cell);
      sKeys.put("layout/zz_report_form_page_0", R.layout.zz_report_form_page);
      sKeys.put("layout/zz_report_form_content_0", R.layout.zz_report_form_content);
      sKeys.put("layout/zz_adzone_detail_top_0", R.layout.zz_adzone_detail_top);
      sKeys.put("layout/zz_campaign_detail_top_0", R.layout.zz_campaign_detail_top);
      sKeys.put("layout/zz_adgroup_detail_top_0", R.layout.zz_adgroup_detail_top);
      sKeys.put("layout/zz_activity_adgroup_header_0", R.layout.zz_activity_adgroup_header);
      sKeys.put("layout/zz_activity_campaign_header_0", R.layout.zz_activity_campaign_header);
      sKeys.put("layout/zz_crowd_hm_detail_header_0", R.layout.zz_crowd_hm_detail_header);
      sKeys.put("layout/zz_adzone_hm_detail_header_0", R.layout.zz_adzone_hm_detail_header);
      // The key for 148 sits between those for 137 and 138, as its put does.
      sKeys.put("layout/activity_adg_gateway_stream_test_0", R.layout.activity_adg_gateway_stream_test);
      sKeys.put("layout/zz_activity_adgroup_0", R.layout.zz_activity_adgroup);
      sKeys.put("layout/zz_activity_campaign_0", R.layout.zz_activity_campaign);
      sKeys.put("layout/zz_crowd_hm_detail_0", R.layout.zz_crowd_hm_detail);
      sKeys.put("layout/zz_adzone_hm_detail_0", R.layout.zz_adzone_hm_detail);
      // This is the last key. HashMap.put replaces the value of an existing key, so a repeated key
      // in this block would keep only its last value.
      sKeys.put("layout/zz_crowd_detail_top_0", R.layout.zz_crowd_detail_top);
    }
  }

  /**
   * Maps small int ids to names for convertBrIdToString. Like InnerLayoutIdLookup, it is a nested
   * static class, so its table is built only when first read, and the outer class's initialization
   * does not depend on it.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 4 matches the four puts below, and the keys run without a gap from 0 to 3.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Key 0 holds "_all", and keys 1 to 3 follow with names in ASCII order, so ascending ids
      // match the sorted order of the strings.
      sKeys.put(0, "_all");
      sKeys.put(1, "balanceCardShow");
      sKeys.put(2, "loginShow");
      // This is the last entry: convertBrIdToString(3) returns "onClick", and any id from 4 up
      // returns null.
      sKeys.put(3, "onClick");
    }
  }
}
