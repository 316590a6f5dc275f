/*
 * Reports click events on the home page and the report screens to the tracking adapter. Each
 * static method builds a new string map from its arguments and calls UTAdapter.commit with a page
 * name (HOME_PAGE or REPORT_DETAIL), the shared EVENT_CLICK_ID, its own event name and two null
 * values. No state is kept between calls, so the methods can be called in any order. A null
 * argument goes into the map as it is.
 */
package com.taobao.kepler2.common.ut;

import com.taobao.mtop.UTAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页和报表的点击埋点
 */

public class UtClickBean {

    /**
     * Event id 2101 is used by every commit in this class; UtHomeUpgrade and UtLoginBehavior pass
     * the same value as a literal.
     */
    public final static int EVENT_CLICK_ID = 2101;
    /**
     * 首页数据日志定制埋点
     * */
    public static final String HOME_PAGE = "home_new";
    /**
     * 报表
     * */
    public static final String REPORT_DETAIL = "report_new";

    /**
     * 首页用户点击报表tab
     * 参数：tab：点击的tab
     */
    public static void commitHomeReport(String type) {

        // The two report-screen tab events also use the tab key, so only the page name and event
        // name tell these clicks apart.
        Map<String, String> args = new HashMap<>();
        args.put("tab", type);
        UTAdapter.commit(HOME_PAGE, EVENT_CLICK_ID, "home_new_report", null, null, args);
    }

    /**
     * 首页点击查看更多报表
     */
    public static void commitHomeReportCheckMore() {

        Map<String, String> args = new HashMap<>();
        // No arguments are attached, but an empty map is still passed rather than null.
        UTAdapter.commit(HOME_PAGE, EVENT_CLICK_ID, "home_new_report_more", null, null, args);
    }

    /**
     * 首页点击产品线设置
     */
    public static void commitHomeReportProductLine() {

        Map<String, String> args = new HashMap<>();
        UTAdapter.commit(HOME_PAGE, EVENT_CLICK_ID, "home_new_product_setting", null, null, args);
    }
    /**
     * 首页点击报表指标，参数 target 为点击的指标
     */

    public static void commitHomeReportClickTarget (String type) {

        Map<String, String> args = new HashMap<>();
        args.put("target", type);
        UTAdapter.commit(HOME_PAGE, EVENT_CLICK_ID, "home_new_report_target", null, null, args);
    }
    /**
     * 报表-实时-点击tab
     *
     * 参数  tab：点击的tab
     *
     * */

    public static void commitReportDetailRealtimeTab (String tab) {

        Map<String, String> args = new HashMap<>();
        args.put("tab", tab);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_realtime", null, null, args);
    }

    /**
     * 报表-历史-点击tab
     *
     * 参数  tab：点击的tab
     *
     * */

    public static void commitReportDetailOfflineTab (String tab) {

        Map<String, String> args = new HashMap<>();
        args.put("tab", tab);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_history", null, null, args);
    }
    /**
     * 报表-历史折线-点击时间
     *
     * 参数  time：选中的统计周期
     *
     * */

    public static void commitReportOfflineCycle(String time) {

        Map<String, String> args = new HashMap<>();
        args.put("time", time);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_history_time", null, null, args);
    }
    /**
     * 报表-历史折线-点击单目标、同周期的图
     *
     * 参数  target1：第一个目标；target2：第二个目标；time：选中了相同的周期
     *
     * */
    public static void commitReportOfflineSingleTargetSameCycle(String target1,String target2,String time) {

        Map<String, String> args = new HashMap<>();
        args.put("time", time);
        args.put("target1", target1);
        args.put("target2", target2);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_history_line_target", null, null, args);
    }
    /**
     * 报表-历史折线-点击不同周期相同目标
     *
     * 参数  time1：选中不同的时间；target：选中了相同的目标
     * */
    public static void commitReportOfflineTimeCompareSameTarget(String time1,String target) {

        Map<String, String> args = new HashMap<>();
        // time1 is sent under the key time, the same key commitReportOfflineCycle uses, so the two
        // events differ only by event name.
        args.put("time", time1);
        args.put("target", target);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_history_line_time", null, null, args);
    }
    /**
     * 指标点击
     *
     * 参数  target：目标，type：列表类别，bizCode 对接的业务方  dkx 万象台；feedFlow 超级推荐；fastLive 超级直播；zszw 超级钻展；subway 直通车
     * */
    public static void commitTargetClick(String type,String bizCode,String target) {

        // Parameter order is type, bizCode, target; bizCode takes the codes listed above, the same
        // ones BizUtil.bizCodeConverStr turns into display names.
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        args.put("target", target);
        args.put("bizCode", bizCode);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_target", null, null, args);
    }
    /**
     * 点击指标设置
     *
     * 参数  type：指标类别
     * */
    public static void commitTargetSetting(String type) {

        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_target_setting", null, null, args);
    }
    /**
     * 报表-点击产品设置
     *
     * 参数  type：选中的产品
     * */
    public static void commitProductSetting(String type) {

        // commitTargetSetting and this method both send a single type key on the report page; only
        // their event names separate them.
        Map<String, String> args = new HashMap<>();
        args.put("type", type);
        UTAdapter.commit(REPORT_DETAIL, EVENT_CLICK_ID, "report_new_product_setting", null, null, args);
    }
}
