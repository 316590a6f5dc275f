/*
 * Click listener tied to one Account; clicking passes that account to the filter's deleteAccount2.
 */
package com.taobao.kepler.ui.view;

import android.view.View;

import com.taobao.kepler.dal.model.Account;

final class SwitchAccountSelectListener implements View.OnClickListener {

    private final Account account;

    private final SwitchAccountFilter filter;


    private SwitchAccountSelectListener(SwitchAccountFilter filter, Account account) {
        this.filter = filter;
        this.account = account;
    }

    /**
     * Each call makes a new listener bound to the given account, so each row gets its own.
     */
    public static View.OnClickListener create(SwitchAccountFilter filter, Account account) {

        return new SwitchAccountSelectListener(filter, account);
    }

    @Override
    public void onClick(View v) {
        filter.deleteAccount2(account);
    }
}
