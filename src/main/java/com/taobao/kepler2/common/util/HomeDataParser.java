/*
 * Turns the home-page items, each a type tag plus a JSON string, into typed beans keyed by type in
 * an insertion-ordered map. parser clears the shared results map and growth-task list, walks the
 * items in order and picks a fastjson parse by type. Each bean is kept both in a public field and
 * in results through addResult, which skips nulls. New-user and old-user task lists are merged
 * into one list under the userTask key. Types that start with aiCard are built by BaseItemFactory,
 * with failures logged rather than thrown. The returned map is this instance's own field, so the
 * next parser call clears and refills a map the caller still holds.
 */
package com.taobao.kepler2.common.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import logging2.LogUtils2;
import com.taobao.kepler2.framework.net.response.report.HomeReportResponse;
import com.taobao.kepler2.ui.main.home.bean.HomeItemBean;
import com.taobao.kepler2.ui.main.home.view.banner.BannerBean;
import com.taobao.kepler2.ui.main.home.view.growth.task.GrowthTaskBannerBean;
import com.taobao.kepler2.ui.main.home.view.marketing.classroom.MarketingClassroomBean;
import com.taobao.kepler2.ui.main.home.view.marketing.example.MarketingExampleBean;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingExtendBean;
import com.taobao.kepler2.ui.main.home.view.marketing.extend.MarketingNoticeBean;

import app.operation.item.BaseItemFactory;
import app.operation.item.ModuleContainerModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HomeDataParser {

    public static final String TYPE_BANNER = "guestBanner";
    public static final String TYPE_NEW_USER_BANNER = "newuserBanner";
    public static final String TYPE_MEMBER_BANNER = "memberBanner";
    public static final String TYPE_HOLIDAY_BANNER = "holidayBanner";
    public static final String TYPE_WT = "wtCourse";
    public static final String TYPE_MARKETING_EXTEND = "appEntry";
    public static final String TYPE_MARKETING_EXAMPLE = "productCase";
    public static final String TYPE_NOTICE = "showMessage"; //字符串区分大小写
    public static final String TYPE_ALL_GROWTH_TASK = "userTask";
    public static final String TYPE_AI_CARD = "aiCard";
    public static final String TYPE_DATA_MODULE = "dataModule"; // 数据模块类型

    public List<BannerBean> guestBanners;
    public List<BannerBean> newUserBanners;
    public List<BannerBean> memberBanners;
    public List<BannerBean> holidayBanners;
    public MarketingClassroomBean marketingClassroom;
    public List<MarketingExtendBean> marketingExtends;
    public List<MarketingExampleBean> marketingExamples;
    public List<MarketingNoticeBean> marketingNotices;
    public List<GrowthTaskBannerBean> newUserGrowthTasks; // 新用户任务
    public List<GrowthTaskBannerBean> oldUserGrowthTasks; // 老用户任务
    public HomeReportResponse homeReport; // 数据模块数据
    /**
     * Holds the new-user and old-user tasks in the order their items arrive; it is cleared at the
     * start of each parse.
     */
    public final List<GrowthTaskBannerBean> allGrowthTasks = new ArrayList<>();
    /**
     * Insertion-ordered, so entries follow the input order; a repeated type replaces the value but
     * keeps the position from its first appearance.
     */
    public final LinkedHashMap<String, Object> results = new LinkedHashMap<>();

    public LinkedHashMap<String, Object> parser(List<HomeItemBean> homeItemBeans) {
        // For null or empty input this returns null, not an empty map, and leaves earlier results
        // and fields as they were.
        if (homeItemBeans == null || homeItemBeans.size() <= 0) {
            LogUtils2.d("HomeDataParser", "homeItemBeans is null");
            return null;
        }
        allGrowthTasks.clear();
        results.clear();
        for (int i = 0; i < homeItemBeans.size(); i++) {
            HomeItemBean itemBean = homeItemBeans.get(i);
            // Items with an empty type or value are skipped and do not reach any parse branch.
            if (TextUtils.isEmpty(itemBean.type) || TextUtils.isEmpty(itemBean.value)) {
                continue;
            }
            String type = itemBean.type;
            if (TYPE_BANNER.equals(type)) {
                // The anonymous TypeToken subclass supplies the generic List<BannerBean> type for
                // fastjson. Fields are not reset between calls, so a type missing from this input
                // keeps its earlier value in the field but not in results.
                guestBanners = JSON.parseObject(itemBean.value, new TypeToken<List<BannerBean>>() {
                }.getType());
                addResult(type, guestBanners);
            } else if (TYPE_NEW_USER_BANNER.equals(type)) {
                newUserBanners = JSON.parseObject(itemBean.value, new TypeToken<List<BannerBean>>() {
                }.getType());
                addResult(type, newUserBanners);
            } else if (TYPE_MEMBER_BANNER.equals(type)) {
                memberBanners = JSON.parseObject(itemBean.value, new TypeToken<List<BannerBean>>() {
                }.getType());
                addResult(type, memberBanners);
            } else if (TYPE_HOLIDAY_BANNER.equals(type)) {
                holidayBanners = JSON.parseObject(itemBean.value, new TypeToken<List<BannerBean>>() {
                }.getType());
                addResult(type, holidayBanners);
            } else if (TYPE_MARKETING_EXTEND.equals(type)) {
                marketingExtends = JSON.parseObject(itemBean.value, new TypeToken<List<MarketingExtendBean>>() {
                }.getType());
                addResult(type, marketingExtends);
            } else if (TYPE_WT.equals(type)) {
                marketingClassroom = JSON.parseObject(itemBean.value, MarketingClassroomBean.class);
                addResult(type, marketingClassroom);
            } else if (TYPE_MARKETING_EXAMPLE.equals(type)) {
                marketingExamples = JSON.parseObject(itemBean.value, new TypeToken<List<MarketingExampleBean>>() {
                }.getType());
                addResult(type, marketingExamples);
            } else if (TYPE_NOTICE.equals(type)) {
                marketingNotices = JSON.parseObject(itemBean.value, new TypeToken<List<MarketingNoticeBean>>() {
                }.getType());
                addResult(type, marketingNotices);
            } else if ("newuserTask".equals(type)) { //新手任务
                newUserGrowthTasks = JSON.parseObject(itemBean.value, new TypeToken<List<GrowthTaskBannerBean>>() {
                }.getType());
                // The same list object is put under userTask each time, so the one entry grows;
                // for example, 2 new-user and then 3 old-user tasks leave 5 tasks under userTask.
                allGrowthTasks.addAll(newUserGrowthTasks);
                addResult(TYPE_ALL_GROWTH_TASK, allGrowthTasks);
            } else if ("olduserTask".equals(type)) { //老手任务
                oldUserGrowthTasks = JSON.parseObject(itemBean.value, new TypeToken<List<GrowthTaskBannerBean>>() {
                }.getType());
                allGrowthTasks.addAll(oldUserGrowthTasks);
                addResult(TYPE_ALL_GROWTH_TASK, allGrowthTasks);
            } else if (TYPE_DATA_MODULE.equals(type)) { // 数据模块（数据看板）
                homeReport = JSON.parseObject(itemBean.value, HomeReportResponse.class);
                addResult(type, homeReport);
            } else if (type.startsWith(TYPE_AI_CARD)) { // AI卡片模块
                // Only this branch catches exceptions; a parse error in any other branch leaves
                // parser.
                try {
                    ModuleContainerModel model = BaseItemFactory.createModuleContainerFromJson(itemBean.value);
                    if (model != null) {
                        addResult(type, model);
                    } else {
                        LogUtils2.e("HomeDataParser", "Failed to parse aiCard: result is null, type=" + type);
                    }
                } catch (Exception e) {
                    LogUtils2.e("HomeDataParser", "Failed to parse aiCard: " + e.getMessage() + ", type=" + type);
                }
            }
        }
        return results;
    }

    public final void addResult(String type, Object data) {
        // A value that parses to null leaves its type out of results altogether.
        if (data != null) {
            results.put(type, data);
        }
    }
}
