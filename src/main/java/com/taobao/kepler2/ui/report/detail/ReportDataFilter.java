/*
 * Trims report metadata down to what the user has enabled. filterProduct picks the realtime or
 * history product settings and drops products the user turned off; filterRptForm turns a list of
 * report rows into the ordered, relabelled set of selected targets for one product setting;
 * getRptMap indexes rows by target. All three key entries through HashMaps, so a duplicated key
 * keeps only the last entry.
 */
package com.taobao.kepler2.ui.report.detail;

import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean.UserFieldBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表数据过滤
 */

public class ReportDataFilter {

    /**
     * 报表产品数据过滤
     */
    public static List<ProductDataSetting> filterProduct(ReprotProductResponse response, boolean isRealtime) {
        if (null != response) {
            // Indexes the user's product switches by value so each setting can be looked up by
            // productCode; a later duplicate value replaces an earlier one.
            Map<String, UserFieldBean> userMap = new HashMap<>();
            for (UserFieldBean bean : response.productList) {
                userMap.put(bean.value, bean);
            }

            List<ProductDataSetting> realtimeDataSettingList = null;
            List<ProductDataSetting> outDataSettings = new ArrayList<>();
            if (isRealtime) {
                realtimeDataSettingList = response.realtimeDataSettingList;
            } else {
                realtimeDataSettingList = response.historyDataSettingList;
            }
            // A response without the chosen list gives null rather than an empty list, so callers
            // must handle both results.
            if (null == realtimeDataSettingList) {
                return null;
            }
            for (int i = 0; i < realtimeDataSettingList.size(); i++) {
                ProductDataSetting dataSetting = realtimeDataSettingList.get(i);
                // A product missing from productList stays visible; it is hidden only when its
                // switch exists and is unselected or disabled. Example: settings A, B and C, with
                // switch A selected, switch B unselected and no switch for C, give [A, C].
                boolean hideEntity = false;
                if (userMap.containsKey(dataSetting.productCode)) {
                    UserFieldBean fieldBean = userMap.get(dataSetting.productCode);
                    if (!fieldBean.isSelect() || fieldBean.isDisabled()) {
                        hideEntity = true;
                    }
                }
                if (!hideEntity) {
                    outDataSettings.add(realtimeDataSettingList.get(i));
                }
            }
            return outDataSettings;
        }
        return null;
    }

    /**
     * 报表对比数据过滤
     */
    public static List<ReportRptBean> filterRptForm(List<ReportRptBean> rptDataList, ProductDataSetting dataSetting) {
        if (null != dataSetting && null != rptDataList) {
            Map<String, ReportRptBean> userMap = new HashMap<>();
            //输出数据
            List<ReportRptBean> outData = new ArrayList<>();

            for (ReportRptBean bean : rptDataList) {
                userMap.put(bean.target, bean);
            }

            if (dataSetting.targetList != null) {
                // Output follows targetList order, not rptDataList order, and a selected target
                // with no matching row is skipped without any error.
                for (int j = 0; j < dataSetting.targetList.size(); j++) {
                    UserFieldBean targetListBean = dataSetting.targetList.get(j);
                    if (!targetListBean.isDisabled() && targetListBean.isSelect()) {
                        if (userMap.containsKey(targetListBean.value)) {
                            // The new bean, not the entry held in the map, receives the
                            // overwritten desc and formatter.
                            ReportRptBean outDataBean = new ReportRptBean().clone(userMap.get(targetListBean.value));
                            //将targetDetail替换成meta接口下发的
                            outDataBean.targetDetail = targetListBean.desc;
                            outDataBean.formatter = targetListBean.formatter;
                            outData.add(outDataBean);
                        }
                    }
                }
            }
            return outData;
        }
        return null;
    }

    /**
     * Unlike the two filters, this method has no null guard, so rptDataList must not be null.
     */
    public static Map<String, ReportRptBean> getRptMap(List<ReportRptBean> rptDataList) {
        Map<String, ReportRptBean> userMap = new HashMap<>();
        for (ReportRptBean bean : rptDataList) {
            userMap.put(bean.target, bean);
        }
        return userMap;
    }
}
