/*
 * Response bean for the recharge screen: selectable product accounts, charge amount options and a
 * sub-account flag held as a string.
 */
package com.taobao.kepler2.framework.net.response;

import com.taobao.kepler2.ui.recharge.bean.ProductBean;
import com.taobao.kepler2.ui.recharge.bean.RechargeMoneyBean;

import java.util.List;

public class GetChargeSelectionResponse extends BaseResponse {

    public List<ProductBean> accountInfoList;

    public RechargeMoneyBean chargeItemList;

    public String subAccount;
}
