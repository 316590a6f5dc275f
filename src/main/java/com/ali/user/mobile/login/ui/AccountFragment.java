/*
 * Shows the accounts that have logged in before as a swipeable row of avatars, takes a password
 * (and a check code when the server asks for one) for the selected account, and hands a filled
 * LoginParam to LoginBusiness. onAttach creates the LoginBusiness before onCreate reads the login
 * history and the fragment arguments. onCreateView binds the views, and only when a history entry
 * exists at mIndex does it build the pager and dots and call afterViews to attach the listeners.
 * mIndex is the shared selection: the pager, the dots, the user-name label, the find-password
 * flow, long-press removal and getLoginParams all read or change it. Avatars come from a memory
 * cache, then a file cache, then the network, through LoadImageTask.
 */
package com.ali.user.mobile.login.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.base.BaseFragment;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.biz.LoginBusiness;
import com.ali.user.mobile.security.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.widget.AUButton;
import com.ali.user.mobile.ui.widget.AUCheckCodeGetter;
import com.ali.user.mobile.ui.widget.AUPwdInputBox;
import com.ali.user.mobile.ui.widget.AUTitleBar;
import com.taobao.android.pissarro.view.CircleImageView;
import com.ali.user.mobile.ui.widget.ScalePageTransformer;
import com.ali.user.mobile.ui.widget.ScrollListener;
import com.ali.user.mobile.ui.widget.adapter.RecyclingPagerAdapter;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.AccountUtil;
import com.ali.user.mobile.utils.BackgroundExecutor;
import com.ali.user.mobile.utils.ImageLoader;
import com.ali.user.mobile.utils.MD5;
import com.ali.user.mobile.utils.MainThreadExecutor;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders.UTControlHitBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for every button here, as the result filter that LoginBusiness is
 * built with in onAttach, and as the callback for check-code refreshes.
 */
@SuppressLint("NewApi")
public class AccountFragment extends BaseFragment implements View.OnClickListener, LoginResultFilter, 
		AUCheckCodeGetter.CheckCodeGetCallback{
	
    /**
     * Holds the same string that initPageViews passes as a literal page key.
     */
    public static final String PAGE_NAME = "P_login";
    /**
     * Built in initParams from the arguments or created fresh. getLoginParams refills it before
     * every login, and onActivityResult may replace it with the host activity's LoginParam.
     */
    private LoginParam mLoginParam;
    private AUTitleBar mTitleBar;
    private EditText mPassWordEditText;
    private EditText mCheckCodeEditText;
    /**
     * initViewChain gives it the login button and both text inputs; onDestroy releases it and sets
     * it to null.
     */
    private EditTextHasNullChecker mHasNullChecker;
    private AUButton mLoginButton;
    private TextWatcher mPasswordTextWatcher;
    private AUCheckCodeGetter mLoginCheckCodeGetter;
    private LoginBusiness mLoginBusiness;
    private TextView mFindPwdTextView;
    private TextView mSwitchTextView;
    private LinearLayout mDotsLayout;
    private View mViewContainers;
    /**
     * Bound to the main looper, so the delayed scroll runnables run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private String TAG = "login.AccountFragment";
    /**
     * Screen y of the find-password link, measured in setScrollerHight; it stays 0 until the first
     * measurement.
     */
    private int scrollerHight = 0;
    private AUPwdInputBox mPasswordInputBox;
    private ViewPager mViewPager;
    private HistoryAccountPagerAdapter mPagerAdapter;
    /**
     * Index into listAccounts of the selected account. Every listAccounts.get(mIndex) call relies
     * on it being below listAccounts.size().
     */
    private int mIndex = 0;
    private TextView mUserName;
    private ImageLoader imageLoader;
    private LoginHistory history;
    /**
     * Taken from history.accountHistory, or from the wrapper's own list when that is empty, so it
     * can differ from history.accountHistory.
     */
    private List<HistoryAccount> listAccounts;
    
    @Override  
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHasNullChecker = new EditTextHasNullChecker();
        // history may be null; listAccounts then stays null and onActivityCreated sends the user
        // to UserLoginActivity.
        history = SecurityGuardManagerWraper.getLoginHistory();
        if(history != null){
        	listAccounts = history.accountHistory;
        	if(listAccounts == null || listAccounts.size() == 0)
        	{
        		listAccounts = SecurityGuardManagerWraper.getHistoryAccounts();
        	}
        	
        	// The saved index is used only when it falls inside the list. For example, index 2
        	// with three accounts gives mIndex 2, while index 3 leaves mIndex at 0.
        	if(listAccounts != null && history.index < listAccounts.size() && history.index >=0){
        		mIndex = (int)history.index;
        	}
        }
        
		imageLoader = ImageLoader.getInstance();
		// initParams writes to mLoginBusiness, which exists here because onAttach runs before
		// onCreate.
		initParams();
    	TBS.Ext.commitEvent("Page_Login", 2001, "");
    } 
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No accounts to show, so the host is swapped for the plain login screen. onCreateView has
        // already run but skipped all pager setup, because its own guard failed.
        if(history == null || listAccounts == null || listAccounts.size() == 0){
            if(getActivity() != null){
                getActivity().startActivity(new Intent(getActivity(), UserLoginActivity.class));
                getActivity().finish();
            }
            return;
        }
        
    }
    
    /**
     * Waits 100 ms so layout settles, then scrolls the container to the find-password link's
     * screen y. If the link is missing, it scrolls to the last measured value.
     */
    private void setScrollerHight() {
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                if (mFindPwdTextView != null) {
                    int[] location = new int[2];
                    mFindPwdTextView.getLocationOnScreen(location);
                    scrollerHight = location[1];
                }
                mViewContainers.scrollTo(0, scrollerHight);
            }
        }, 100);
    }
    
    /**
     * Reads "key_loginParam" from the arguments into mLoginParam and copies the registration flags
     * onto mLoginBusiness. registAccount becomes "" when no LoginParam was passed. Whatever the
     * source, isFromAccount ends up true.
     */
    private void initParams(){
		Bundle bundle = getArguments();
		if(null != bundle){
			mLoginParam = (LoginParam) bundle.get("key_loginParam");
			if(mLoginParam != null){
			    mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
	        }
			
			mLoginBusiness.registAccount = mLoginParam == null ? "":mLoginParam.loginAccount;
			mLoginBusiness.utFromRegist = bundle.getBoolean("ut_from_register");
		}
		if(mLoginParam == null){
			mLoginParam = new LoginParam();
		}
		mLoginParam.isFromAccount = true;
    }
        
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The base class may supply the view; only when it returns null is the account layout
        // inflated here.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.taobaouser_account_fragment, container, false);
        }
        mTitleBar = (AUTitleBar)rootView.findViewById(R.id.titlebar);
        mFindPwdTextView = (TextView)rootView.findViewById(R.id.loginFindPwd);
        mLoginButton = (AUButton)rootView.findViewById(R.id.loginButton);
        mViewContainers = rootView.findViewById(R.id.viewContainers);
        mSwitchTextView = (TextView)rootView.findViewById(R.id.switchLogin);
        mPasswordInputBox = (AUPwdInputBox)rootView.findViewById(R.id.userPasswordInput);
        // Each scroll callback waits 200 ms, and setScrollerHight waits a further 100 ms, so the
        // container moves about 300 ms after the input box reports a scroll.
        mPasswordInputBox.addScrollListenerTextWatcher(new ScrollListener() {
			
			@Override
			public void scroll() {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						setScrollerHight();
					}
				}, 200);
			}
		});
        // Sends an analytics hit only when the password is switched to visible; hiding it sends
        // nothing.
        mPasswordInputBox.setPasswordVisibleStateChangeListener(new AUPwdInputBox.PasswordVisibleStateChangeListener() {
            
            @Override
            public void onPasswordVisible(boolean isVisible) {
                if (isVisible) {
                    UTControlHitBuilder builder = new UTControlHitBuilder(
                            "Page_Login3", "Page_Login3_Button-ShowPwd");
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                }
            }
        });
        mPassWordEditText = mPasswordInputBox.getEtContent();
        mLoginCheckCodeGetter = (AUCheckCodeGetter)rootView.findViewById(R.id.checkCodeGetter);
        // The check-code text comes from the input box nested inside the getter; initViewChain and
        // getLoginParams read this field.
        mCheckCodeEditText = mLoginCheckCodeGetter.getCheckCodeInput().getEtContent();
        mViewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
        mViewPager.setOnLongClickListener(new View.OnLongClickListener() {
        	
			@Override
			public boolean onLongClick(View v) {
				mViewPager.removeView(v);
				return false;
			}
		});
        
        mUserName = (TextView)rootView.findViewById(R.id.userLoginName);
        // When this check fails, neither initPageViewer nor afterViews runs, so no click
        // listeners, text watchers or auto-login are set up.
        if(listAccounts != null && mIndex < listAccounts.size() && listAccounts.get(mIndex) != null){
        	mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
        	
        	mViewPager.setPageTransformer(true, new ScalePageTransformer());
            // Touches anywhere in the page container are passed to the pager, so a drag outside
            // the pager's own bounds still changes the page.
            rootView.findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return mViewPager.dispatchTouchEvent(event);
                }
            });
            mDotsLayout = (LinearLayout)rootView.findViewById(R.id.guide_dots);
            initPageViewer();
            
    		afterViews();
        }
        return rootView;
    }
    
    /**
     * Builds a fresh adapter from listAccounts, rebuilds the dots, chooses mIndex and updates the
     * label, hint and find-password link to match. The account-removal dialog calls it again after
     * deleting an entry.
     */
    private void initPageViewer(){
    	mPagerAdapter = new HistoryAccountPagerAdapter(mAttachedActivity);
        mViewPager.setAdapter(mPagerAdapter);
        // The gap between avatar pages reuses the title-bar icon spacing dimension.
        mViewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.title_bar_icon_separate));
        initData();
        mDotsLayout.removeAllViews();
        // initDots marks the dot at the mIndex value held on entry, which is before the
        // reassignment below.
        initDots(listAccounts.size(), mDotsLayout);
        // The selection is recomputed from the saved history index, checked against
        // history.accountHistory, or reset to 0. After a removal, the page that was long-pressed
        // therefore is not kept as the selection.
        if(history != null && history.accountHistory != null && history.index < history.accountHistory.size() && history.index >= 0){
        	mIndex = history.index;
        }else{
        	mIndex = 0;
        }
        // mIndex is never negative after the branch above. Any exception here, such as an index
        // past the end of listAccounts, is printed and the remaining updates in this block are
        // skipped.
        if(mIndex >= 0){
        	try {
				mUserName.setText(AccountUtil.hideAccount(listAccounts.get(mIndex).userInputName));
				mViewPager.setCurrentItem(mIndex);
				// A non-zero alipayHid switches the password hint to the alipayHid variant and
				// hides the find-password link; zero restores the normal hint and shows the link.
				if(listAccounts.get(mIndex).alipayHid != 0){
					mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputAlipayPwdHint));
					mFindPwdTextView.setVisibility(View.GONE);
				}else{
					mPassWordEditText.setHint(mAttachedActivity.getResources().getString(R.string.inputPwdHint));
					mFindPwdTextView.setVisibility(View.VISIBLE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        
        // Only onPageSelected does work: it updates the dots, the masked user name, the page
        // alpha, the hint and the link visibility, then stores the new position in mIndex.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				UTControlHitBuilder builder = new UTControlHitBuilder(
	                    "Page_Login3", "Page_Login3_Button-SelectUser");
	            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
				
				// Exactly one dot, the one at the selected position, ends up selected.
				for(int i = 0;i< mDotsLayout.getChildCount();i++){
					if(i == position){
						mDotsLayout.getChildAt(i).setSelected(true);
					}else{
						mDotsLayout.getChildAt(i).setSelected(false);
					}
				}
				mUserName.setText(AccountUtil.hideAccount(listAccounts.get(position).userInputName));
				if(mViewPager.getChildAt(position) != null){
					mViewPager.getChildAt(position).setAlpha(1.0f);
				}else{
					Log.e(TAG, "getView is null");
				}
				if(listAccounts.get(position).alipayHid != 0){
	                mPassWordEditText.setHint(mAttachedActivity.getResources().getString(
	                        R.string.inputAlipayPwdHint));
					mFindPwdTextView.setVisibility(View.GONE);
				}else{
				    mPassWordEditText.setHint(mAttachedActivity.getResources().getString(
	                        R.string.inputPwdHint));
					mFindPwdTextView.setVisibility(View.VISIBLE);
				}
				mIndex = position;
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

		});
    }
    
    /**
     * Adds count dots and selects the one at mIndex when it is in range. For example, count 3 with
     * mIndex 1 gives three visible dots with the second selected, while count 1 hides the row.
     */
    private void initDots(int count,LinearLayout layout_point) {
		for (int i = 0; i < count; i++) {  
			layout_point.addView(initDot());
        }
		if(mIndex < count && mIndex >= 0){
			if(layout_point.getChildAt(mIndex) != null){
				layout_point.getChildAt(mIndex).setSelected(true);
			}
		}
		if (count<=1) {
			layout_point.setVisibility(View.GONE);
		}else {
			layout_point.setVisibility(View.VISIBLE);
		}
	}
    
    /**
     * Inflated with no parent, so addView in initDots gives each dot default LinearLayout
     * parameters.
     */
    private View initDot() {  
		LayoutInflater inflater = LayoutInflater.from(mAttachedActivity.getApplicationContext());  
		return inflater.inflate(R.layout.aliuser_layout_dot, null);  
	}
    
    /**
     * Collects one head-image URL per account in list order, so adapter positions match
     * listAccounts indices.
     */
    private void initData(){
    	List<String> list = new ArrayList<String>();
    	if(listAccounts != null && listAccounts.size() > 0){
    		for(HistoryAccount acc : listAccounts){
    			list.add(acc.headImg);
    		}
    	}
		// The offscreen limit equals the account count, so every avatar page stays alive instead
		// of being recreated while swiping.
		mViewPager.setOffscreenPageLimit(list.size());
		mPagerAdapter.addAll(list);
    }
    
    @Override
    protected void afterViews() {
        mSwitchTextView.setOnClickListener(this);
        if(mFindPwdTextView != null){
            mFindPwdTextView.setOnClickListener(this);
        }
        mLoginButton.setOnClickListener(this);
        mLoginCheckCodeGetter.setCheckCallback(this);
        mTitleBar.setBackButtonListener(this);
        mTitleBar.setRightButtonListener(this);
        
        initViewChain();
        
        // The watcher is created once and kept in the field so onDestroy can remove the same
        // instance.
        if(mPasswordTextWatcher == null){
        	mPasswordTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit to the password drops the token, scene and "_ap_action" extra held
                    // in mLoginParam, unless the parameters came from registration.
                    cleanDataHolder();
                }
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                    
                }
            };
        }

        mPassWordEditText.addTextChangedListener(mPasswordTextWatcher);
        // Hides the find-password link when the global data provider is of the imported
        // app-provider type and reports isFindPWDDegrade. The extension checks below can also hide
        // it, but nothing here shows it again.
        if (DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider && ((TaobaoAppProvider)DataProviderFactory.getDataProvider()).isFindPWDDegrade()) {
            mFindPwdTextView.setVisibility(View.GONE);
        }
        
		// When no appearance extensions are registered, the layout defaults stay as they are.
		LoginApprearanceExtensions mAppreanceExtentions = AliUserLogin.mAppreanceExtentions;
		if (null != mAppreanceExtentions) {
			if (!mAppreanceExtentions.needFindPwd()) {
				mFindPwdTextView.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(mAppreanceExtentions.getPasswordInputHint())){
				mPasswordInputBox.setHint(mAppreanceExtentions.getPasswordInputHint());
			}
			
			if(!TextUtils.isEmpty(mAppreanceExtentions.getLoginButtonText())){
				mLoginButton.setText(mAppreanceExtentions.getLoginButtonText());
			}
			
			if(!mAppreanceExtentions.needLoginTitle()){
				mTitleBar.setVisibility(View.GONE);
			}
		}
        
        // The base afterViews runs after this class has wired its own views.
        super.afterViews();
        // A token in the incoming parameters triggers an immediate login for the selected account,
        // without waiting for a button press. The registration flag is cleared when the account
        // being logged in differs from the one that registered.
        if(null != mLoginParam && !TextUtils.isEmpty(mLoginParam.token)) {
        	getLoginParams(mLoginParam);
        	if(mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)){
        		mLoginBusiness.isFromRegist = false;
        	}
            mLoginBusiness.login(mLoginParam);
        }
        // Records the page load time, then broadcasts the login-open action locally in the app.
        TBS.Ext.commitEvent("Page_Login", 65178, "load", Long.valueOf(System.currentTimeMillis()));
        LocalBroadcastManager.getInstance(mAttachedActivity.getApplicationContext()).sendBroadcast(new Intent("com.ali.user.sdk.login.OPEN"));
    }
    
    /**
     * Registers the login button and both inputs with the null checker and makes it watch their
     * text, so its validate step has the current contents.
     */
    private void initViewChain(){
        mHasNullChecker.addNeedEnabledButton(mLoginButton);
        mHasNullChecker.addNeedCheckView(mPassWordEditText);
        mPassWordEditText.addTextChangedListener(mHasNullChecker);
        
        mCheckCodeEditText.addTextChangedListener(mHasNullChecker);
        mHasNullChecker.addNeedCheckView(mCheckCodeEditText);
    }    
    
    /**
     * Clears scene, token and the "_ap_action" extra, except when the parameters came from
     * registration. Both the password watcher and cleanData use it.
     */
    private void cleanDataHolder()
    {
        if(mLoginParam != null && !mLoginParam.isFromRegister)
        {
            mLoginParam.scene = null;
            mLoginParam.token = null;
            if (mLoginParam.externParams != null) {
                mLoginParam.externParams.remove("_ap_action");
            }
        }
    }
    
    protected void cleanData(){
        cleanDataHolder();
        resetCheckCode();
    }
    
    /**
     * Drops the check-code id and value and hides the getter; onResetCheckCode does the same three
     * steps.
     */
    protected void resetCheckCode(){
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }
    
    
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must be a BaseFragmentActivity; any other activity makes this cast throw.
        mAttachedActivity = (BaseFragmentActivity) activity;
        // The business object is created once per fragment instance; onResume repeats this null
        // check.
        if(mLoginBusiness == null){
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }    
    
    @Override
    public void onResume()    
    {
        super.onResume();
        // Ends the previous page view in the analytics tracker before starting this page's view.
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this.getActivity());
        UTAnalytics.getInstance().getDefaultTracker().pageAppearDonotSkip(this.getActivity(),
                "Page_Login3");
        if(mLoginBusiness == null){
            mLoginBusiness = new LoginBusiness(mAttachedActivity, this);
        }
    }
    
    @Override
    public void onDestroy()
    {
        // Detaches both watchers from the inputs before releasing the checker.
        // mPasswordTextWatcher is removed here too, because it was added to the same password
        // field.
        if(mHasNullChecker != null)
        {
            mPassWordEditText.removeTextChangedListener(mHasNullChecker);
            mCheckCodeEditText.removeTextChangedListener(mHasNullChecker);
            if(mLoginButton != null)
            {
                mLoginButton.removeTextChangedListener(mHasNullChecker);
            }
            if(mPasswordTextWatcher != null){
                mPassWordEditText.removeTextChangedListener(mPasswordTextWatcher);
                mPasswordTextWatcher = null;
            }
            mHasNullChecker.release();
            mHasNullChecker = null;
        }
        if(mPasswordInputBox != null){
            mPasswordInputBox.setPasswordVisibleStateChangeListener(null);
            mPasswordInputBox = null;
        }
        // The progress dialog is dismissed before LoginBusiness is released; mLoginBusiness is
        // null from here on.
        dismissProgress();
        mLoginBusiness.release();
        mLoginBusiness = null;
        super.onDestroy();
    }    
    
    @Override
    public void onSuccess(final MtopMloginServiceLoginResponseData data, boolean isLogin){
    	AliUserLogin.mLoginCaller.filterLogin(data, new NotifyFinishCaller(){

			@Override
			public void notifyPacelable(Parcelable pacelable) {
				Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
				LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
			}
    		
    	});
    }
    
    @Override
    public void onError(MtopMloginServiceLoginResponseData exception){

    }
    
    
    @Override
    public void onCheckCodeRefresh(Drawable drawable){
        if(drawable != null && mLoginCheckCodeGetter != null){
            mLoginCheckCodeGetter.setCheckCodeImg(drawable);
        }
        
        if(mLoginCheckCodeGetter != null)
        {
            mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
            mLoginCheckCodeGetter.stopAnimation();
        }
        
        if(mHasNullChecker != null){
            mHasNullChecker.validate();
        }
        
        if(mCheckCodeEditText != null){
            mCheckCodeEditText.getText().clear();
        }
    }
    
    @Override
    public void onResetCheckCode() {
        mLoginParam.checkCodeId = null;
        mLoginParam.checkCode = null;
        mLoginCheckCodeGetter.setVisibility(View.GONE);
    }
    
    @Override
    public void onRefresh(){
        TBS.Adv.ctrlClicked("Page_Login", CT.Button, "Button_refreshCode", mLoginBusiness.getTBSFrom());
        mLoginBusiness.reloadCheckCode();
    }
    
    @Override
    public void onClick(View v){
        int id = v.getId();
        if(id == R.id.loginFindPwd)
        {
        	UTControlHitBuilder builder = new UTControlHitBuilder(
                    "Page_Login3", "Page_Login3_Button-ForgetPwd");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        	
        	// Reads the selected account; this assumes mIndex is still inside listAccounts.
        	final HistoryAccount historyAccount = listAccounts.get(mIndex);
			// Without a device tokenKey the generic forgot-password flow in LoginBusiness is used.
			// With one, the available recovery options are fetched on a background thread.
			if (StringUtil.isEmpty(historyAccount.tokenKey)) {
				mLoginBusiness.toForgetPassword(mAttachedActivity);
			} else {
				BackgroundExecutor.execute(new Runnable() {
					@Override
					public void run() {
						try {
							final MtopFoundPasswordResponseData responseData = UrlFetchServiceImpl
									.getInstance().foundPassword(
											historyAccount.userId,
											historyAccount.tokenKey);
							// A null response shows the network-error toast and ends the flow.
							if (responseData == null) {
								mActivityHelper
										.toast(DataProviderFactory
												.getApplicationContext()
												.getString(R.string.network_error),
												Toast.LENGTH_SHORT);
								return;
							}
							// Builds the options on the main thread. isAdded skips everything if
							// the fragment was detached while the request was running.
							MainThreadExecutor.execute(new Runnable() {
								@Override
								public void run() {
									if (isAdded()) {
										// Maps each option's display text to its URL; the list
										// keeps the order with the phone option first.
										final Map<String, String> url = new HashMap<String, String>();
										List<String> list = new ArrayList<String>();
										if (!StringUtil.isEmpty(responseData.mobileLoginUrl)) {
											String phoneText = getResources()
													.getString(
															R.string.find_pwd_phone_hint,
															AccountUtil
																	.hideAccount(responseData.secMobile));
											url.put(phoneText,
													responseData.mobileLoginUrl);
											list.add(phoneText);
										}
										if (!StringUtil
												.isEmpty(responseData.passwordFindUrl)) {
											String findPwdText = getResources()
													.getString(
															R.string.alimember_alert_findpwd);
											url.put(findPwdText,
													responseData.passwordFindUrl);
											list.add(findPwdText);
										}
										// Both URLs present gives three items: phone text,
										// find-password text and cancel. Choosing item 0 opens the
										// mobile login URL with scene "1016", and item 1 opens the
										// find-password URL with scene "1014".
										if (list.size() > 1) {
											list.add(getResources().getString(
													R.string.confirm_cancel));
											int size = list.size();
											final String[] items = list
													.toArray(new String[size]);

											DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Cancel is recognised by comparing the item's text
													// with the cancel string, not by its position.
													if (StringUtil.equals(
															getResources().getString(R.string.confirm_cancel),
															items[which])){
														UTControlHitBuilder builder = new UTControlHitBuilder(
																"Page_Login3", "Page_Login3_Button-ForgetPwd-Cancel");
														UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
														mActivityHelper.dismissAlertDialog();
														return;
													}
													Intent webViewIntent = new Intent(
															mAttachedActivity,
															WebViewActivity.class);
													webViewIntent
															.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													webViewIntent
															.putExtra(
																	"UrlKey",
																	url.get(items[which]));
													webViewIntent
															.putExtra(
																	"UrlFromAccount",
																	true);
													HistoryAccount historyAccount = listAccounts.get(mIndex);
								                    if(historyAccount!=null){
								                    	webViewIntent.putExtra("UrlLoginId", historyAccount.userInputName);
								                    }
													// which 0 is always the phone option here, because
													// this dialog appears only when both options were
													// added.
													if (which == 0) {
														UTControlHitBuilder builder = new UTControlHitBuilder(
								                                "Page_Login3", "Page_Login3_Button-LoginByPhone");
								                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
														webViewIntent.putExtra(
																"UrlScene",
																"1016");
													} else {
														UTControlHitBuilder builder = new UTControlHitBuilder(
								                                "Page_Login3", "Page_Login3_Button-ResetPwd");
								                        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
														webViewIntent.putExtra(
																"UrlScene",
																"1014");
													}
													mAttachedActivity
															.startActivity(webViewIntent);
												}
											};
											mActivityHelper.alertList(items,
													listener, true);
										} else if (list.size() == 1) {
											Intent webViewIntent = new Intent(
													mAttachedActivity,
													WebViewActivity.class);
											webViewIntent
													.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											webViewIntent.putExtra(
													"UrlKey",
													url.get(list.get(0)));
											webViewIntent.putExtra(
													"UrlScene", "1014");
											webViewIntent.putExtra(
													"UrlFromAccount",
													true);
											mAttachedActivity
													.startActivity(webViewIntent);
										} else {
											mActivityHelper
													.toast(DataProviderFactory
															.getApplicationContext()
															.getString(
																	R.string.network_error),
															Toast.LENGTH_SHORT);
										}
									}
								}
							});
						} catch (RpcException e) {
							// Only RpcException is caught here; it goes to the shared SDK handler.
							SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
						}
					}
				});
			}
        }else if(id == R.id.loginButton)
        {
            // Stores the click time on LoginBusiness before the login starts.
            mLoginBusiness.mClickStartTime = System.currentTimeMillis();

            UTControlHitBuilder builder = new UTControlHitBuilder(
                    "Page_Login3", "Page_Login3_Button-Login");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

            // Hides the keyboard and any open alert, then logs in with the selected account and
            // the typed password.
            closeInputMethod(mLoginButton);
            dismissAlertDialog();
            loginInCurrentEnv();
        }else if(id == R.id.title_bar_back_button)
        {
        	TBS.Adv.ctrlClicked("Page_Login3", CT.Button, "Button_back", mLoginBusiness.getTBSFrom());
            closeInputMethod(mLoginButton);
            // Back finishes and notifies only when the host is a UserAccountActivity; any other
            // host ignores the back button.
            if(mAttachedActivity != null && mAttachedActivity instanceof UserAccountActivity)
            {
                ((UserAccountActivity)mAttachedActivity).finishCurrentAndNotify();
            }
            
        }else if(id == R.id.switchLogin)
        {
            UTControlHitBuilder builder = new UTControlHitBuilder(
                    "Page_Login3", "Page_Login3_Button-ChooseOtherAccountLogin");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            getUserAccountPage();
        }else if(id == R.id.title_bar_right_button){
        	UTControlHitBuilder builder = new UTControlHitBuilder(
                    "Page_Login3", "Page_Login3_Button-Help");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        	// Opens the help page in the in-app web view.
        	Intent webViewIntent = new Intent(
					mAttachedActivity, WebViewActivity.class);
            webViewIntent.putExtra("UrlKey", "https://help.example/pocket/visitorServicePortal.htm?from=n_signin_history");
            startActivity(webViewIntent);
        }
    }
    
    /**
     * Opens the login screen with an empty LoginParam and the "from_account_page" flag. CLEAR_TOP
     * with SINGLE_TOP reuses an existing UserLoginActivity on the task stack instead of stacking a
     * new one.
     */
    private void getUserAccountPage(){
    	Intent intent = new Intent(mAttachedActivity,
                UserLoginActivity.class);
		intent.putExtra("key_loginParam", new LoginParam());
        intent.putExtra("from_account_page", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    

    
    /**
     * Fills mLoginParam from the current selection and inputs, clears the registration flag when
     * the account differs from the registered one, then starts the login.
     */
    protected void loginInCurrentEnv(){
        getLoginParams(mLoginParam);
    	if(mLoginBusiness.isFromRegist && !TextUtils.equals(mLoginBusiness.registAccount, mLoginParam.loginAccount)){
    		mLoginBusiness.isFromRegist = false;
    	}
        mLoginBusiness.login(mLoginParam);
    }
    
    
    protected void getLoginParams(LoginParam loginParam){   
    	// The progress dialog is shown before any fields are read; onDestroy dismisses it.
    	showProgress(mAttachedActivity.getResources().getString(R.string.aliuser_login_ing));
    	HistoryAccount historyAccount = listAccounts.get(mIndex);
    	if(historyAccount != null){
    		loginParam.loginAccount = historyAccount.userInputName;
    		loginParam.havanaId = historyAccount.userId;
    		loginParam.deviceTokenKey = historyAccount.tokenKey;
    		loginParam.loginType = historyAccount.loginType;
    		// An alipayHid of 0 is sent as null, and any other value is boxed. For example, 0
    		// becomes null and 12 becomes Long 12.
    		loginParam.alipayHid = historyAccount.alipayHid == 0 ? null : Long.valueOf(historyAccount.alipayHid);
    	}
        loginParam.loginPassword = mPassWordEditText.getText().toString();
        // Concatenating with "" turns an empty check-code field into "" rather than null.
        loginParam.checkCode = "" + mCheckCodeEditText.getText();
        loginParam.tid = DataProviderFactory.getDataProvider().getTID();
        loginParam.isFromAccount = true;
    }
    
    @Override
    protected void initPageViews() {
        SecurityGuardManagerWraper.initPage("P_login");
        SecurityGuardManagerWraper.onControlClick("P_login", "l_user");
        SecurityGuardManagerWraper.onFocusChange(mLoginButton,"P_login", "l_login");
        SecurityGuardManagerWraper.onControlClick("P_login", "l_login");
        SecurityGuardManagerWraper.onKeyPwdDown(mPassWordEditText,"P_login", "l_pwd");
        SecurityGuardManagerWraper.onTouchScreen(mViewContainers,"P_login", "l_container");
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 257) {
            if(resultCode == 258 || resultCode == 0 || resultCode == 259){
                // Result 0, or an "action" extra of "quit", clears the token, check code and
                // password and stops.
                if((data != null && "quit".equals(data.getStringExtra("action"))) || resultCode == 0){ 
                    cleanData();
                    mPassWordEditText.setText("");
                    return;
                }else{
                    // Result 259 with data adopts the host activity's LoginParam when it has one,
                    // attaches the returned query string and logs in again.
                    if(data != null && resultCode == 259){
                        String aliusersdk_h5querystring = data.getStringExtra("aliusersdk_h5querystring");
                        if(mAttachedActivity != null && ((UserAccountActivity)mAttachedActivity).getLoginParam() != null){
                        	mLoginParam = ((UserAccountActivity)mAttachedActivity).getLoginParam();
                        }
                        mLoginParam.h5QueryString = aliusersdk_h5querystring;
                        loginInCurrentEnv();
                    }else{
                        // Otherwise, login resumes when the pending "_ap_action" is
                        // "continueLogin" or when the host UserAccountActivity holds a LoginParam.
                        // In the second case that param replaces mLoginParam before the query
                        // string is set.
                        if(mLoginParam != null && mLoginParam.externParams != null && "continueLogin".equals(mLoginParam.externParams.get("_ap_action"))){
                            mLoginParam.h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                            loginInCurrentEnv();
                        }else if(mAttachedActivity != null && mAttachedActivity instanceof UserAccountActivity && ((UserAccountActivity)mAttachedActivity).getLoginParam() != null){
                            mLoginParam = ((UserAccountActivity)mAttachedActivity).getLoginParam();
                            mLoginParam.h5QueryString = data.getStringExtra("aliusersdk_h5querystring");
                            loginInCurrentEnv();
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPwdError() {
        if(mPasswordInputBox != null){
            mPasswordInputBox.setText("");
        }
    }
    
    /**
     * Pages avatars from a list of head-image URLs; addAll replaces the whole list and refreshes
     * the pager.
     */
    public class HistoryAccountPagerAdapter extends RecyclingPagerAdapter {
		private final List<String> mList = new ArrayList<String>();
		private final Context mContext;

		public HistoryAccountPagerAdapter(Context context) {
			mContext = context;
		}

		public void addAll(List<String> items) {
			mList.clear();
			mList.addAll(items);
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup container) {
			CircleImageView imageView = null;
			
			if (convertView == null) {
				imageView = new CircleImageView(mContext);
				imageView.setTag(position);
				// The memory cache key is the MD5 of the image URL; LoadImageTask uses the same
				// key when it stores a loaded bitmap.
				Bitmap bitmap = ImageLoader.getInstance().getBitmapFromMemoryCache(MD5.getMD5(mList.get(position)));
				if(bitmap != null){
					imageView.setImageBitmap(bitmap);
				}else{
					LoadImageTask task = new LoadImageTask(imageView);
					task.mImageUrl = mList.get(position);
					task.execute(position);
					// The placeholder shows until the task's onPostExecute sets the loaded bitmap.
					imageView.setImageResource(R.drawable.aliuser_place_holder);
				}
			} else {
				imageView = (CircleImageView) convertView;
			}
			
			imageView.setOnLongClickListener(new View.OnLongClickListener() { 
                 
                 @Override 
                 public boolean onLongClick(View view) { 
                	 // The page position travels to myHandler in msg.what, which opens the
                	 // remove-account dialog for that position.
                	 Message msg = new Message();
                	 msg.what = position;
                	 myHandler.sendMessage(msg);
                     return false; 
                 } 
            }); 
			return imageView;
		}
		
	}
    
    /**
     * Loads one avatar off the main thread and sets it on the view given to the constructor. The
     * Integer parameter passed to execute is not read.
     */
    class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {
		private ImageView mImageView;
		private String mImageUrl;

		public LoadImageTask(ImageView imageView) {
			mImageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(Integer... params) {
			// mImageUrl is set on the main thread before execute, so the shared account list is not
			// read from this thread.
			Bitmap bitmap = null;
			// imageLoader is fetched lazily in case this task runs before the outer field was set.
			if(imageLoader == null){
				imageLoader = ImageLoader.getInstance();
			}
			// The cache is checked again because another task may have loaded the same URL since
			// getView looked.
			bitmap = imageLoader.getBitmapFromMemoryCache(MD5.getMD5(mImageUrl));
			if(bitmap == null){
				bitmap = loadImage(mImageUrl);
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null && mImageView != null) {
				mImageView.setImageBitmap(bitmap);
			}
		}

		/**
		 * The file name is the MD5 of the URL under the cache directory, and the download runs
		 * only when that file is missing. The file is then decoded with the value 160 and stored
		 * in the memory cache.
		 */
		private Bitmap loadImage(String path) {
			File file = new File(getImagePath(path));
			if (!file.exists()) {
				downloadImage(path);
			}

			if (path != null) {
				Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(
						file.getPath(), 160);
				if (bitmap != null) {
					imageLoader.addBitmapToMemoryCache(MD5.getMD5(path), bitmap);
					return bitmap;
				}
			}
			return null;
		}
		
		/**
		 * The storage check only writes a log line; the file always goes to the app cache
		 * directory. Connect and read time out after 5 and 15 seconds.
		 */
		private void downloadImage(String url){
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				Log.e(TAG, "monted sdcard");
	        }else{
	        	Log.e(TAG, "has no sdcard");
	        }
			HttpURLConnection conn = null;
			BufferedInputStream in = null;
		    BufferedOutputStream out = null;
		    File file = null;
		    try{
		    	conn = (HttpURLConnection)(new URL(url)).openConnection();   
		        conn.setConnectTimeout(5000);   
		        conn.setReadTimeout(15000);   
		        conn.setDoInput(true);   
		        conn.setDoOutput(false);   
		        in = new BufferedInputStream(conn.getInputStream());
		        file = new File(getImagePath(url));
		        FileOutputStream output = new FileOutputStream(file);
		    	out = new BufferedOutputStream(output);
		    	byte[] buffer = new byte[1024];
		    	int len = 0;
		    	while((len = in.read(buffer)) != -1){
		    		out.write(buffer,0,len);
		    		out.flush();
		    	}
		    	
		    }catch(Exception e){
		    	// On any failure the partly written file is deleted, so loadImage downloads it
		    	// again next time.
		    	if(file != null){
		    		file.delete();
		    	}
		    	e.printStackTrace();
		    }finally{
		        try {
			    	if(in != null){
			    		in.close();
			    	}
			    	if(out != null){
			    		out.close();
			    	}
			    	if(conn != null){
					   conn.disconnect();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}  
		    }
		    // After a successful download the file is decoded and cached here; loadImage then
		    // decodes the same file again.
		    if(file != null){
		    	Bitmap bitmap = ImageLoader.decodeSampledBitmapFromResource(
						file.getPath(), 160);
		    	if (bitmap != null) {
					imageLoader.addBitmapToMemoryCache(MD5.getMD5(url), bitmap);
				}
		    }
		}

		/**
		 * Returns the cache path for a URL, creating the HeadImages folder on first use.
		 */
		private String getImagePath(String url) {
			String location = DataProviderFactory.getApplicationContext().getCacheDir().getPath();
			location = location + "/HeadImages/";
			File file = new File(location);
			if(!file.exists()){
				file.mkdirs();
			}
			location = location + MD5.getMD5(url);
			return location;
		}
	}
	
    // Long-pressing an avatar asks whether to remove that account from the login history
    Handler myHandler = new Handler() { 
        @Override
        public void handleMessage(Message msg) { 
           // Position of the long-pressed page, which was sent as msg.what.
           final int pressed = msg.what;
           final String title = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_title);
           final String content = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_info);
           final String negative = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_cancel);
           // Cancel only closes the alert, leaving the list unchanged.
           DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mActivityHelper.dismissAlertDialog();
				}
			};
           final String positive = mAttachedActivity.getResources().getString(R.string.aliuser_account_remove_delete);
           DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UTControlHitBuilder builder = new UTControlHitBuilder(
	                        "Page_Login3", "Page_Login3_Button-DeleteUser");
	                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

	                // The account is taken out of listAccounts, passed to the wrapper for removal
	                // from saved history, and its dot is removed at the same index.
	                int index = pressed;
	                // Removal targets the long-pressed page, whose position msg.what carried.
	                SecurityGuardManagerWraper.removeHistoryAccount(listAccounts.remove(index));
					mDotsLayout.removeViewAt(index);
					if(listAccounts.size() > 0){
						// The old adapter is detached before initPageViewer builds a new one from
						// the shorter list. When no accounts remain, the host finishes and the
						// login screen opens instead.
						mViewPager.setAdapter(null);
						mPagerAdapter = null;
						initPageViewer();
					}else{
						mAttachedActivity.finish();
						getUserAccountPage();
					}
				}
			};
			mActivityHelper.alert(title, content, negative, negativeListener, positive, positiveListener);
			super.handleMessage(msg);
        } 
    }; 
    
    
}
