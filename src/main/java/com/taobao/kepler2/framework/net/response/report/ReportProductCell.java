/*
 * Report product model with count limits, notice and attribute texts, a hidden-chart flag and two
 * lists of user field beans.
 */
package com.taobao.kepler2.framework.net.response.report;

import java.util.List;

public class ReportProductCell {


    public int minLimitNum;
    public int maxLimitNum;
    public String productCode;
    public String productName;
    public String noticeText;
    public String noticeCode;
    public String attributeText;

    /**
     * Turns the integer isHiddenLine into a boolean: only 1 hides the chart, any other value shows
     * it.
     */
    public boolean isHiddenChart(){
        return isHiddenLine == 1;
    }

    public int isHiddenLine;

    public List<UserFieldCustomBean.UserFieldBean> targetList;

    public List<UserFieldCustomBean.UserFieldBean> defaultTargetList;


}
