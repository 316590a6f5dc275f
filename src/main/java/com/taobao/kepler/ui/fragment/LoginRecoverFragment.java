package com.taobao.kepler.ui.fragment;

import com.ali.user.mobile.login.ui.BaseLoginFragment;

/**
 * Adds no members; all behavior comes from BaseLoginFragment.
 */
public class LoginRecoverFragment extends BaseLoginFragment {
}
