// Stand-in for the sign-in SDK's login fragment base (com.ali.user.mobile.login.ui.AliUserLoginFragment), on the
// SDK's own login chain (WithObserverLoginFragment, CommonLoginFragment). Two kinds of subclass use it:
// - pages that give a layout (getLayoutContent) get it inflated and handed to initViews; onLoginAction gives the
//   account typed into the view "aliuser_login_account_et" a session through the login service, hands its
//   answer to the login-result hook (AliUserLogin.mLoginCaller), then closes the screen. Without a layout
//   of its own such a subclass shows the SDK's login page (aliuser_fragment_user_login), whose button signs in.
// - pages that build their own view in onCreateView get null here, bind the chain's views and call afterViews;
//   the login button then sends the typed account and password through LoginBusiness, register opens
//   registration and the title's back button closes the screen.
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;

public abstract class AliUserLoginFragment extends WithObserverLoginFragment {
    protected boolean mActiveLogin;

    protected FragmentManager mFragmentManager;

    /** The SDK's own login page (account, password, sign-in button) unless a subclass has its own. */
    public int getLayoutContent() {
        return getResources().getIdentifier("aliuser_fragment_user_login", "layout", requireContext().getPackageName());
    }

    public void initViews(View root) {
        int id = getResources().getIdentifier("aliuser_login_login_btn", "id", requireContext().getPackageName());
        View login = id != 0 ? root.findViewById(id) : null;
        if (login != null) {
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoginAction();
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (buildsOwnPage()) {
            return null;
        }
        View root = inflater.inflate(getLayoutContent(), container, false);
        initViews(root);
        return root;
    }

    /** A subclass that overrides onCreateView inflates its own page when this base gives none. */
    private boolean buildsOwnPage() {
        for (Class<?> c = getClass(); c != AliUserLoginFragment.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    @Override
    public LoginType getLoginType() {
        return LoginType.TAOBAO_ACCOUNT;
    }

    protected String getAccount() {
        if (mAccountInputView != null) {
            return isDropdownAccount ? mCurrentSelectedAccount : mAccountInputView.getText().toString();
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        int id = getResources().getIdentifier("aliuser_login_account_et", "id", requireContext().getPackageName());
        View v = id != 0 ? root.findViewById(id) : null;
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    public void onLoginAction() {
        LoginParam param = new LoginParam();
        param.loginAccount = getAccount();
        MtopMloginServiceLoginResponseData answer = UserLoginServiceImpl.getInstance().unifyLoginWithTaobaoGW(param);
        if (answer.returnValue != null) {
            // the session and its success broadcast are made already, so nothing waits on the hook's finish
            AliUserLogin.mLoginCaller.filterLogin(answer, null);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /** Fills the request from the page: account, password, login type, check code and device id. */
    protected void getLoginParams(LoginParam data) {
        showProgress(getResources().getString(R.string.aliuser_login_ing));
        data.loginAccount = getAccount();
        data.loginPassword = mPasswordInput.getText().toString();
        data.loginType = getLoginType().getType();
        data.checkCode = "" + mCheckCodeInput.getText();
        data.tid = DataProviderFactory.getDataProvider().getTID();
    }

    /** After registration the new account signs in with the token the registration gave. */
    protected void loginAfterRegister() {
        if (mLoginParam != null && !TextUtils.isEmpty(mLoginParam.token)) {
            getLoginParams(mLoginParam);
            mLoginBusiness.login(mLoginParam);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.loginButton) {
            closeInputMethod(v);
            getLoginParams(mLoginParam);
            mLoginBusiness.login(mLoginParam);
        } else if (id == R.id.registNewUser) {
            mLoginBusiness.toRegist(mAttachedActivity, null);
        } else if (id == R.id.title_bar_back_button && getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh() {
        mLoginBusiness.reloadCheckCode();
    }

    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData data, final boolean isFromRegister) {
        AliUserLogin.mLoginCaller.filterLogin(data, new NotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable parcelable) {
                Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                intent.putExtra("from_register", isFromRegister);
                LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onError(MtopMloginServiceLoginResponseData data) {
    }

    @Override
    public void onCheckCodeRefresh(Drawable drawable) {
        if (drawable != null) {
            mLoginCheckCodeGetter.setCheckCodeImg(drawable);
        }
        mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResetCheckCode() {
        resetCheckCode();
    }

    @Override
    public void onDestroy() {
        // Pages that give a layout never bind the chain's inputs, so there are no listeners to take off.
        if (mAccountInputView == null && mHasNullChecker != null) {
            mHasNullChecker.release();
            mHasNullChecker = null;
        }
        super.onDestroy();
    }
}
