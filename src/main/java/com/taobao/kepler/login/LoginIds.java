package com.taobao.kepler.login;

import com.taobao.kepler.R;

/** Resource ids its callers read, taken from the generated R so they stay constant expressions. */
public final class LoginIds {

    public static final class LoginStrings {
        public static final int auth_fail_relogin = R.string.auth_fail_relogin;
        public static final int auth_fail_retry = R.string.auth_fail_retry;
    }

    public static final class LoginLayout {
        public static final int acitivty_product_account_choose = R.layout.acitivty_product_account_choose;
    }
}
