/*
 * Per-product report settings: notice text, selection limits, current and default target lists,
 * and an int flag that isHiddenChart reads.
 */
package com.taobao.kepler2.framework.net.response.report;

import java.util.List;

public class ProductDataSetting {

    public String noticeText;

    public String noticeCode;

    public int maxLimitNum;

    public int minLimitNum;

    public int isHiddenLine;

    public String productCode;

    public String productName;

    public List<UserFieldCustomBean.UserFieldBean> targetList;

    public List<UserFieldCustomBean.UserFieldBean> defaultTargetList;

    public String attributeText;

    /**
     * Only the value 1 hides the chart; 0 or any other number shows it.
     */
    public boolean isHiddenChart(){
        return isHiddenLine == 1;
    }


}
