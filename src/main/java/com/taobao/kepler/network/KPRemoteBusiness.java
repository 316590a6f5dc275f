/*
 * Wraps an MTOP RemoteBusiness request so that it carries the active account's context and cannot
 * deliver results to a different account. build stamps a BaseRequest's extMap with the active
 * account's data, or marks the wrapper as blocked when no account is active. startRequest and
 * syncRequest then either report a synthetic FAIL_BIZ_BLOCK_REQ error or send the request once
 * AccountManager is initialised. Every callback passes through InternalListener, which compares
 * the account captured at build time with the one active now before forwarding to the caller's
 * listener. Mock, asset and cache loading skip the network and feed stored bytes back through the
 * same listener, so registeListener must be called before any request is started.
 */
package com.taobao.kepler.network;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.taobao.kepler.dal.model.Account;
import com.taobao.kepler.dal.model.AccountEntity;
import com.taobao.kepler.network.request.BaseRequest;
import com.taobao.kepler.network.request.GetwidgetdataRequest;
import com.taobao.kepler.network.request.MtopClientMudpUpdateRequest;
import com.taobao.kepler.network.response.TicketResponse;
import com.taobao.kepler.rx.rxreq.timestamp.GetTimestampRequest;
import com.taobao.kepler.ui.activity.CurrentActivityHolder;
import com.taobao.kepler.ui.view.guide.CouponComponent;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.utils.ApplicationHolder;
import com.taobao.kepler.utils.AssetUtils;
import com.taobao.kepler.utils.KLog;
import com.taobao.kepler.utils.MockConfig;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import com.taobao.kepler.productline.ProductLines;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import com.taobao.kepler.account.AccountManager;

public class KPRemoteBusiness {

    public static final String TAG = KPRemoteBusiness.class.getSimpleName();
    public static final Set<Class<? extends IMTOPDataObject>> specialRequestClasses = new HashSet<>();


    static {
        specialRequestClasses.add(GetTimestampRequest.class);
        specialRequestClasses.add(MtopClientMudpUpdateRequest.class);
    }

    public RemoteBusiness remoteBusiness;
    public InternalListener internalListener;
    /**
     * True only when build saw a BaseRequest while no account was active; startRequest and
     * syncRequest then refuse to send and report a block error instead.
     */
    public boolean needBlock;
    public String apiName;
    /**
     * Set just before a real request is sent and cleared at the start of each InternalListener
     * callback; the mock, asset and cache paths never set it.
     */
    public boolean mIsDoingReq = false;
    public String apiVersion;
    /**
     * Account that was active when build ran, possibly null; needProcess compares it with the
     * account active when the response arrives.
     */
    public Account account;
    //是否开启了公共action
    public boolean commonActionEnabled = true;

    public KPRemoteBusiness(RemoteBusiness remoteBusiness, boolean needBlock, String apiName, String apiVersion, Account account) {
        this.remoteBusiness = remoteBusiness;
        this.needBlock = needBlock;
        this.apiName = apiName;
        this.apiVersion = apiVersion;
        this.account = account;
    }

    public void cancelRequest() {
        remoteBusiness.cancelRequest();
    }

    public void disableCommonAction() {
        commonActionEnabled = false;
    }

    public void enableCommonAction() {
        commonActionEnabled = true;
    }

    /**
     * Wraps the caller's listener so that every callback from remoteBusiness passes the account
     * check first; a second call replaces the earlier wrapper. Without this call, block errors and
     * loaded responses have no one to go to.
     */
    public KPRemoteBusiness registeListener(IRemoteBaseListener listener) {
        internalListener = new InternalListener(listener);
        remoteBusiness.registeListener(internalListener);
        return this;
    }

    public static KPRemoteBusiness build(IMTOPDataObject request) {
        return build(request, null);
    }

    /**
     * Request extras are added only when the request is a BaseRequest and an account is active.
     * Any other request type keeps an empty api name and version and is never blocked.
     */
    public static KPRemoteBusiness build(IMTOPDataObject request, MethodEnum method) {

        Account active = AccountManager.getInstance().getActiveAccount();
        boolean needBlock = false;
        String api = "";
        String apiVersion = "";
        if (request instanceof BaseRequest) {
            BaseRequest br = (BaseRequest) request;
            api = br.API_NAME;
            apiVersion = br.VERSION;
            if (active != null) {
                if (br.extMap == null) {
                    br.extMap = new HashMap<String, Object>();
                }
                br.extMap.put("appVersion", AppProcessUtils.trimAppVersion());
                br.extMap.put("isSubAccount", "" + active.getIsSubAccount());
                br.extMap.put("shopGroup", "" + active.getCurShopActionType());
                br.extMap.put("custId", "" + active.getCustId());
                if (!TextUtils.isEmpty(active.getProduct())) {
                    // Product line is derived from the account's product only when that product is
                    // non-empty.
                    br.extMap.put("productLine", "" + ProductLines.mapToProductLineId(active.getProduct()));
                }
                // This runs after the account-derived value, so for a GetwidgetdataRequest the
                // request's own product line overwrites the one under the same key.
                if (request instanceof GetwidgetdataRequest) {
                    GetwidgetdataRequest getwidgetdataRequest = (GetwidgetdataRequest) request;
                    br.extMap.put("productLine", getwidgetdataRequest.getProductLine());
                }
            } else {
                // A BaseRequest built with no logged-in account is never sent; it can only produce
                // the FAIL_BIZ_BLOCK_REQ error.
                needBlock = true;
            }
        }
        RemoteBusiness rb = RemoteBusiness.build(request);
        if (method != null) {
            rb.reqMethod(method);
        }
        KPRemoteBusiness krb = new KPRemoteBusiness(rb, needBlock, api, apiVersion, active);
        return krb;
    }

    public boolean isTaskCanceled() {
        return remoteBusiness.isTaskCanceled();
    }

    public RemoteBusiness showLoginUI(boolean showLogin) {
        remoteBusiness.showLoginUI(showLogin);
        return remoteBusiness;
    }

    public KPRemoteBusiness startRequest() {
        // In mock mode the response comes from assets named after the api, and the flag is reset
        // so only the first request after enabling it is mocked; remoteBusiness is never started.
        if (MockConfig.Mock) {
            loadAssets();
            MockConfig.Mock = false;
            return this;
        }

        if (needBlock) {
            Log.e(TAG, String.format("block req, api_name=%s, api_version=%s", apiName, apiVersion));
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_NETWORK", "BLOCK");
            builder.setProperty("api_name", "" + apiName);
            builder.setProperty("api_version", "" + apiVersion);
            builder.setProperty("need_block", "" + needBlock);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            // The block error is delivered synchronously on the calling thread, and only if a
            // listener was registered beforehand.
            if (internalListener != null && internalListener.getListener() != null) {
                MtopResponse res = new MtopResponse(apiName, apiVersion, "FAIL_BIZ_BLOCK_REQ", "因当前没有登录账号请求被拦截");
                internalListener.getListener().onError(-1, res, null);
            }
        } else if (AccountManager.getInstance().isInited()) {
            mIsDoingReq = true;
            remoteBusiness.startRequest();
        }
        return this;
    }


    /**
     * Returns null both when blocked and when AccountManager is not initialised; only the blocked
     * case also notifies the listener. Unlike startRequest, mock mode is not checked here.
     */
    public MtopResponse syncRequest() {

        if (needBlock) {
            Log.e(TAG, String.format("block req, api_name=%s, api_version=%s", apiName, apiVersion));
            UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_NETWORK", "BLOCK");
            builder.setProperty("api_name", "" + apiName);
            builder.setProperty("api_version", "" + apiVersion);
            builder.setProperty("need_block", "" + needBlock);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            if (internalListener != null && internalListener.getListener() != null) {
                MtopResponse res = new MtopResponse(apiName, apiVersion, "FAIL_BIZ_BLOCK_REQ", "因当前没有登录账号请求被拦截");
                internalListener.getListener().onError(-1, res, null);
            }
        } else if (AccountManager.getInstance().isInited()) {
            mIsDoingReq = true;
            return remoteBusiness.syncRequest();
        }
        return null;
    }

    /**
     * Asset文件夹可以直查文件
     */
    public void loadAssets(final String apiname) {
        loadAssetsDelayed(apiname, 2000);
    }

    /**
     * Looks up "mtop/<apiname>" in assets and falls back to the lower-cased name. For example,
     * "mtop.Foo.Bar" tries mtop/mtop.Foo.Bar, then mtop/mtop.foo.bar. If both are missing, a
     * response with null bytes is still scheduled.
     */
    public final void loadAssetsDelayed(final String apiname, int delayed) {
        final MtopResponse res = new MtopResponse();
        byte[] data = AssetUtils.readAssets(ApplicationHolder.getApplication(), "mtop" + File.separator + apiname);
        if (data == null) {
            String apiLow = apiname.toLowerCase();
            data = AssetUtils.readAssets(ApplicationHolder.getApplication(), "mtop" + File.separator + apiLow);
        }
        res.setBytedata(data);
        // The handler is bound to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(BusinessResponseTask.create(this, res), delayed);
    }

    /**
     * A stored response goes through internalListener as a success, so it still faces the account
     * check and the coupon parsing; without a registered listener it is dropped.
     */
    void dispatchResponse(MtopResponse res) {
        if (internalListener != null) {
            internalListener.onSuccess(0, res, null, null);
        }
    }

    /**
     * 自动查找请求的APIName文件
     */
    public void loadAssets() {
        // The api name comes from the underlying mtop request rather than the apiName field, so
        // non-BaseRequest requests also resolve to an asset file.
        String apiName = remoteBusiness.request.getApiName();
        loadAssets(apiName);
    }

    /**
     * Takes a file path; an existing file is delivered as a success after a fixed 2000 ms.
     * Otherwise a real request is started, which may itself be mocked or blocked.
     */
    public void loadCache(String fileName) {
        final File file = new File(fileName);
        if (file.exists()) {
            final MtopResponse res = new MtopResponse();
            res.setBytedata(AssetUtils.getData(file.getAbsolutePath()));
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (internalListener != null) {
                        internalListener.onSuccess(0, res, null, null);
                    }
                }
            }, 2000);
        } else {
            startRequest();
        }
    }


    /**
     * Non-static inner class: it reads and writes the enclosing wrapper's apiName, apiVersion,
     * account and mIsDoingReq.
     */
    public class InternalListener implements IRemoteBaseListener {
        private static final String TAG = "KPRB.InternalListener";
        private final IRemoteBaseListener mListener;

        public InternalListener(IRemoteBaseListener listener) {
            mListener = listener;
        }

        /**
         * True only when both accounts exist, the active one has non-null userId and custId, and
         * both ids equal the captured account's. If the user switches accounts before the response
         * arrives, the custIds differ, so the result is false and a BLOCK event is tracked with
         * both id pairs. A null captured account always yields false.
         */
        private boolean needProcess() {
            AccountEntity activeAccount = AccountManager.getInstance().getActiveAccount();
            if (activeAccount != null && account != null && activeAccount.getUserId() != null && activeAccount.getCustId() != null
                    && activeAccount.getUserId().equals(account.getUserId()) && activeAccount.getCustId().equals(account.getCustId())) {
                return true;
            } else {
                Log.e(TAG, String.format("block callback, api_name=%s, api_version=%s", apiName, apiVersion));
                UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("Page_NETWORK", "BLOCK");
                builder.setProperty("api_name", "" + apiName);
                builder.setProperty("api_version", "" + apiVersion);
                builder.setProperty("active_account_userId", activeAccount == null ? "" : "" + activeAccount.getUserId());
                builder.setProperty("account_userId", account == null ? "" : "" + account.getUserId());
                builder.setProperty("active_account_custId", activeAccount == null ? "" : "" + activeAccount.getCustId());
                builder.setProperty("account_custId", account == null ? "" : "" + account.getCustId());
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                return false;
            }
        }

        @Override
        public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            try {
                // Cleared before the account check so that blocked callbacks also end the
                // in-flight state.
                mIsDoingReq = false;
                if (!needProcess()) {
                    Log.e(TAG, "block callback: onSuccess");
                    if (mListener != null) {
                        MtopResponse res = new MtopResponse(apiName, apiVersion, "FAIL_BIZ_BLOCK_CB", "因当前没有登录账号或者当前账号与请求发起账号不匹配回调被拦截");
                        // A blocked success reaches the caller as onError carrying
                        // FAIL_BIZ_BLOCK_CB; the real response is discarded.
                        mListener.onError(i, res, o);
                    }
                    return;
                }

                if (mListener != null) {
                    mListener.onSuccess(i, mtopResponse, baseOutDo, o);

                    // a response carrying a coupon ticket shows it over the current screen
                    TicketResponse ticketResponse = (TicketResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),TicketResponse.class);
                    if(ticketResponse != null && ticketResponse.getData() != null && !TextUtils.isEmpty(ticketResponse.getData().ticketStr)
                            && CurrentActivityHolder.getInstance().getCurrentActivity() != null){

                        Activity currentAcitivity = CurrentActivityHolder.getInstance().getCurrentActivity();
                        KeplerUtWidget.utWidget(currentAcitivity,"QuanPush","apiName",ticketResponse.getApi());

                        ViewGroup parent = (ViewGroup) currentAcitivity.findViewById(android.R.id.content);
                        GuideBuilder builder = new GuideBuilder();
                        // The guide covers the activity's content view with a whole-screen mask at
                        // alpha 150, ignores outside touches and dismisses itself.
                        builder.setTargetView(parent)
                                .setAlpha(150)
                                .setMaskEntireScreen(true)
                                .setOutsideTouchable(false)
                                .setAutoDismiss(true);
                        CouponComponent couponComponent = new CouponComponent(currentAcitivity);
                        couponComponent.content.setText(ticketResponse.getData().ticketStr);
                        builder.addComponent(couponComponent);
                        Guide guide = builder.createGuide();
                        guide.setShouldCheckLocInWindow(true);
                        guide.show(currentAcitivity);
                    }
                }
            } catch (Exception e) {
                // Logs through the outer wrapper, then reports the original response as an error.
                handleException(KPRemoteBusiness.this, e);
                if (mListener != null) {
                    mListener.onError(i, mtopResponse, o);
                }
            }
        }

        @Override
        public void onError(int i, MtopResponse mtopResponse, Object o) {
            try {
                mIsDoingReq = false;
                if (!needProcess()) {
                    Log.e(TAG, "block callback: onError");
                    if (mListener != null) {
                        MtopResponse res = new MtopResponse(apiName, apiVersion, "FAIL_BIZ_BLOCK_CB", "因当前没有登录账号或者当前账号与请求发起账号不匹配回调被拦截");
                        mListener.onError(i, res, o);
                    }
                    return;
                }

                // On a permission failure the caller gets the error first, then a local broadcast
                // carries the active user id. The broadcast is sent only while an account is
                // active, and the return skips the remaining handling.
                if (TextUtils.equals(mtopResponse.getRetCode(), "FAIL_BIZ_PERMISSION")) {
                    if (mListener != null)
                        mListener.onError(i, mtopResponse, o);
                    Intent insufficientPermission = new Intent("account.insufficient.permission");
                    if (AccountManager.getInstance().getActiveAccount() != null) {
                        insufficientPermission.putExtra("userid", AccountManager.getInstance().getActiveAccount().getUserId());
                        LocalBroadcastManager.getInstance(ApplicationHolder.getApplication()).sendBroadcast(insufficientPermission);
                    }
                    return;
                }
                // With common action disabled, the error goes straight to the caller. With a null
                // listener, control falls through to the same null-guarded forward below.
                if (!isCommonActionEnabled(KPRemoteBusiness.this) && mListener != null) {
                    mListener.onError(i, mtopResponse, o);
                    return;
                }

                String.format("onError: %s, %s", mtopResponse.getRetCode() + "", mtopResponse.getRetMsg());

                if (mListener != null) {
                    mListener.onError(i, mtopResponse, o);
                }
            } catch (Exception e) {
                handleException(KPRemoteBusiness.this, e);
            }
        }

        @Override
        public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            try {
                mIsDoingReq = false;
                // A blocked system error reaches the caller as onError, not onSystemError.
                if (!needProcess()) {
                    Log.e(TAG, "block callback: onSystemError");
                    if (mListener != null) {
                        MtopResponse res = new MtopResponse(apiName, apiVersion, "FAIL_BIZ_BLOCK_CB", "因当前没有登录账号或者当前账号与请求发起账号不匹配回调被拦截");
                        mListener.onError(i, res, o);
                    }
                    return;
                }

                if (!isCommonActionEnabled(KPRemoteBusiness.this) && mListener != null) {
                    mListener.onSystemError(i, mtopResponse, o);
                    return;
                }

                String.format("onSystemError: %s, %s", mtopResponse.getRetCode() + "", mtopResponse.getRetMsg());

                if (mListener != null) {
                    mListener.onSystemError(i, mtopResponse, o);
                }
            } catch (Exception e) {
                handleException(KPRemoteBusiness.this, e);
            }
        }

        public IRemoteBaseListener getListener() {
            return mListener;
        }
    }

    /**
     * Writes the stack trace both to standard error and to KLog.
     */
    public final void printException(Exception e) {
        e.printStackTrace();
        KLog.exStackTrace(e);
    }

    /**
     * Static helpers that expose the wrapper's state; InternalListener uses handleException and
     * isCommonActionEnabled from its callbacks.
     */
    public static void handleException(KPRemoteBusiness krb, Exception e) {
        krb.printException(e);
    }

    public static boolean isCommonActionEnabled(KPRemoteBusiness krb) {
        return krb.commonActionEnabled;
    }

    public static InternalListener getInternalListener(KPRemoteBusiness krb) {
        return krb.internalListener;
    }

    public static Account getAccount(KPRemoteBusiness krb) {
        return krb.account;
    }

    public static String getApiName(KPRemoteBusiness krb) {
        return krb.apiName;
    }

    public static String getApiVersion(KPRemoteBusiness krb) {
        return krb.apiVersion;
    }


}
