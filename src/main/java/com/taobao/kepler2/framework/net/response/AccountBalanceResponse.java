/*
 * Response holding balance totals, per-account details and coupon counts, plus flags that decide
 * which unavailability notice, if any, to show.
 */
package com.taobao.kepler2.framework.net.response;

import com.taobao.kepler2.ui.main.home.bean.HomeExt;
import com.taobao.kepler2.ui.main.mine.bean.BalanceItemBean;

import java.util.List;

public class AccountBalanceResponse extends BaseResponse {
    public String totalBalance;// 总余额

    public List<BalanceItemBean> accountInfoList;// 账户详情

    public String totalCoupon;

    public String accountBalance;// 总可用余额

    public String totalCouponCount;

    public boolean subCheckAll;// 子账号看总账号

    public String subAccountAllNotAvaliable;// 子账号总账号不可用提示文案

    public String notAvaliableAllToast;// 非子账号总账号不可用提示文案

    public boolean subAccount;// 是子账号

    public boolean notAvaliableAll;// 是否判断总账号不可用  true 代表总账号不可用 进行提示

    public HomeExt ext;

    /**
     * Returns null when notAvaliableAll is false; otherwise returns the sub-account text when
     * subAccount is true, else the general notice, so a non-null result means a toast should be
     * shown.
     */
    public String isShowToast(){
        if(notAvaliableAll){
            if(subAccount){
                return subAccountAllNotAvaliable;
            }
            return notAvaliableAllToast;
        }else{
            return null;
        }
    }

}
