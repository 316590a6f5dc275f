/*
 * Static helpers that narrow report data to what the user's field settings allow. filterProduct
 * takes the real-time or history setting list and drops products that the response's product list
 * marks as unselected or disabled. filterRptForm keeps report beans whose targets are selected and
 * enabled in a product cell, in the cell's target order, and adds each target's description and
 * formatter to the kept beans. getRptMap indexes beans by target.
 */
package com.taobao.kepler2.ui.report.detail;

import com.taobao.kepler2.framework.net.response.report.ProductDataSetting;
import com.taobao.kepler2.framework.net.response.report.ReportProductCell;
import com.taobao.kepler2.framework.net.response.report.ReportRptBean;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportDataFilterUtil {

    /**
     * Returns null for a null response or a null chosen list; settings whose product code is
     * absent from productList are kept.
     */
    public static List<ProductDataSetting> filterProduct(ReprotProductResponse response, boolean isRealTimeMode) {
        if (response != null) {
            // If two entries share a value, the later one wins.
            Map<String, UserFieldCustomBean.UserFieldBean> productMap = new HashMap<>();
            for (UserFieldCustomBean.UserFieldBean cell : response.productList) {
                productMap.put(cell.value, cell);
            }

            List<ProductDataSetting> resultList = new ArrayList<>();
            List<ProductDataSetting> dataList = isRealTimeMode ? response.realtimeDataSettingList : response.historyDataSettingList;

            if (dataList != null) {
                boolean isInvalid = false;
                for (int i = 0; i < dataList.size(); i++) {

                    ProductDataSetting productCell = dataList.get(i);
                    isInvalid = false;
                    if (productMap.containsKey(productCell.productCode)) {
                        UserFieldCustomBean.UserFieldBean bean = productMap.get(productCell.productCode);
                        // Example: selected and not disabled keeps the setting; unselected, or
                        // selected but disabled, drops it.
                        isInvalid = !bean.isSelect() || bean.isDisabled();
                    }
                    if (!isInvalid) {
                        resultList.add(dataList.get(i));
                    }
                }
            } else {
                return null;
            }

            return resultList;
        }

        return null;
    }

    /**
     * Returns null if either argument is null, and an empty list if the cell has no targetList.
     */
    public static List<ReportRptBean> filterRptForm(List<ReportRptBean> rptFormList, ReportProductCell productCell) {
        if (productCell != null && rptFormList != null) {
            Map<String, ReportRptBean> formMap = new HashMap<>();
            for (ReportRptBean bean : rptFormList) {
                formMap.put(bean.target, bean);
            }
            List<ReportRptBean> resultList = new ArrayList<>();
            if (productCell.targetList != null) {
                for (int i = 0; i < productCell.targetList.size(); i++) {
                    UserFieldCustomBean.UserFieldBean targetBean = productCell.targetList.get(i);

                    // Targets missing from rptFormList are skipped, so the result can be shorter
                    // than the selected targets.
                    if (!targetBean.isDisabled() && targetBean.isSelect()) {
                        if (formMap.containsKey(targetBean.value)) {
                            // The description and formatter are written to the bean returned by
                            // clone on a fresh ReportRptBean, not to the map entry directly.
                            ReportRptBean rptBean = new ReportRptBean().clone(formMap.get(targetBean.value));
                            rptBean.targetDetail = targetBean.desc;
                            rptBean.formatter = targetBean.formatter;
                            resultList.add(rptBean);
                        }
                    }
                }
            }
            return resultList;
        }
        return null;
    }

    /**
     * Duplicate targets keep the last bean; a null list throws NullPointerException in the
     * for-each.
     */
    public static Map<String, ReportRptBean> getRptMap(List<ReportRptBean> rptMap) {
        Map<String, ReportRptBean> rptDataMap = new HashMap<>();
        for (ReportRptBean rptBean : rptMap) {
            rptDataMap.put(rptBean.target, rptBean);
        }
        return rptDataMap;
    }
}
