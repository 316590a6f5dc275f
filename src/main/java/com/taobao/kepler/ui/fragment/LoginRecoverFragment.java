package com.taobao.kepler.ui.fragment;

import com.ali.user.mobile.login.ui.BaseLoginFragment;

/**
 * Adds no members; all behavior comes from BaseLoginFragment, whose recent-account loading and
 * login type are left to a subclass.
 */
public abstract class LoginRecoverFragment extends BaseLoginFragment {
}
