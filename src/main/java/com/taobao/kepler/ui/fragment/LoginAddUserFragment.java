/*
 * A login fragment that adds nothing to AliUserLoginFragment and inherits all its behavior.
 */
package com.taobao.kepler.ui.fragment;

import com.ali.user.mobile.login.ui.AliUserLoginFragment;

public class LoginAddUserFragment extends AliUserLoginFragment {
}
