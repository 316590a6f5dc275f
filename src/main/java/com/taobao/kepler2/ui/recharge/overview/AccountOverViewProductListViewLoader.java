/*
 * Wraps an account overview product view as a loader: create makes the view, and viewDrawing hands
 * it the response's sub-account and account info list together with a cash flag.
 */
package com.taobao.kepler2.ui.recharge.overview;

import android.content.Context;
import android.view.View;

import com.taobao.kepler2.framework.net.response.AccountBalanceResponse;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;

public class  AccountOverViewProductListViewLoader implements ViewLoaderInterface<AccountBalanceResponse, AccountOverViewProductListViewLoader> {
    private AccountOverviewProductView v;
    private boolean isCash;

    @Override
    public ViewLoaderInterface create(Context context) {
        v = new AccountOverviewProductView(context);
        return this;
    }

    @Override
    public View getView() {
        return v;
    }

    @Override
    public AccountOverViewProductListViewLoader viewDrawing(AccountBalanceResponse data) {
        v.setData(data.subAccount,isCash,data.accountInfoList);
        return this;
    }

    /**
     * The flag is only read inside viewDrawing, so it must be set before that call to take effect.
     */
    public void setCash(boolean isCash){
        this.isCash = isCash;
    }
}
