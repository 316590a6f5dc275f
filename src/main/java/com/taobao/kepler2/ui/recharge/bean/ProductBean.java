/*
 * Holds one product's display and balance strings plus a selection flag, as a response object;
 * show82Tips derives a boolean from the two refusal fields.
 */
package com.taobao.kepler2.ui.recharge.bean;

import com.taobao.kepler.utils.StringUtils;
import com.taobao.kepler2.framework.net.response.BaseResponse;

public class ProductBean extends BaseResponse {

    public String icon;
    public String productName;
    public String balance;
    public String balanceFen;
    public String status;
    public String statusDesc;
    public String toast;
    public String bizcode;
    public boolean selected;
    public String totalBalance;
    public String miniURL;
    public String productSubName;
    public String balanceRefuseDesc;
    public String balanceRefuseLink;

    /**
     * True only when both balanceRefuseDesc and balanceRefuseLink are non-empty; either one alone
     * gives false.
     */
    public boolean show82Tips(){
        return StringUtils.isNotEmpty(balanceRefuseDesc) && StringUtils.isNotEmpty(balanceRefuseLink);
    }
}
