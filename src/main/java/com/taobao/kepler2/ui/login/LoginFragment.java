/*
 * Account-and-password login screen built on the inherited login fragment. initViews looks up the
 * layout's views, hides the SSO entry when SsoLogin reports no support, and then calls
 * initViewFinish. initViewFinish prefills the first valid account, wires every click and focus
 * listener, and gates both the password login and the SSO launch on a terms checkbox whose state
 * lives in checkState. The dropdown arrow builds a cached history-account list once and shows it
 * in an AccountSwitchPopup, posted after a short delay through ShowPopupRunnable. Picking an entry
 * copies its nick into the account field, and onDestroy cancels any popup show still pending.
 */
package com.taobao.kepler2.ui.login;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AlipayInfo;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.login.ui.AliUserLoginFragment;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.exception.SSOException;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;
import com.taobao.kepler.R;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.login4android.constants.LoginEnvType;

import java.util.ArrayList;
import java.util.List;

import account.AccountManager;

import app.accountswitch.AccountItem;
import app.accountswitch.AccountSwitchListener;
import app.accountswitch.AccountSwitchPopup;
import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;

import com.taobao.kepler2.common.orange.OrangeManager;

/**
 * 账号登录页
 */
@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
public class LoginFragment extends AliUserLoginFragment {


    /**
     * All view fields below stay null until initViews runs, and every listener set up in
     * initViewFinish dereferences them.
     */
    public ImageView dropdownIcon;
    public ImageView selectIcon;
    public TextView statementText;
    public TextView agreementText;
    public Button loginButton;

    public EditText accountEdit;
    public EditText passwordEdit;
    public ImageView accountClearIcon;
    public ImageView passwordClearIcon;
    public RelativeLayout accountLayout;
    public LinearLayout historyLayout;
    public LinearLayout normalLayout;
    public View bottomView;


    /**
     * Created on the first dropdown tap that finds at least one account, then reused.
     * ShowPopupRunnable relies on it being non-null, which holds because the runnable is only
     * posted after this is set.
     */
    public AccountSwitchPopup accountPopup;
    /**
     * Cache for loadAccountList: null means not built yet. Once built, the same list is returned
     * for the rest of the fragment's life.
     */
    public List<AccountItem> accountList = null;
    public ShowPopupRunnable showPopupRunnable;
    public View ssoLoginView = null;

    @Override
    public int getLayoutContent() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        accountLayout = root.findViewById(R.id.aliuser_login_account_rl);
        dropdownIcon = root.findViewById(R.id.login_account_dropdown);
        selectIcon = root.findViewById(R.id.iv_select);
        statementText = root.findViewById(R.id.tv_statement);
        agreementText = root.findViewById(R.id.tv_user_agreement);
        loginButton = root.findViewById(R.id.aliuser_login_login_btn);
        accountEdit = root.findViewById(R.id.aliuser_login_account_et);
        passwordEdit = root.findViewById(R.id.aliuser_login_password_et);

        accountClearIcon = root.findViewById(R.id.aliuser_login_account_clear_iv);
        passwordClearIcon = root.findViewById(R.id.aliuser_login_password_clear_iv);

        historyLayout = root.findViewById(R.id.aliuser_login_history_ll);
        historyLayout.setVisibility(View.GONE);
        normalLayout = root.findViewById(R.id.aliuser_login_normal_ll);
        normalLayout.setVisibility(View.VISIBLE);
        bottomView = root.findViewById(R.id.view_bottom);
        ssoLoginView = root.findViewById(R.id.aliuser_taobao_sso_login);
        // The SSO entry stays in the layout but is hidden when SsoLogin reports that the v2 flow
        // is not supported. Its click listener is still attached in initViewFinish.
        if (!SsoLogin.isSupportTBSsoV2(root.getContext())) {
            ssoLoginView.setVisibility(View.GONE);
        }
        // Must come after the lookups above, since it reads every field they fill.
        initViewFinish();
    }

    /**
     * Holds a drawable resource id that doubles as the terms-agreement flag: login_select means
     * agreed and login_unselect means not. The same id is loaded into selectIcon, so the picture
     * always matches the flag. It starts unticked.
     */
    public int checkState = R.drawable.login_unselect;

    /**
     * Shows the popup anchored to the account field. measurePopupYOffset is called at run time, so
     * the offset reflects the layout as it is when the post fires.
     */
    public class ShowPopupRunnable implements Runnable {
        @Override
        public void run() {
            accountPopup.show(accountEdit, accountEdit, measurePopupYOffset());
        }
    }

    /**
     * 选择 切换账户 item监听器
     */
    public AccountSwitchListener accountItemListener = new AccountSwitchListener() {

        @Override
        public void clickItem(AccountItem item) {
            // Puts the picked account's nick into the account field, then closes the popup.
            accountEdit.setText(item.accountViewModel.userNick);
            accountPopup.dismiss();
        }

        @Override
        public void dismiss() {
            // Resets the arrow to point down, undoing the up arrow that toggleAccountDropdown sets
            // before showing the popup.
            dropdownIcon.setImageDrawable(dropdownIcon.getResources().getDrawable(R.drawable.aliuser_down_arrow_bottom));
        }
    };

    public final void initViewFinish() {
        // Created here, before any listener can post it, so both toggleAccountDropdown and
        // onDestroy find a runnable.
        showPopupRunnable = new ShowPopupRunnable();
        ImageLoader2.with(selectIcon.getContext()).res(checkState).into(selectIcon);
        //初始化 历史账号
        List<account.AccountItem> historyAccountList = AccountManager.getValidAccountList(1);
        // Prefills the account field with the first entry of the valid-account list fetched with
        // argument 1. A null or empty list leaves the field as the layout defines it.
        if (historyAccountList != null && historyAccountList.size() > 0) {
            account.AccountItem item = historyAccountList.get(0);
            accountEdit.setText(item.userNick);
        }

        dropdownIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleAccountDropdown();
            }
        });

        selectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //勾选和未勾选之间切换
                checkState = (checkState == R.drawable.login_unselect) ?
                        R.drawable.login_select :
                        R.drawable.login_unselect;
                ImageLoader2.with(selectIcon.getContext()).res(checkState).into(selectIcon);
            }
        });

        statementText.setOnClickListener(v -> openPrivacyPolicy(v));
        agreementText.setOnClickListener(v -> openUserAgreement2(v));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the box ticked, this sets the inherited mActiveLogin flag and hands over to
                // the inherited onLoginAction. Otherwise it hides the keyboard and shows a toast
                // asking the user to tick the agreement, and no login starts.
                if (checkState == R.drawable.login_select) {
                    mActiveLogin = true;
                    onLoginAction();
                } else {
                    hideKeyboard();
                    ToastUtils.showShortToast("请先勾选同意相关服务协议");
                }
            }
        });
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the focused field can show a clear icon, and only when it already holds
                // text; losing focus hides it. Example: focusing the account field while it holds
                // "abc" hides the password clear icon and shows the account one.
                if (hasFocus) {
                    passwordClearIcon.setVisibility(View.GONE);
                    if (accountEdit.getText().toString().length() > 0)
                        accountClearIcon.setVisibility(View.VISIBLE);
                } else {
                    accountClearIcon.setVisibility(View.GONE);
                }
            }
        });
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the account field's rule, with the two icons swapped.
                if (hasFocus) {
                    accountClearIcon.setVisibility(View.GONE);
                    if (passwordEdit.getText().toString().length() > 0)
                        passwordClearIcon.setVisibility(View.VISIBLE);
                } else {
                    passwordClearIcon.setVisibility(View.GONE);
                }
            }
        });
        ssoLoginView.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                try {
                    // Same agreement gate as the login button, checked before anything else.
                    if (checkState != R.drawable.login_select) {
                        ToastUtils.showShortToast("请先勾选同意相关服务协议");
                        return;
                    }

                    // Stops when the host activity is gone or finishing, since launchTao is handed
                    // that activity.
                    if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                        return;
                    }
                    // Each getter reads its value from the providers at the moment it is called,
                    // not when this object is built.
                    ISsoRemoteParam ssoRemoteParam = new ISsoRemoteParam() {
                        @Override
                        public String getDeviceId() {
                            return DataProviderFactory.getDataProvider().getDeviceId();
                        }

                        @Override
                        public String getAppKey() {
                            return DataProviderFactory.getDataProvider().getAppkey();
                        }

                        @Override
                        public String getUmidToken() {
                            return AppInfo.getInstance().getUmidToken();
                        }

                        @Override
                        public String getAtlas() {
                            // Returns "daily" only when the provider's environment type equals the
                            // DEV SDK environment type; every other environment gets an empty
                            // string.
                            if (DataProviderFactory.getDataProvider().getEnvType() == LoginEnvType.DEV.getSdkEnvType()) {
                                return "daily";
                            }
                            return "";
                        }

                        @Override
                        public String getTtid() {
                            return DataProviderFactory.getDataProvider().getTTID();
                        }

                        @Override
                        public String getApdid() {
                            return AlipayInfo.getInstance().getApdid();
                        }

                    };
                    // Fully qualified activity name passed to launchTao together with the
                    // parameters.
                    String activityName = "com.taobao.kepler2.login.ResultActivity";
                    SsoLogin.launchTao(getActivity(), ssoRemoteParam, activityName);
                } catch (SSOException exception) {
                    // 唤起淘宝授权登录失败，不做处理
                }


            }
        });
    }

    /**
     * popup的实际偏移处，账号输入框底部到底部view的高度
     */
    public final int measurePopupYOffset() {
        // Returns the screen y of the bottom view minus the screen y of the account field's bottom
        // edge. Example: a field with its top at 400 px and a height of 120 px, and a bottom view
        // at 1500 px, give 1500 - 520 = 980.
        int[] accountLoc = new int[2];
        accountEdit.getLocationOnScreen(accountLoc);
        int[] bottomLoc = new int[2];
        bottomView.getLocationOnScreen(bottomLoc);
        return bottomLoc[1] - (accountLoc[1] + accountEdit.getHeight());
    }

    /**
     * 点击下拉键 打开切换账号列表
     */
    public final void toggleAccountDropdown() {
        //关闭键盘
        hideKeyboard();
        // Clearing focus fires the password field's focus listener, which hides its clear icon
        // before the list opens.
        passwordEdit.clearFocus();
        List<AccountItem> list = loadAccountList();
        // No accounts means no popup: the popup is not created and the arrow is not changed.
        if (list == null || list.size() <= 0) {
            return;
        }

        if (accountPopup == null) {
            accountPopup = new AccountSwitchPopup(getActivity()).setSwitchingAccountsItemClick(accountItemListener);
        }

        // The list is set again on every tap. Because loadAccountList caches, it is the same list
        // each time.
        accountPopup.setList(list);
        // A tap while the popup is open closes it. Otherwise the arrow flips up and the show is
        // posted on the account field 100 ms later.
        if (accountPopup.isShowing()) {
            accountPopup.dismiss();
        } else {
            dropdownIcon.setImageDrawable(dropdownIcon.getResources().getDrawable(R.drawable.aliuser_down_arrow_top));

            // Removing any pending post first means rapid taps schedule at most one show.
            accountEdit.removeCallbacks(showPopupRunnable);
            accountEdit.postDelayed(showPopupRunnable, 100);
        }

    }


    /**
     * 加载历史账号列表 及当前正在登录的账号
     */
    public final List<AccountItem> loadAccountList() {
        if (accountList != null) {
            return accountList;
        }
        accountList = new ArrayList<>();
        List<account.AccountItem> historyAccountList = AccountManager.getHistoryAccountList(1000);
        if (historyAccountList != null && historyAccountList.size() > 0) {
            for (int i = 0; i < historyAccountList.size(); i++) {
                // Flags each history account with 1 when its userId equals the logged-in user's id
                // and with 0 otherwise, keeping history order. Example: three accounts with the
                // second one logged in give flags 0, 1, 0.
                if (historyAccountList.get(i).userId.equals(AccountManager.getLoginUserId())) {
                    AccountItem item = new AccountItem(historyAccountList.get(i), false, 1);
                    accountList.add(item);
                } else {
                    AccountItem item = new AccountItem(historyAccountList.get(i), false, 0);
                    accountList.add(item);
                }
            }
        }

        return accountList;
    }

    /**
     * hide keyboard
     */
    public void hideKeyboard() {
        InputMethodManager manager =
                (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet; in that case nothing
        // is hidden.
        View croutonView = (getActivity().getWindow()).peekDecorView();
        if (croutonView != null) {
            manager.hideSoftInputFromWindow(croutonView.getWindowToken(), 0);
        }
    }

    /**
     * Static, so it takes its context from the clicked view. The user-agreement handler below uses
     * the fragment's context instead.
     */
    public static void openPrivacyPolicy(View view) {
        OrangeManager.getInstance().openPrimacyPolicy(view.getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a popup show still waiting in its 100 ms delay, so it cannot run after
        // destruction.
        if (accountEdit != null && showPopupRunnable != null)
            accountEdit.removeCallbacks(showPopupRunnable);
    }

    private void openUserAgreement2(View view) {
        OrangeManager.getInstance().openUserAgreement(this.getContext());
    }
}
