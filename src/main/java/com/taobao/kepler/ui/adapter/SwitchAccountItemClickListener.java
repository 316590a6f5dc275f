/*
 * Click listener tied to one Account that, on each click, asks SwitchAccountFilter to remove that
 * account; the constructor is private, so create is the only way to build it.
 */
package com.taobao.kepler.ui.adapter;

import android.view.View;

import com.taobao.kepler.dal.model.Account;

final class SwitchAccountItemClickListener implements View.OnClickListener {
    private final SwitchAccountFilter filter;
    /**
     * Fixed when the listener is created, so each item view needs its own listener instance.
     */
    private final Account account;

    private SwitchAccountItemClickListener(SwitchAccountFilter filter, Account account) {
        this.filter = filter;
        this.account = account;
    }

    public static View.OnClickListener create(SwitchAccountFilter filter, Account account) {
        return new SwitchAccountItemClickListener(filter, account);
    }

    @Override
    public void onClick(View view) {
        filter.removeAccount(account);
    }

}
