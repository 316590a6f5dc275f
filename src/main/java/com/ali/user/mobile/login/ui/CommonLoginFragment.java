/*
 * Base for login screen fragments: subclasses supply the composite widgets, and this class pulls
 * their inner inputs, wires click and text listeners, and applies optional appearance settings
 * from AliUserLogin. Calls must follow the lifecycle order: onCreate builds the shared null
 * checker, onAttach takes the host activity and creates LoginBusiness with this fragment as its
 * result filter, afterViews dereferences the widget fields and registers watchers, and onDestroy
 * removes those watchers and releases the checker. Editing the account or password clears
 * per-attempt state held in the shared mLoginParam.
 */
package com.ali.user.mobile.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.common.api.TextStyle;
import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUAccountAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUAutoCompleteTextView;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;

/**
 * 登录包含的视图，用于扩展
 */
public abstract class CommonLoginFragment extends BaseFragment implements View.OnClickListener, LoginResultFilter,
		AUCheckCodeGetter.CheckCodeGetCallback{
	/**
	 *登录业务逻辑
	 */
	protected LoginBusiness mLoginBusiness;
	
	/**
	 *登录参数
	 */
	protected LoginParam mLoginParam = new LoginParam();
	
	/**
	 * 登录类型
	 */
	public abstract LoginType getLoginType();
	
	/**
	 * 登录视图父控件
	 */
	protected View mViewContainers;
	
	/**
	 * 登录校验
	 */
	protected EditTextHasNullChecker mHasNullChecker;
	
	/**
	 * 登录账号输入
	 */
	protected AUAccountAutoCompleteTextView mAccountInputView;
	
	/**
	 * 登录密码
	 */
	protected EditText mPasswordInput;
	
	/**
	 * 校验码
	 */
	protected EditText mCheckCodeInput;
	
	/**
	 * 历史记录管理器
	 */
	protected LoginHistoryOperater mHistoryManager;
	
	/**
	 *用户注册
	 */
	protected TextView mRegistNewTV;
	
	/**
	 * 切换登录
	 */
	protected TextView mSwitchUserLogin;
	
	/**
	 *找回密码
	 */
	protected TextView mLoginFindPwd;
	
	/**
	 * 标题栏
	 */
	protected AUTitleBar mTitleBar;
	
	/**
	 * 密码输入框外包括
	 */
    protected AUPwdInputBox mPasswordInputBox;
    
    /**
     * 登录账号输入框布局
     */
    protected AUAutoCompleteTextView mAccountCompleteTextView;
    
    /**
     * 登录界面下拉图标
     */
    protected ImageView mArrowDownView;
    
    /**
     * 登录校验码
     */
    protected AUCheckCodeGetter mLoginCheckCodeGetter;
    
    /**
     * 登录按钮
     */
    protected Button mLoginButton;
    
    /**
     * 当前输入框中显示的账号
     */
    protected String mCurrentSelectedAccount;
    
    /**
     * 账号被下拉
     */
    protected boolean isDropdownAccount;
    
    /**
     * Root login container, looked up in the host activity by R.id.loginContainer during onAttach.
     */
    protected View mScreenView;
    
    
    /**
     * Kept as fields so onDestroy can remove exactly the watcher instances that afterViews added.
     */
    private TextWatcher mAccountTextWatcher;
	private TextWatcher mPasswdTextWatcher;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here because afterViews, through initViewChain, registers views with it, and
		// onDestroy releases it.
		mHasNullChecker = new EditTextHasNullChecker();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be a BaseFragmentActivity, and the next line further requires a
		// UserLoginActivity; otherwise these casts throw ClassCastException.
		mAttachedActivity = (BaseFragmentActivity) activity;
		mScreenView = ((UserLoginActivity) activity).findViewById(R.id.loginContainer);
		// Built once per fragment instance; passing this registers the fragment as the
		// LoginResultFilter that receives callbacks such as onPwdError.
		if(mLoginBusiness == null) {
			mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Covers the case where the field is still null when the fragment resumes.
		if(mLoginBusiness == null) {
			mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
		}
	}
	
	
	/**
	 * 组件初始化
	 */
	@Override
	protected void afterViews() {
		// The subclass must have assigned the composite widget fields before this point, since
		// none of them is null-checked here.
		mArrowDownView = mAccountCompleteTextView.getDownArrowView();
        mAccountInputView = mAccountCompleteTextView.getInputView();
		mPasswordInput = mPasswordInputBox.getEtContent();
		mCheckCodeInput = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent();
		mSwitchUserLogin.setOnClickListener(this);
		if(mLoginFindPwd != null) {
			mLoginFindPwd.setOnClickListener(this);
		}
		if(mRegistNewTV != null) {
			mRegistNewTV.setOnClickListener(this);
		}
		mLoginButton.setOnClickListener(this);
		mLoginCheckCodeGetter.setCheckCallback(this);
		mTitleBar.setBackButtonListener(this);
		mTitleBar.setRightButtonListener(this);
		// Must run after the account, password and check-code inputs are assigned above, because
		// it registers those exact views with the checker.
		initViewChain();
		mAccountInputView.setDropDownHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mAccountInputView.setDropDownBackgroundResource(R.drawable.aliuser_history_user_down);
        // A threshold of 1 shows history suggestions after a single typed character.
        mAccountInputView.setThreshold(1);
        if (mAccountTextWatcher == null) { 
        	mAccountTextWatcher = new TextWatcher() {
        		  
            @Override  
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            }  
              
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { 
            	// Runs before every account edit, so scene, token, _ap_action and any shown check
            	// code tied to the previous account are dropped.
            	cleanData();
            }  
              
            @Override  
            public void afterTextChanged(Editable s) {  
                // After an account was picked from the dropdown, the next edit empties the whole
                // field instead of altering the chosen account. The flag is reset before s.clear()
                // because clearing fires this watcher again and must not re-enter this branch.
                if(isDropdownAccount) {
                	isDropdownAccount = false;
                	mCurrentSelectedAccount = "";
                    s.clear();
                }
            }  
        }; }
        mAccountInputView.addTextChangedListener(mAccountTextWatcher);
        
        if(mPasswdTextWatcher == null) {
        	mPasswdTextWatcher = new TextWatcher() {  
  			  
            @Override  
            public void onTextChanged(CharSequence s, int start, int before, int count) {  
            	// A password edit clears only the holder data; unlike account edits, the check
            	// code stays as it is.
            	cleanDataHodler();
            }  
              
            @Override  
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
            }
       
            @Override  
            public void afterTextChanged(Editable s) {  
            }  
        }; }
        mPasswordInput.addTextChangedListener(mPasswdTextWatcher);  
		
		// Static extension point; when it is null, the layout keeps its default texts and
		// visibility.
		LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
		if(mAppreanceExtentions != null) {
			if(!mAppreanceExtentions.needFindPwd() && mLoginFindPwd != null) {
				mLoginFindPwd.setVisibility(View.GONE);
			}
			// The register link is hidden when not wanted, otherwise shown and optionally styled.
			if(mRegistNewTV != null && !mAppreanceExtentions.needRegister()) {
				mRegistNewTV.setVisibility(View.GONE);
			}else if(mRegistNewTV != null) {
				mRegistNewTV.setVisibility(View.VISIBLE);
				if(mAppreanceExtentions.getRegisterStyle() != null) {
					TextStyle registerStyle = mAppreanceExtentions.getRegisterStyle();
					try {
						mRegistNewTV.setTextColor(registerStyle.textColor);
						// Only a positive value is taken as a resource id; 0 or a negative value
						// leaves the background unchanged.
						if(registerStyle.textBackground > 0) {
							mRegistNewTV.setBackgroundResource(registerStyle.textBackground);
						}
					} catch (Exception e) {
						// A styling failure, such as an unknown resource id, is printed and
						// ignored, so the link keeps its default look.
						e.printStackTrace();
					}
				}
			}
			if(!TextUtils.isEmpty(mAppreanceExtentions.getPasswordInputHint())) {
				mPasswordInputBox.setHint(mAppreanceExtentions.getPasswordInputHint());
			}
			if(!TextUtils.isEmpty(mAppreanceExtentions.getLoginButtonText())) {
				mLoginButton.setText(mAppreanceExtentions.getLoginButtonText());
			}
			if(!mAppreanceExtentions.needLoginTitle()) {
				mTitleBar.setVisibility(View.GONE);
			}
		}
		// Called last, after every view has been wired and styled.
		super.afterViews();
	}
	
	private void cleanDataHodler() {
		// When the param came from registration or password recovery, scene, token and _ap_action
		// are kept through edits; otherwise all three are cleared.
		if(mLoginParam != null && !mLoginParam.isFromRegister && !mLoginParam.isFoundPassword) {
			mLoginParam.scene = null;
			mLoginParam.token = null;
			if(mLoginParam.externParams != null) {
				mLoginParam.externParams.remove("_ap_action");
			}
		}
	}
	
	/**
	 *清除扩展参数信息并重置校验码
	 */
	protected void cleanData() {
		cleanDataHodler();
		resetCheckCode();
	}

	/**
	 * Clears the check code id and value and hides the getter, so the next login carries no check
	 * code until the getter is shown again.
	 */
	protected void resetCheckCode() {
		mLoginParam.checkCodeId = null;
		mLoginParam.checkCode = null;
		mLoginCheckCodeGetter.setVisibility(View.GONE);
	}
	
	/**
	 * Clearing the box also fires the password watcher, which runs cleanDataHodler.
	 */
	@Override
	public void onPwdError() {
		if(mPasswordInputBox != null) {
			mPasswordInputBox.setText("");
		}
	}
	
	/**
	 * view组件引用监听
	 */
	private void initViewChain() {
		// The login button is registered as the button to enable, and each of the three inputs is
		// both registered as a checked view and attached as a listener, so the checker
		// re-evaluates on every change.
		mHasNullChecker.addNeedEnabledButton(mLoginButton);
		mHasNullChecker.addNeedCheckView(mAccountInputView);
		mAccountInputView.addTextChangedListener(mHasNullChecker);
		mHasNullChecker.addNeedCheckView(mPasswordInput);
		mPasswordInput.addTextChangedListener(mHasNullChecker);
		
		mCheckCodeInput.addTextChangedListener(mHasNullChecker);
		mHasNullChecker.addNeedCheckView(mCheckCodeInput);
	}
	
		
	@Override
	public void onDestroy() {
		// Every listener is detached before release so that no input calls back into the released
		// checker; the watcher fields are nulled after removal.
		if(mHasNullChecker != null) {
			mAccountInputView.removeTextChangedListener(mHasNullChecker);
            mPasswordInput.removeTextChangedListener(mHasNullChecker);
            mCheckCodeInput.removeTextChangedListener(mHasNullChecker);
            if(mAccountTextWatcher != null) {
            	mAccountInputView.removeTextChangedListener(mAccountTextWatcher);
            	mAccountTextWatcher = null;
            }
            if(mPasswdTextWatcher != null) {
            	mPasswordInput.removeTextChangedListener(mPasswdTextWatcher);
            	mPasswdTextWatcher = null;
            }
            // Nulling after release makes a repeated onDestroy skip this whole block.
            mHasNullChecker.release();
            mHasNullChecker = null;
		}
		super.onDestroy();
	}
}
