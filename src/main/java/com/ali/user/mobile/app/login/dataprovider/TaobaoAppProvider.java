/*
 * Data provider whose overrides all return false, so each degrade switch and the Alipay-login
 * requirement are off for this app. Every other setting is inherited from DataProvider.
 */
package com.ali.user.mobile.app.login.dataprovider;

import com.ali.user.mobile.app.dataprovider.DataProvider;

public class TaobaoAppProvider extends DataProvider{

    @Override
    public boolean isAPDIDDegrade() {
        return false;
    }

    @Override
    public boolean isFindPWDDegrade() {
        return false;
    }

    @Override
    public boolean isAPSEDegrade() {
        return false;
    }

    @Override
    public boolean isReportDegrade() {
        return false;
    }

    @Override
    public boolean needAlipayLogin() {
        return false;
    }
}
