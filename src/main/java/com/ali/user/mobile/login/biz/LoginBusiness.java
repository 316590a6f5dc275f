/*
 * Runs a login request on a background AsyncTask, then routes the server response by its
 * actionType to success callbacks, an H5 verification page, dialogs, toasts or a check-code image
 * reload. login() stores the LoginParam and calls unifyLogin off the main thread. It then copies
 * the returned scene, token and extMap back into mLoginParam, hands that param to the attached
 * login or account screen, and passes the response through loginFilter and filter. The shared
 * mLoginParam and mCheckCodeUrl fields link the steps: filter records the check-code URL and id
 * that reloadCheckCode and the next login use. Forgot-password and registration helpers fetch URLs
 * in the background and open WebViewActivity or the register activity, while toasts, progress and
 * dialogs go through mAttachedActivity and are skipped once release() clears it.
 */
package com.ali.user.mobile.login.biz;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.filter.LoginFilter;
import com.ali.user.mobile.login.filter.LoginResultFilter;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.login.ui.UserAccountActivity;
import com.ali.user.mobile.login.ui.UserLoginActivity;
import com.ali.user.mobile.register.param.RegistParam;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.url.service.impl.UrlFetchServiceImpl;
import com.ali.user.mobile.utils.DrawableUtil;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.ali.user.mobile.utils.StringUtil;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 登录业务处理类
 *
 */
public class LoginBusiness implements ILoginBusiness,LoginFilter{
    protected static final String TAG = "login.LoginBusiness";
    /**
     * Static, so the cached referer is shared by every instance; getApiRefer rewrites it on each
     * call.
     */
    private static String apiRefer;
    
    /**
     * Set only by the CHECKCODE branch of filter and read by reloadCheckCode; it becomes null when
     * that response carries no return data.
     */
    String mCheckCodeUrl;
    /**
     * Starts as an empty param so filter and the find-password handlers have an object even before
     * login runs; login replaces it with any non-null argument and then writes server results into
     * it.
     */
    LoginParam mLoginParam = new LoginParam();
    /**
     * Receives every result callback; each use is null-checked, so a null filter simply drops
     * them.
     */
    LoginResultFilter mLoginResultFilter;
    Object mLock = new Object();
    /**
     * Cleared by release(); checkCancel treats null as the signal to cancel background work, and
     * the toast, progress and dialog helpers then do nothing.
     */
    BaseFragmentActivity mAttachedActivity;
    public boolean isFromRegist;
    /**
     * When positive, filter reports the time from this value to the response as a click duration,
     * e.g. set at 1000 and answered at 1800 gives 800 ms.
     */
    public long mClickStartTime;
    /**
     * Read by getTBSFrom only while utFromRegist is true, to tell an email registration from a
     * mobile one.
     */
    public String registAccount;
    public boolean utFromRegist;
    
    /**
     * @param attachedActivity 处理/显示需要Activity支持时使用
     */
    public LoginBusiness(BaseFragmentActivity attachedActivity, LoginResultFilter loginResultFilter) {
        mAttachedActivity = attachedActivity;
        mLoginResultFilter = loginResultFilter;
    }
    
    public void release(){
        // Only the activity reference is dropped; mLoginResultFilter stays, so tasks that finish
        // later can still reach their callbacks.
        mAttachedActivity = null;
    }
    
    @Override
    public void reloadCheckCode() {
        // Loads the check-code image off the main thread and passes the result, which may be null,
        // to onCheckCodeRefresh on the main thread.
        new AsyncTask<Void, Void, Drawable>() {

            @Override
            protected Drawable doInBackground(Void... params) {
                // Once the activity is released the task cancels itself; a cancelled AsyncTask
                // calls onCancelled instead of onPostExecute, so no refresh is delivered.
                if(checkCancel(this)){
                    return null;
                }
                return DrawableUtil.getDrawableFromUrl(mCheckCodeUrl);
            }

            protected void onPostExecute(Drawable result) {
                if(mLoginResultFilter != null){
                    mLoginResultFilter.onCheckCodeRefresh(result);
                }
            }
        }.execute();
    }
    
    public String getTBSFrom() {
        String from = UTLoginFromEnum.login.name();
        if (utFromRegist) {
            if(!TextUtils.isEmpty(registAccount) && TextUtils.indexOf(registAccount,"@") > 0){
                from = UTLoginFromEnum.emailReg.name();
            }else{
                from = UTLoginFromEnum.mobileReg.name();
            }
        }

        return from;
    }

    /**
     * Returns true when the login counts as failed and false only for actionType SUCCESS.
     * loginFilter relies on this value to choose the failure path in login's onPostExecute.
     */
    @Override
    public boolean filter(MtopMloginServiceLoginResponseData response) {
    	String from = getTBSFrom();
        if (mClickStartTime > 0) {
            // Duration is now minus the click time in milliseconds.
            TBS.Ext.commitEvent("Page_Login", 65178, "onClick", System.currentTimeMillis()
                - mClickStartTime, "", "");
        }
        // Analytics errors are caught and printed so they cannot stop result handling.
        try {
            Properties prop = new Properties();
            if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
                prop.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
            }
            prop.setProperty("from", from);
            TBS.Ext.commitEventEnd("Event_LoginCost", prop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    	// A null response is a failure; onError receives null and the rest of the routing is
    	// skipped.
    	if(response == null){
            if(mLoginResultFilter != null){
                mLoginResultFilter.onError(response);
            }
            return true;
        }
        
        String type = response.actionType;
        if(Debuggable.isDebug()){
            AliUserLog.d(TAG, "actionType="+type+", msg="+response.message);
        }
        
        // Without an actionType the response cannot be routed, so only a non-blank message is
        // toasted before reporting the error.
        if(type == null){
            if(response.message != null && !"".equals(response.message.trim())){
                toast(response.message, Toast.LENGTH_SHORT);
            }
            if(mLoginResultFilter != null){
                mLoginResultFilter.onError(response);
            }
            return true;
        }
        
        LoginReturnData returnData = response.returnValue;
        // The only path that returns false: it records a success alarm, calls onSuccess with
        // isFromRegist, and skips the onError call at the end.
        if("SUCCESS".equals(type)){
            AppMonitor.Alarm.commitSuccess("Page_Login", "login");
            if(mLoginResultFilter != null){
                mLoginResultFilter.onSuccess(response,isFromRegist);
            }
            return false;
        }else{
            // Every non-success actionType is recorded as a failed LoginResult hit and an
            // AppMonitor failure carrying the response code, and an empty string stands in for a
            // null message.
            try {
                // 登录失败UT统计
                UTHitBuilders.UTCustomHitBuilder hitBuilder = new UTHitBuilders.UTCustomHitBuilder(
                    "LoginResult");
                hitBuilder.setProperty("is_success", "F");
                hitBuilder.setProperty("type",
                    String.valueOf(response.code));
                hitBuilder.setEventPage("Page_Login1");
                UTAnalytics.getInstance().getDefaultTracker()
                    .send(hitBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMonitor.Alarm.commitFail("Page_Login", "login", String.valueOf(response.code), response.message==null?"":response.message);

            // H5 opens WebViewActivity for a result with request code 257, carrying the URL,
            // whether the login came from the account page, the login id to show, login type and
            // scene. Without an activity, return data or URL it only toasts the message.
            if("H5".equals(type)){
                if(mAttachedActivity != null && returnData != null && !TextUtils.isEmpty(returnData.h5Url)){
                    String url = returnData.h5Url;
                    Intent intent = new Intent(mAttachedActivity,WebViewActivity.class);
                    intent.putExtra("UrlKey", url);
                    intent.putExtra("UrlFromAccount", mLoginParam.isFromAccount);
                    // The server's showLoginId wins; the account the user typed is the fallback.
                    if(returnData.showLoginId != null){
                        intent.putExtra("UrlLoginId", returnData.showLoginId);
                    }else{
                        intent.putExtra("UrlLoginId", mLoginParam.loginAccount);
                    }
                    intent.putExtra("UrlLoginType", mLoginParam.loginType);
                    if (Debuggable.isDebug()){
                        Log.e(TAG,"showLoginId = " + returnData.showLoginId);
                    }
                    intent.putExtra("UrlScene", returnData.scene);
                    mAttachedActivity.startActivityForResult(intent, 257);
                }else{
                    toast(response.message, Toast.LENGTH_SHORT);
                }
            }else if("TOAST".equals(type)){
                if(mAttachedActivity != null){
                    String confirmFindPwdText = null;
                    DialogInterface.OnClickListener confirmFindPwdListener = null;
                    // 只有登录失败提示信息（xx账号 - 密码错误 - (**)为密码错误）出现时，
                    // 才会出现找回密码文本及其对应的findpwd链接
                    if(response != null &&
                        !TextUtils.isEmpty(response.codeGroup) &&
                        mLoginParam != null &&
                        !TextUtils.isEmpty(mLoginParam.loginType) &&
                        StringUtil.equals("pwdError",response.codeGroup) &&
                        !StringUtil.equals(LoginType.ALIPAY_ACCOUNT.getType(), mLoginParam.loginType)){
                        confirmFindPwdText = mAttachedActivity.getResources().getString(R.string.alimember_alert_findpwd);
                        confirmFindPwdListener = new DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The analytics page name depends on whether the login started
                                // from the account page.
                                if(mLoginParam.isFromAccount){
                                    UTHitBuilders.UTControlHitBuilder hitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login3","Page_Login3_Button-Alert-ResetPwd");
                                    UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                                }else{
                                    UTHitBuilders.UTControlHitBuilder hitBuilder = new UTHitBuilders.UTControlHitBuilder("Page_Login1","Page_Login1_Button-Alert-ResetPwd");
                                    UTAnalytics.getInstance().getDefaultTracker().send(hitBuilder.build());
                                }
                                
                                // From the account page the URL is looked up by havanaId and
                                // device token, otherwise by the typed login account.
                                if(!mLoginParam.isFromAccount){
                                    fetchUrlAndToWebView(mAttachedActivity, mLoginParam.loginAccount);
                                }else{
                                    fetchAccountFindPWD(mAttachedActivity);
                                }
                                dismissAlertDialog();
                            }
                        };
                    }
                    // This button dismisses the dialog and notifies onPwdError.
                    String confirmCancelText = mAttachedActivity.getResources().getString(R.string.find_pwd_confirm);
                    alert("", response.message, response.code, confirmFindPwdText, confirmFindPwdListener, confirmCancelText, 
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissAlertDialog();
                                if(mLoginResultFilter != null){
                                    mLoginResultFilter.onPwdError();
                                }
                            }
                        });
                }
                // The check code is reset after a TOAST even when no dialog could be shown.
                if(mLoginResultFilter != null){
                    mLoginResultFilter.onResetCheckCode();
                }
            }else if("ALERT".equals(type)){
                // ALERT resets the check code and shows the message with a single agree button
                // that only dismisses the dialog.
                if(mLoginResultFilter != null){
                    mLoginResultFilter.onResetCheckCode();
                }
                if(mAttachedActivity != null){
                    alert("",response.message, response.code, mAttachedActivity.getResources().getString(R.string.alimember_alert_agree), 
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismissAlertDialog();
                            }
                        },null,null);
                }
            }else if("CHECKCODE".equals(type)){
                // The id keeps its earlier value when no return data came, while the URL becomes
                // null. With a URL the image is fetched again and the message toasted; without one
                // the filter is asked to reset its check-code view.
                mCheckCodeUrl = returnData != null ? returnData.checkCodeUrl : null;
                mLoginParam.checkCodeId = returnData != null ? returnData.checkCodeId : mLoginParam.checkCodeId;
                if(!TextUtils.isEmpty(mCheckCodeUrl)){
                    reloadCheckCode();
                    toast(response.message,Toast.LENGTH_SHORT);
                }else{
                    if(mLoginResultFilter != null){
                        mLoginResultFilter.onResetCheckCode();
                    }
                }
            }else{
                // Any other actionType only toasts the message.
                toast(response.message,Toast.LENGTH_SHORT);
            }
        }
        // Every failure branch falls through to onError and returns true.
        if(mLoginResultFilter != null){
        	mLoginResultFilter.onError(response);
        }
        return true;
    }

    /**
     * Only a non-null argument replaces mLoginParam, so login(null) sends the previous param
     * again, including any token or check-code id kept from the last response.
     */
    @Override
    public void login(final LoginParam loginParam) {
		if (loginParam != null) {
			mLoginParam = loginParam;
		}
        new AsyncTask<Void, Void, MtopMloginServiceLoginResponseData>(){
            @Override
            protected MtopMloginServiceLoginResponseData doInBackground(Void... params) {
                // A released activity stops the request; after cancel, onPostExecute is not
                // invoked.
                if(checkCancel(this)){
                    dismissProgress();
                    return null;
                }
                try {
                	// externParams is created lazily so the apiReferer entry can be added; this
                	// writes into the caller's LoginParam, since mLoginParam holds that same
                	// object.
                	if (mLoginParam.externParams == null) {
                        mLoginParam.externParams = new HashMap<String,String>();
                    }
                	
                	mLoginParam.externParams.put("apiReferer", getApiRefer());
                    // Exceptions thrown here are caught below and turn into a null result.
                    MtopMloginServiceLoginResponseData response = unifyLogin(mLoginParam);
                    return response;
                }catch (RpcException e){
                	try {
                		Properties prop = new Properties();
                    	prop.setProperty("username", mLoginParam.loginAccount);
						prop.setProperty("errorCode", String.valueOf(e.getCode()));
						prop.setProperty("target", "RPCException");
                		if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
                            prop.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
                    	}
						prop.setProperty("from", getTBSFrom());
						TBS.Ext.commitEvent("Event_LoginFail", prop);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
            		SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
                } catch (Exception rpe) {
                	SDKExceptionHelper.getInstance().rpcExceptionHandler(rpe);
                }
                return null;
            }
            
            @Override
            protected void onPostExecute(MtopMloginServiceLoginResponseData result) {
            	try {
	                // A null result broadcasts FAIL and hides progress without calling filter or
	                // failLogin.
	                if(result == null){
	                    sendBroadCast(new Intent("com.ali.user.sdk.login.FAIL"));
	                    dismissProgress();
	                }else{
	                    LoginReturnData loginReturnData = result.returnValue;
	                    // The returned scene and token are kept in the param, so the next call of
	                    // unifyLogin uses loginByToken while the token is non-null; the register,
	                    // found-password and H5 query fields are reset.
	                    if(loginReturnData != null){
	                        mLoginParam.scene = loginReturnData.scene;
	                        mLoginParam.token = loginReturnData.token;
	                        mLoginParam.isFromRegister = false;
	                        mLoginParam.isFoundPassword = false;
	                        mLoginParam.h5QueryString = null;
	                        // When extMap is returned, externParams ends up holding its entries:
	                        // with no existing map the returned map itself is used, otherwise its
	                        // entries are copied into a new HashMap.
	                        if (loginReturnData.extMap != null) {
	                            if (mLoginParam.externParams == null) {
	                                //如果登录参数的扩展参数为null,那么直接用接口返回的覆盖即可
	                                mLoginParam.externParams = loginReturnData.extMap;
	                            } else {
	                                mLoginParam.externParams = new HashMap<String, String>();
	                                for (Map.Entry<String, String> item : loginReturnData.extMap.entrySet()) {
	                                    mLoginParam.externParams.put(item.getKey(), item.getValue());
	                                }
	                            }
	                        }
	                    }else{
	                        // Without return data, scene, token and extra params are cleared, so
	                        // the next login goes through the gateway call in unifyLogin.
	                        mLoginParam.scene = null;
	                        mLoginParam.token = null;
	                        mLoginParam.isFromRegister = false;
	                        mLoginParam.h5QueryString = null;
	                        mLoginParam.externParams = null;
	                    }
	                    
	                    // The updated param is pushed to whichever login screen is attached, and
	                    // other activity types get nothing.
	                    if(mAttachedActivity instanceof UserLoginActivity){
	                        ((UserLoginActivity)mAttachedActivity).setLoginParam(mLoginParam);
	                    }else if(mAttachedActivity instanceof UserAccountActivity){
	                        ((UserAccountActivity)mAttachedActivity).setLoginParam(mLoginParam);
	                    }
	                    
	                    if(Debuggable.isDebug()){
	                        AliUserLog.d(TAG,result.message);
	                    }
	                    
	                    // On failure progress is hidden, mLoginCaller is told, and FAIL is
	                    // broadcast locally; on success notifySuccessPost runs.
	                    boolean isFail = loginFilter(result);
	                    if(!isFail){
	                        notifySuccessPost();
	                    }else{
	                    	dismissProgress();
	                    	AliUserLogin.mLoginCaller.failLogin();
	                    	Intent intent = new Intent("com.ali.user.sdk.login.FAIL");
	                    	LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
	                    }
	                }
            	} catch (RpcException rpce) {
            		// An RpcException raised while handling the response is logged like a
            		// background failure, then progress is hidden and FAIL broadcast before the
            		// SDK handler runs.
            		try {
                		Properties prop = new Properties();
                    	prop.setProperty("username", mLoginParam.loginAccount);
						prop.setProperty("errorCode", String.valueOf(rpce.getCode()));
						if(!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())){
	                        prop.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
	                    }
						prop.setProperty("from", getTBSFrom());
						TBS.Ext.commitEvent("Event_LoginFail", prop);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
        			dismissProgress();
        			sendBroadCast(new Intent("com.ali.user.sdk.login.FAIL"));
            		SDKExceptionHelper.getInstance().rpcExceptionHandler(rpce);
            	}
            }
            
        }.execute();
    }

    private void notifySuccessPost(){
    }
    
    /**
     * Returns true when the activity is gone; the given task is then cancelled with interruption
     * unless it already is, and the caller should stop. Throwables from cancel are printed and
     * ignored.
     */
    private boolean checkCancel(AsyncTask<?,?,?> AsyncTask){
        if(mAttachedActivity == null){
            try{
            	if (AsyncTask != null && !AsyncTask.isCancelled()) {
            		AsyncTask.cancel(true);
                }
            }catch(Throwable E){
                E.printStackTrace();
            }
            return true;
        }
        return false;
    }
    
    /**
     * Defaults to failure. A null response raises an RpcException through the SDK handler only
     * when an activity is available to supply the message text.
     */
    private boolean loginFilter(MtopMloginServiceLoginResponseData response){
        boolean isFail = true;
        if(response == null){
            if(mAttachedActivity != null){
            	SDKExceptionHelper.getInstance().rpcExceptionHandler(new RpcException(mAttachedActivity.getResources().getString(R.string.aliuser_login_exception)));
            }
        }else{
            isFail = filter(response);
        }
        return isFail;
    }
    
    /**
     * 忘记密码处理
     * @param context
     */
    @Override
    public void toForgetPassword(Context context, String loginName) {
    	// The progress shown here is dismissed by fetchUrlAndToWebView's onPostExecute on both its
    	// null and non-null paths.
    	showProgress("");
        fetchUrlAndToWebView(context,loginName);
    }
    
    /**
     * 忘记密码处理
     * @param context
     */
    @Override
    public void toForgetPassword(Context context) {
        // A null login name is passed on to the URL lookup unchanged.
        toForgetPassword(context,null);
    }
    
    /**
     * Looks up the account find-password URL by havanaId and deviceTokenKey. Errors are printed
     * and treated as a null response, which shows nothing. A URL opens WebViewActivity with scene
     * "1014"; a response without one toasts its message.
     */
    public void  fetchAccountFindPWD(final Context context){
        new AsyncTask<Void, Void, MtopFoundPasswordResponseData>(){
            @Override
            protected MtopFoundPasswordResponseData doInBackground(Void... params) {
                MtopFoundPasswordResponseData findPWDUrlResponse = null;
                try {
                    findPWDUrlResponse = UrlFetchServiceImpl.getInstance().foundPassword(mLoginParam.havanaId, mLoginParam.deviceTokenKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return findPWDUrlResponse;
            }
            
            @Override
            protected void onPostExecute(MtopFoundPasswordResponseData response) {
                if(response != null) {
                    if(response.passwordFindUrl != null){
                        Context theContext = context;
                        // Falls back to the application context when none was given; if that is
                        // also null nothing is started.
                        if (theContext == null) {
                            theContext = DataProviderFactory.getApplicationContext();
                        }
                        if (theContext != null) {
                            Intent intent = new Intent(theContext,WebViewActivity.class);
                            // The new-task flag is always added here, whatever kind of context
                            // starts the page.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("UrlKey", response.passwordFindUrl);
                            intent.putExtra("UrlFromAccount", true);
                            intent.putExtra("UrlScene", "1014");

                            theContext.startActivity(intent);
                        }
                    }else{
                        toast(response.message, Toast.LENGTH_SHORT);
                    }
                }
            }
        }.execute();
    }
    
    /**
     * Fetches the "foundpassword" H5 URL for the login name, which may be null, and opens it in
     * WebViewActivity, toasting the error message when no URL comes back.
     */
    public void fetchUrlAndToWebView(final Context context,final String loginName){
    	new AsyncTask<Void, Void, MtopAccountCenterUrlResponseData>(){
            @Override
            protected MtopAccountCenterUrlResponseData doInBackground(Void... params) {
            	if(checkCancel(this)){
	            	return null;
	            }
            	
            	MtopAccountCenterUrlResponseData findPWDUrlResponse = null;
                try {
                    findPWDUrlResponse = UrlFetchServiceImpl.getInstance().foundH5urls("foundpassword", loginName);
                }catch (RpcException rpce){
                	SDKExceptionHelper.getInstance().rpcExceptionHandler(rpce);
                	return null;
                }
                return findPWDUrlResponse;
            }

            protected void onPostExecute(MtopAccountCenterUrlResponseData response) {
            	if(response == null){
            		dismissProgress();
            	}else{
            		try {
		                if (response.h5Url != null) {
		                    Context theContext = context;
		                    if (theContext == null) {
		                        theContext = DataProviderFactory.getApplicationContext();
		                    }
		                    Intent intent = new Intent(theContext,WebViewActivity.class);
		                    // Starting an activity from a non-Activity context, such as the
		                    // application context fallback, requires FLAG_ACTIVITY_NEW_TASK.
		                    if (!(theContext instanceof Activity)) {
		                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                    }
		                    intent.putExtra("UrlFromAccount", mLoginParam.isFromAccount);
		                    intent.putExtra("UrlKey", response.h5Url);
		                    theContext.startActivity(intent);
		                }else{
		                    toast(response.errorMesssage, Toast.LENGTH_SHORT);
		                }
            		} catch (Exception e) {
            			// Failures while starting the page go to the SDK handler, and the finally
            			// block hides progress on every branch.
            			SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
            		} finally {
            			dismissProgress();
            		}
            	}
            }
        }.execute();
    }
    
    /**
     * A token left in the param by a previous response selects token login; otherwise the gateway
     * login is used. Protected so subclasses can change how the request is made.
     */
    protected MtopMloginServiceLoginResponseData unifyLogin(LoginParam params){
    	return params.token != null ? UserLoginServiceImpl.getInstance().loginByToken(params) 
    			: UserLoginServiceImpl.getInstance().unifyLoginWithTaobaoGW(params);
    }
    
    /**
     * 执行注册
     */
    @Override
    public void toRegist(Context context, RegistParam param){
        // Falls back to the application context, which then needs the new-task flag; the register
        // param is attached only when non-null.
        if(context == null){
            context = DataProviderFactory.getApplicationContext();
        }
        Intent intent = new Intent(context,AliUserRegisterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(param != null){
            intent.putExtra("registParam", param);
        }
        context.startActivity(intent);
    }
    
    protected void sendBroadCast(Intent intent){
        // The broadcast stays inside the app process; the returned flag, true when some receiver
        // matched, is only used for the debug log.
        boolean result = LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
        if(Debuggable.isDebug()){
            // currentStep may be absent, in which case null is logged.
            String step = intent.getStringExtra("currentStep");
            AliUserLog.d(TAG,"send BIZ_NOTIFY_LOGIN:step="+step+",sendResult="+result);
        }
    }
    
    /**
     * Like the other UI helpers below, this does nothing once the activity has been released.
     */
    protected void toast(String message, int duration){
        if(mAttachedActivity != null){
            mAttachedActivity.toast(message, duration);
        }
    }
    
    protected void showProgress(String message){
        if(mAttachedActivity != null){
            mAttachedActivity.showProgress(message);
        }
    }
    
    protected void dismissProgress(){
        if(mAttachedActivity != null){
            mAttachedActivity.dismissProgressDialog();
        }
    }
    
    protected void dismissAlertDialog(){
        if(mAttachedActivity != null){
            mAttachedActivity.dismissAlertDialog();
        }
    }
    
    /**
     * Forwards the title, message, buttons and listeners to the attached activity's alert; nothing
     * is shown without an activity.
     */
    protected void alert(String title, String message, int code, String confirmText, DialogInterface.OnClickListener confirmListener, 
            String cancelText, DialogInterface.OnClickListener cancelListener){
        if(mAttachedActivity != null){
            mAttachedActivity.alert(title, message, confirmText, confirmListener, cancelText, cancelListener);
        }
    }
    
    public static String getApiRefer() {
    	// An empty cached value becomes "No Event Trace". When an application context exists, the
    	// eventTrace entry of the "userinfo" preferences, opened in multi-process mode, takes
    	// priority, and the current value serves as its default.
    	apiRefer = TextUtils.isEmpty(apiRefer) ? "No Event Trace" : apiRefer;
    	if(DataProviderFactory.getApplicationContext() != null){
    		apiRefer = DataProviderFactory.getApplicationContext()
                    .getSharedPreferences("userinfo", Context.MODE_MULTI_PROCESS)
                    .getString("eventTrace", apiRefer);
    	}
        return apiRefer;
    }
}
