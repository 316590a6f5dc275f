/*
 * Builds the account-and-password login screen on top of AliUserLoginFragment. onCreate copies the
 * arguments into mLoginParam and mLoginBusiness, and onCreateView binds the views and runs
 * afterViews and then setUserAccountFromHistory to prefill the account field from the stored login
 * history. When the provider's isTaobaoApp() is false, afterViews queues setRecentList, which
 * attaches the history adapter; updateRecentList then either logs in at once from a passed token
 * or shows a history account. While isDropdownAccount is true, getAccount and getLoginType report
 * the stored history name and type instead of the hideAccount text shown in the field.
 * Long-pressing a history row deletes it off the main thread, then refreshes the adapter and the
 * field on the main thread.
 */
package com.ali.user.mobile.login.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.login.ui.adapter.LoginHistoryAdapter;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUResizeLinearLayout;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.utils.AccountUtil;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.Utils;
import com.ali.user.mobile.webview.WebViewActivity;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.List;

import pnf.this_.object.does.not.Exist;

/**
 * 登录页面
 *
 */

public class TaobaoUserLoginFragment extends AliUserLoginFragment implements View.OnLongClickListener {

	protected final String TAG = "login.TaobaoUserLoginFragment";
	/**
	 * Only reported by getLoginType while isDropdownAccount is true; set from a history entry's
	 * loginType string.
	 */
	private LoginType mLoginType = LoginType.TAOBAO_ACCOUNT;
	/**
	 * Stays null unless history was found and isTaobaoApp() is false; replaced by a fresh read
	 * from storage after each deletion.
	 */
	private List<HistoryAccount> loginHistoryList;
	private LoginHistoryAdapter<HistoryAccount> mLoginHistoryAdapter;
	/** 登录页渲染开始时间 */
	public long mRenderStartTime;
	/**
	 * Kept so updateRecentList can reuse its stored index when choosing which entry to show.
	 */
	LoginHistory loginHistory;
	private LinearLayout ssoContainer;
	private ImageView ssoLoginBtn;
	private TextView ssoLoginTV;
	
	/**
	 * Given a negative top padding while the keyboard is up, which shifts the whole form upward.
	 */
	private AUResizeLinearLayout mViewContainers;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass may already supply a view; this fragment's own layout is inflated only
		// when it returns null.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.taobaouser_login_fragment, container, false);
		}
		
		mTitleBar = (AUTitleBar) rootView.findViewById(R.id.titlebar);
		mLoginFindPwd = (TextView) rootView.findViewById(R.id.loginFindPwd);
		mLoginButton = (Button) rootView.findViewById(R.id.loginButton);
		mAccountCompleteTextView = (AUAutoCompleteTextView) rootView.findViewById(R.id.userAccountInput);
		mAccountCompleteTextView.getDownArrowView().setOnClickListener(this);
		mRegistNewTV = (TextView) rootView.findViewById(R.id.registNewUser);
		mViewContainers = (AUResizeLinearLayout) rootView.findViewById(R.id.viewContainers);
		mViewContainers.setKeyBordStateListener(new AUResizeLinearLayout.KeyBordStateListener() {
			@Override
			public void onStateChange(int state , int keyboardHeight) {
				int paddingBottom = 0;
				switch(state){
					case 0: // 键盘隐藏
						mViewContainers.setPadding(0, 0, 0, 0);
						break;
					case 1: // 键盘弹出
						if(getActivity()==null){
							break;
						}
						try {
							// Example: screen 1920px high, button top at y=1200, density 3 so 90dp
							// is 270px, giving minPaddingBottom 1920-1200-270 = 450; a 700px
							// keyboard yields paddingBottom 250, while a 400px keyboard yields 0.
							int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
							int[] location = new int[2];
							//获取登录按钮坐标
							mLoginButton.getLocationOnScreen(location);
							//屏幕高度减去登录按钮以及其距离底部的高度，就可以计算出最小需要的padding
							int minPaddingBottom = screenHeight - location[1] - (int)(90*getResources().getDisplayMetrics().density);
							if (minPaddingBottom > keyboardHeight) {
								paddingBottom = 0;
							} else {
								paddingBottom = keyboardHeight - minPaddingBottom;
							}
							// The padding is applied as a negative top value, so the content moves
							// up by exactly the part of the keyboard that would cover the button.
							mViewContainers.setPadding(0, -paddingBottom, 0, 0);
						} catch (Exception e) {
						}
						break;
					default:
						break;
				}
			}
		});
		mSwitchUserLogin = (TextView) rootView.findViewById(R.id.switchLogin);
		mPasswordInputBox = (AUPwdInputBox) rootView.findViewById(R.id.userPasswordInput);
		mPasswordInputBox.setPasswordVisibleStateChangeListener(new AUPwdInputBox.PasswordVisibleStateChangeListener(){

			@Override
			public void onPasswordVisible(boolean isVisible) {
				// Only the switch to a visible password is tracked; hiding it sends no event.
				if(isVisible){
					UTHitBuilders.UTControlHitBuilder clickBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Page_Login1_Button-ShowPwd");
					UTAnalytics.getInstance().getDefaultTracker().send(clickBuilder.build());
				}
			}
		});
		mLoginCheckCodeGetter = (AUCheckCodeGetter) rootView.findViewById(R.id.checkCodeGetter);
		ssoContainer = (LinearLayout) rootView.findViewById(R.id.sso_container);
		ssoLoginBtn = (ImageView) rootView.findViewById(R.id.user_sso_v2_btn);
		ssoLoginTV = (TextView) rootView.findViewById(R.id.user_sso_v2_type_tv);
		// Order matters: afterViews clears isDropdownAccount, and setUserAccountFromHistory may
		// then set it to true; run in reverse, the prefilled history account would lose its flag.
		afterViews();
		setUserAccountFromHistory();
		// The SSO button appears only when the provider enables it and a supported app is
		// detected; the label chosen here is later compared in onClick to pick the launcher.
		if (DataProviderFactory.getDataProvider().needSsoV2Login()) {
			ssoContainer.setVisibility(View.VISIBLE);
			ssoLoginBtn.setVisibility(View.VISIBLE);
			ssoLoginBtn.setOnClickListener(this);
			if (Utils.isYunOS() && Utils.isSupportYunOSSsoV2(mAttachedActivity.getApplication())) {
				ssoLoginBtn.setImageResource(R.drawable.aliuser_sso_logo_yunos);
				ssoLoginTV.setText(R.string.aliuser_sso_v2_yunos_login);
			} else {
				if (Utils.isSupportTBSsoV2(mAttachedActivity.getApplication())) {
					ssoLoginBtn.setImageResource(R.drawable.aliuser_sso_logo_taobao);
					ssoLoginTV.setText(R.string.aliuser_sso_v2_taobao_login);
				} else {
					ssoContainer.setVisibility(View.GONE);
					ssoLoginBtn.setVisibility(View.GONE);
				}
			}
		} else {
			ssoContainer.setVisibility(View.GONE);
			ssoLoginBtn.setVisibility(View.GONE);
		}
		if (Debuggable.isDebug()) {
			AliUserLog.d(TAG, "onCreateView");
		}
		return rootView;
	}

	/**
	 * 从安全盾获取历史帐号
	 */
	private void setUserAccountFromHistory() {
		// Reads history synchronously; nothing is prefilled when it is null or empty, or when
		// isTaobaoApp() is true.
		loginHistory = SecurityGuardManagerWraper.getLoginHistory();
		if(loginHistory != null && loginHistory.accountHistory != null && loginHistory.accountHistory.size() > 0
			&& !DataProviderFactory.getDataProvider().isTaobaoApp()){
			int index = loginHistory.index;
			loginHistoryList = loginHistory.accountHistory;
			// An out-of-range stored index falls back to the last entry, e.g. index -1 with 3
			// entries becomes 2.
			if (index<0 || index >= loginHistory.accountHistory.size()) {
				index = loginHistory.accountHistory.size() - 1;
			}
			// The field is prefilled only for entries whose alipayHid is 0; for other entries it
			// is left untouched.
			if (loginHistory.accountHistory.get(index).alipayHid == 0) {
				mCurrentSelectedAccount = loginHistory.accountHistory.get(index).userInputName;
				// With the flag set, getAccount returns the full userInputName while the field
				// shows only its hideAccount form.
				isDropdownAccount = true;
				String userAccountName = AccountUtil.hideAccount(mCurrentSelectedAccount);
				if(!TextUtils.isEmpty(userAccountName)){
					mAccountCompleteTextView.getInputView().setText(userAccountName);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化传入参数
		initParams();
	}
	@Override
	public void onResume(){
		super.onResume();
		UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(getActivity());
		UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(getActivity(), "Page_Login1");
	}

	/**
	 * Reads the arguments bundle; without a bundle the login business fields keep their defaults.
	 */
	private void initParams() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mLoginParam = (LoginParam) bundle.get("key_loginParam");
			if (mLoginParam != null) {
				mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
			}
			// registAccount becomes an empty string when no LoginParam was passed, so later
			// comparisons never meet null.
			mLoginBusiness.registAccount = mLoginParam == null ? "": mLoginParam.loginAccount;
			mLoginBusiness.utFromRegist = bundle.getBoolean("ut_from_register");
			mRenderStartTime = bundle.getLong("startTime");
		}
		// A missing or non-positive startTime falls back to now, so the reported load time is
		// measured from onCreate instead.
		if (mRenderStartTime <= 0) {
			mRenderStartTime = System.currentTimeMillis();
		}
	}

	@Override
	protected void afterViews() {
		mRegistNewTV.setVisibility(View.VISIBLE);
		// Both flags exist only on TaobaoAppProvider; with any other provider the find-password
		// link stays visible and the switch link is hidden.
		if(DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider && ((TaobaoAppProvider) DataProviderFactory.getDataProvider()).isFindPWDDegrade()){
			mLoginFindPwd.setVisibility(View.GONE);
		}
		if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider && ((TaobaoAppProvider) DataProviderFactory.getDataProvider()).needAlipayLogin()) {
			mSwitchUserLogin.setVisibility(View.VISIBLE);
		} else {
			mSwitchUserLogin.setVisibility(View.GONE);
		}
		// Reset so an account typed or restored earlier is not treated as a history pick;
		// setUserAccountFromHistory may set it again.
		isDropdownAccount = false;

		// Matches setUserAccountFromHistory, which fills loginHistoryList only in the same case;
		// the background hop makes setRecentList run as a later main-thread task instead of inside
		// onCreateView.
		if(!DataProviderFactory.getDataProvider().isTaobaoApp()){
			BackgroundExecutor.execute(new Runnable() {
				@Override
				public void run() {
					readRecentHistory();
				}
			});
		}
		super.afterViews();
		// Reports the milliseconds elapsed since mRenderStartTime.
		TBS.Ext.commitEvent("Page_Login", 65178, "load", 
				Long.valueOf(System.currentTimeMillis() - mRenderStartTime), "", new String[] { "" });
		// Local broadcast that tells listeners in this app that the login page has opened.
		LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext()).sendBroadcast(new Intent("com.ali.user.sdk.login.OPEN"));
	}

	/**
	 * 读取历史帐号
	 */

	private void readRecentHistory() {
		MainThreadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				setRecentList();
			}
		});
	}

	/**
	 * show最近登录历史
	 */
	private void setRecentList() {
		// loginHistoryList may be null here if no history was found.
		mLoginHistoryAdapter = new LoginHistoryAdapter<HistoryAccount>(mAttachedActivity, this, this,
				loginHistoryList);
		mAccountInputView.setAdapter(mLoginHistoryAdapter);
		updateRecentList();
	}

	/**
	 * 根据传入参数或历史记录刷新账号输入框
	 */
	private void updateRecentList() {
		// Everything below is skipped when the superclass has no arrow view; the arrow shows only
		// when history entries exist.
		if (mArrowDownView != null) {
			mArrowDownView.setVisibility(
					(null == loginHistoryList || loginHistoryList.size() <= 0) ? View.GONE : View.VISIBLE);

			String text = mAccountInputView.getText().toString();
			// A passed loginAccount takes precedence over history; when a token is also present,
			// the login starts at once with no user action.
			if (null != mLoginParam && !TextUtils.isEmpty(mLoginParam.loginAccount)) {
				isDropdownAccount = false;
				mCurrentSelectedAccount = mLoginParam.loginAccount;
				initAccount(mCurrentSelectedAccount);
				if (!TextUtils.isEmpty(mLoginParam.token)) {
					getLoginParams(mLoginParam);
					// The registration flag is kept only when the passed account is the one that
					// was just registered.
					if(mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)){
						mLoginBusiness.isFromRegist = false;
					}
					mLoginBusiness.login(mLoginParam);
				}
			}else if (isDropdownAccount || TextUtils.isEmpty(text)) {// 隐藏账号
				isDropdownAccount = false;
				if(loginHistory != null){
					int index = loginHistory.index;
					if (loginHistoryList != null && loginHistoryList.size() > 0) {
						HistoryAccount account = null;
						// Here an out-of-range index falls back to the first entry.
						if (index >= 0 && index < loginHistoryList.size()) {
							account = loginHistoryList.get(index);
						} else {
							account = loginHistoryList.get(0);
						}
						if (account != null) {
							mCurrentSelectedAccount = account.userInputName;
							initAccount(AccountUtil.hideAccount(mCurrentSelectedAccount));
							isDropdownAccount = true;
							// Any loginType other than the ALIPAY_ACCOUNT string, including null,
							// maps to TAOBAO_ACCOUNT.
							if(LoginType.ALIPAY_ACCOUNT.getType().equals(account.loginType)){
								mLoginType = LoginType.ALIPAY_ACCOUNT;
							}else{
								mLoginType = LoginType.TAOBAO_ACCOUNT;
							}
						}
                    }else{
                        // With no entries left, the field is cleared and isDropdownAccount stays
                        // false.
                        mAccountInputView.setText(null);
                    }
				}
			}
		}
	}

	@Override
	protected String getAccount() {
		return isDropdownAccount ? mCurrentSelectedAccount : mAccountInputView.getText().toString();
	}

	private void initAccount(String account) {
		try {
			// The threshold is raised to Integer.MAX_VALUE while the text is written so the
			// autocomplete does not filter or pop up, then restored; an empty account only
			// requests focus.
			int threshold = mAccountInputView.getThreshold();
			mAccountInputView.setThreshold(Integer.MAX_VALUE);
			mAccountInputView.requestFocus();
			if (!TextUtils.isEmpty(account)) {
				mAccountInputView.setText(account);
				mAccountInputView.setSelection(account.length());
			}
			mAccountInputView.setThreshold(threshold);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void loginAfterRegister() {
		// Outside isTaobaoApp() the superclass's post-registration login is skipped; registration
		// data is instead used by updateRecentList via mLoginParam.
		if(DataProviderFactory.getDataProvider().isTaobaoApp()){
			super.loginAfterRegister();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Shows the alternative login fragment if it already exists and is hidden, otherwise adds
		// a new one under its tag, then hides this fragment by its own tag.
		if (v.getId() == R.id.switchLogin) {
			UTHitBuilders.UTControlHitBuilder clickBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Page_Login1_Button-ChooseAlipayLogin");
			UTAnalytics.getInstance().getDefaultTracker().send(clickBuilder.build());
			Fragment targetLogin = mFragmentManager.findFragmentByTag("aliuser_alipay_login");
			if (targetLogin != null && targetLogin.isHidden()) {
				mFragmentManager.beginTransaction().show(targetLogin).commit();
			} else {
				AlipayUserLoginFragment alipayLogin = new AlipayUserLoginFragment();
				mFragmentManager.beginTransaction().add(R.id.loginContainer, alipayLogin, "aliuser_alipay_login")
				.commitAllowingStateLoss();
			}
			
			Fragment currentLogin = mFragmentManager.findFragmentByTag("aliuser_taobao_login");
			if(currentLogin != null && currentLogin.isVisible()){
				mFragmentManager.beginTransaction().hide(currentLogin).commit();
			}
		} else if(v.getId() == R.id.title_bar_right_button) {
			UTHitBuilders.UTControlHitBuilder clickBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Page_Login1_Button-Help");
			UTAnalytics.getInstance().getDefaultTracker().send(clickBuilder.build());
			// Opens a help page in WebViewActivity.
			Intent intent = new Intent(mAttachedActivity, 
									   WebViewActivity.class);
			intent.putExtra("UrlKey",
							"https://ihelp.example/pocket/visitorServicePortal.htm?from=n_signin");
			startActivity(intent);
		} else if(v.getId() == R.id.loginFindPwd) {
			UTHitBuilders.UTControlHitBuilder clickBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Page_Login1_Button-ResetPwd");
			UTAnalytics.getInstance().getDefaultTracker().send(clickBuilder.build());
			// Uses getAccount, so a history pick passes its full name rather than the text shown
			// in the field.
			mLoginBusiness.toForgetPassword(mAttachedActivity, getAccount());
		} else if (v.getId() == R.id.user_sso_v2_btn) {
			// The launcher is chosen by matching the label text set in onCreateView; a label
			// matching neither string does nothing.
			if (TextUtils.equals(ssoLoginTV.getText(),
					getText(R.string.aliuser_sso_v2_taobao_login))) {
					SsoLogin.launchTao(mAttachedActivity,
						getSsoRemoteParam());
			} else if (TextUtils.equals(ssoLoginTV.getText(),
							getText(R.string.aliuser_sso_v2_yunos_login))) {
				SsoLogin.launchYunOS(mAttachedActivity,
					getSsoRemoteParam());
            }
		} else if (v.getId() == R.id.accountSwithArrow) {
			// 展开历史账号下拉列表
			try {
				// Threshold 0 plus filter(null) makes the dropdown list every history entry
				// regardless of the text in the field.
				mAccountInputView.showDropDown();
				mAccountInputView.setThreshold(0);
				Filter filter = mLoginHistoryAdapter.getFilter();
				if (filter != null) {
					filter.filter(null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(v.getId() == R.id.name){
		    // 点击历史登录记录
		    onItemClick(v);
		}
	}

	/**
	 * Each getter reads the provider or AppInfo when it is called, not when this object is built;
	 * server time and atlas are always null.
	 */
	private ISsoRemoteParam getSsoRemoteParam() {
		return new ISsoRemoteParam() {
			@Override
			public String getTtid() {
				return DataProviderFactory.getDataProvider().getTTID();
			}

			@Override
			public String getImei() {
				return DataProviderFactory.getDataProvider().getImei();
			}

			@Override
			public String getImsi() {
				return DataProviderFactory.getDataProvider().getImsi();
			}

			@Override
			public String getServerTime() {
				return null;
			}

			@Override
			public String getDeviceId() {
				return DataProviderFactory.getDataProvider().getDeviceId();
			}

			@Override
			public String getAppKey() {
				return DataProviderFactory.getDataProvider().getAppkey();
			}

			@Override
			public String getApdid() {
				return AppInfo.getInstance().getApdid();
			}

			@Override
			public String getUmidToken() {
				return AppInfo.getInstance().getUmid();
			}

			@Override
			public String getAtlas() {
				return null;
			}
		};
	}

	@Override
	public LoginType getLoginType() {
		// A typed account is always reported as TAOBAO_ACCOUNT; only a history pick can report
		// ALIPAY_ACCOUNT.
		return isDropdownAccount ? mLoginType : LoginType.TAOBAO_ACCOUNT;
	}

	@Override
	public void onDestroy() {
		// The visibility listener is detached and the box reference dropped before the superclass
		// teardown.
		if (mPasswordInputBox != null) {
			mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
			mPasswordInputBox = null;
		}
		super.onDestroy();
	}
	
	// 点击历史登录记录
    public void onItemClick(View view) {
        // Threshold 1 brings back normal filtering after the arrow set it to 0.
        mAccountInputView.setThreshold(1);
        HistoryAccount tag = (HistoryAccount) view.getTag();
        String userAccount = AccountUtil.hideAccount(tag.userInputName);
         if (LoginType.ALIPAY_ACCOUNT.getType().equals(tag.loginType)) {
                 mLoginType = LoginType.ALIPAY_ACCOUNT;
         } else {
                 mLoginType = LoginType.TAOBAO_ACCOUNT;
         }
         // The password is cleared only when a different account is picked; re-picking the same
         // one keeps it.
         if (TextUtils.isEmpty(mCurrentSelectedAccount) || !mCurrentSelectedAccount.equals(tag.userInputName)) {
                 mCurrentSelectedAccount = tag.userInputName;
                 mPasswordInput.setText(null);
         }
         
         // The flag is false while the text is written and is set true only after focus is
         // requested, so it ends true for this pick.
         isDropdownAccount = false;
         if (!TextUtils.isEmpty(userAccount)) {
                 mAccountInputView.setText(userAccount);
                 mAccountInputView.setSelection(userAccount.length());
         }
         mAccountInputView.requestFocus();
         isDropdownAccount = true;
         mAccountInputView.dismissDropDown();
    }

	@Override
	public boolean onLongClick(final View view) {
		// The long click is consumed even when no activity is attached, so no normal click follows
		// it.
		if (null == mAttachedActivity) {
			return true;
		}
		alert(
				mAttachedActivity
						.getResources().getString(
								R.string.aliuser_account_remove_title),
				mAttachedActivity
				.getResources().getString(
						R.string.aliuser_account_remove_info),
				mAttachedActivity.getResources().getString(
						R.string.aliuser_account_remove_delete),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The row's tag carries the HistoryAccount to delete; the removal and
						// tracking run on a background thread.
						final HistoryAccount loginHistory = (HistoryAccount) view
								.getTag();
						BackgroundExecutor.execute(new Runnable() {

							@Override
							public void run() {
								UTHitBuilders.UTControlHitBuilder clickBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1", "Page_Login1_Button-DeleteUser");
								UTAnalytics.getInstance().getDefaultTracker().send(clickBuilder.build());
								deleteAccount(loginHistory);
							}
						});

						AliUserLog.e("delete", "loginAccountSelectView", null);
					}
				}, mAttachedActivity.getResources().getString(
						R.string.aliuser_account_remove_cancel), null);

		return true;
	}
	
	private void deleteAccount(final HistoryAccount loginHistory) {
		// The stored copy is removed in every case, but the list and UI are refreshed only if the
		// entry was in the in-memory list; the list is then reloaded from storage.
		boolean refreshRecentList = loginHistoryList.remove(loginHistory);
		SecurityGuardManagerWraper.removeHistoryAccount(loginHistory);
		if (refreshRecentList) {
			loginHistoryList = SecurityGuardManagerWraper
					.getHistoryAccounts();
			MainThreadExecutor.execute(new Runnable() {

				@Override
				public void run() {
					notifyChange(loginHistory);
				}

			});
		}
	}
	
	private void notifyChange(HistoryAccount loginHistory){
		// The adapter receives the reloaded list before notifyDataSetChanged, and updateRecentList
		// then chooses the entry to show again if the field is empty or showed a history account.
		mLoginHistoryAdapter.afterDeleteHistory(loginHistoryList);
		mLoginHistoryAdapter.notifyDataSetChanged();
		updateRecentList();
	}
}
