/*
 * Supplies the permission framework's dialogs for mini apps: a system alert for local permissions,
 * a notice dialog that never appears and answers as if declined, and a bottom-sheet dialog for
 * granting open-API scopes. The framework calls setContent and the listener setters on
 * OpenAuthDialog and then show(), which builds the view on the UI executor. Confirming or
 * declining reports through those listeners and records declined scopes in ScopeFailureStore and
 * in per-scope storage keys, while tracking events go to the monitor proxy. showAuthDescDialog is
 * the full-screen viewer for agreement pages, opened from the scope dialog's agreement text, and
 * error tip requests are ignored.
 */
package com.alibaba.triver.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.AuthDialogProxy;
import com.alibaba.ariver.permission.model.AuthProtocol;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.extensions.adapter.AuthScopeEntity;
import com.alibaba.triver.extensions.adapter.SingleAuthAdapter;
import com.alibaba.triver.kit.api.proxy.IAuthUIProxy;
import com.alibaba.triver.kit.api.proxy.IDarkModeProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import res.LayoutRes;
import app.res.IdRes2;
import app.res.StringRes2;
import res.StyleRes2;
import app.utils.AppMonitorBasics;
import app.utils.KeyValueStore;
import app.utils.ScopeResources;
import app.authorize.AuthDialog;
import app.authorize.ButtonDialog;
import app.authorize.PermissionDialog;
import app.authorize.PermissionListener;
import app.authorize.ScopeSelection;
import com.alibaba.garbero.extensions.SettingTipDialog;
import scope.ScopeFailureStore;
import auth.AppAuthUtil;

/**
 * Implements AuthDialogProxy, so the framework gets its auth dialogs from these factory methods
 * instead of building them itself.
 */
public class AuthDialogExtentionV3 implements AuthDialogProxy {
    @Override
    public ButtonDialog getAuthNoticeDialog(Context context) {
        // Each call returns a new instance, so no listener or state carries over from one request
        // to the next.
        return new AuthNoticeDialog(context);
    }

    @Override
    public PermissionDialog getLocalPermissionDialog(Context context) {
        return new LocalPermissionDialog(context);
    }

    @Override
    public AuthDialog getOpenAuthDialog(Context context) {
        return new OpenAuthDialog(context);
    }

    /**
     * Wraps a system AlertDialog.Builder; the message and buttons go onto the builder, and the
     * dialog is only created from it inside show's posted task.
     */
    public static class LocalPermissionDialog implements PermissionDialog{

        public AlertDialog.Builder dialogBuilder = null;
        public Context context;
        public LocalPermissionDialog(Context context) {
            this.dialogBuilder = new AlertDialog.Builder(context);
            this.context = context;
        }

        @Override
        public void setDialogContent(String message,String icon, String actionText) {
            if (dialogBuilder != null) {
                dialogBuilder.setMessage(message);

            }
        }

        /**
         * Must be called before the task posted by show runs create(), since buttons added to the
         * builder afterwards never reach the created dialog.
         */
        @Override
        public void setPermissionPermitListener(final PermissionListener listener) {
            if (dialogBuilder != null) {
                dialogBuilder.setPositiveButton(StringRes2.garbero_core_grant, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
                dialogBuilder.setNegativeButton(StringRes2.garbero_core_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionListener permitListener = listener;
                        if (permitListener != null) {
                            // Declining reports code 0 with no message; the listener's third
                            // argument is passed as true.
                            permitListener.onFailed(0, null, true);
                        }
                    }
                });
            }
        }

        /**
         * Nothing is shown when no executor service is registered, and in that case neither
         * listener callback ever fires.
         */
        @Override
        public void show() {
            RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
            if (executorService != null) {
                executorService.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the dialog when the context is an Activity that is already
                        // finishing, since showing a window on it would fail; a non-Activity
                        // context always proceeds.
                        if (!(context instanceof Activity &&((Activity) context).isFinishing())) {
                            if (dialogBuilder != null) {
                                Dialog dialog = dialogBuilder.create();
                                // Not cancelable, so back and outside touches do nothing and the
                                // user has to pick one of the two buttons.
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Never displays anything: every show() is answered at once as if the user had declined.
     */
    public static class AuthNoticeDialog implements ButtonDialog {

        public View view;
        public View.OnClickListener negativeListener;

        public AuthNoticeDialog(Context context) {
            // A bare View built from the context, used only as the source argument when the
            // negative listener is called.
            view = new View(context);
        }

        @Override
        public void setNegativeListener(View.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
        }

        /**
         * The positive listener is discarded, because show() can only ever report a decline.
         */
        @Override
        public void setPositiveListener(View.OnClickListener listener) {

        }

        /**
         * Requires setNegativeListener to have been called first, since the stored listener is
         * invoked without a null check.
         */
        @Override
        public void show() {
            // 不展示弹窗，直接回调取消监听
            negativeListener.onClick(view);
        }

        @Override
        public void cancel() {
            // do nothing
        }
    }

    /**
     * Bottom-sheet dialog asking the user to grant every requested scope together; it also reports
     * selected scopes and locally stored failed scopes to the framework through ScopeSelection.
     */
    public static class OpenAuthDialog implements AuthDialog, ScopeSelection {

        public View.OnClickListener closeClickListener;
        public View.OnClickListener confirmClickListener;

        /**
         * Scope names requested by the app; both decline bookkeeping and failure bookkeeping are
         * driven by this list.
         */
        public List<String> scopeList; // API name list
        /**
         * Built in show() as a copy of scopeList, so until a caller changes the list returned by
         * getSelectedScopeList it holds every requested scope.
         */
        public List<String> selectedScopes;
        /**
         * One JSON string per scope, carrying at least scopeName, authText and authSceneDesc, and
         * also parsed whole into AuthScopeEntity rows for the list view.
         */
        public List<String> scopeJsonList; // 文案
        public List<AuthProtocol> protocols;

        public String appIconUrl;
        public String appName;
        public String appAlias;
        public boolean enabled = false;
        public AlertDialog dialog;

        public Context context;
        public App app;

        public Page activePage;
        public Map<String, String> authTextMap;
        public Map<String, String> sceneDescMap;

        public RecyclerView authListView;
        public TextView useProtocolText;
        public TextView grantText;
        public TextView detailTitleText;
        public TextView detailDescText;
        public ImageView detailBackIcon;

        public LinearLayout authLayout;
        public RelativeLayout detailLayout;
        public View positiveLayout;
        public View grantCancelButton;

        public OpenAuthDialog(Context context) {
            this.context = context;
        }

        /**
         * Must run before show(), which reads scopeList and scopeJsonList without null checks.
         */
        @Override
        public void setContent(String appName, String appIconUrl, App app, List<String> scopeList,
                               List<String> scopeJsonList, List<AuthProtocol> protocols, String userId, Map<String, String> params) {
            this.appIconUrl = appIconUrl;
            this.appName = appName;
            this.scopeJsonList = scopeJsonList;
            this.protocols = protocols;
            this.app = app;
            // Both maps are keyed by scopeName; either can be null when parsing fails.
            authTextMap = parseAuthTexts(scopeJsonList, "authText");
            sceneDescMap = parseAuthTexts(scopeJsonList, "authSceneDesc");    // 场景描述

            if (this.app != null) {
                // The active page is captured now, not at click time, and the decline handler
                // later reads the app's AppModel through it.
                this.activePage = this.app.getActivePage();
            }

            this.scopeList = scopeList;

            if (params != null) {
                // A non-empty alias replaces appName as the title shown in the dialog.
                this.appAlias = params.get("appAlias");
            }
        }

        /**
         * Exposure is tracked at once on the calling thread, while the view is built later on the
         * UI executor, so tracking happens even when the dialog never appears.
         */
        @Override
        public void show() {
            RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
            if (executorService != null) {
                executorService.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {

                        // A finishing Activity gets no dialog and no listener callbacks.
                        if (context instanceof Activity &&((Activity) context).isFinishing()) {
                            return;
                        }

                        // All views are looked up from this one inflated layout, which becomes the
                        // dialog window's content further down.
                        View view = View.inflate(context, LayoutRes.garbero_dialog_auth_v3, null);
                        ScrollView scrollView = (ScrollView) view.findViewById(IdRes2.scrollView);
                        grantCancelButton = view.findViewById(IdRes2.open_auth_btn_grant_cancel);

                        grantCancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without an app nothing is recorded, and the close listener is
                                // not called.
                                if (app == null) {
                                    return;
                                }
                                // The framework learns of the decline before any local bookkeeping
                                // runs.
                                closeClickListener.onClick(v);

                                trackClick("/miniapp_auth_cancel");    // 单个拒绝授权点击跟踪

                                // Each declined scope is stored under a key made by joining scope
                                // name, app key and user id, with the value "false"; for example
                                // scope "getLocation", app key "k1" and user "u9" give the key
                                // "getLocationk1u9".
                                if (activePage.getApp().getData(AppModel.class) != null
                                        && activePage.getApp().getData(AppModel.class).getAppInfoModel() != null) {
                                    String appkey = activePage.getApp().getData(AppModel.class).getAppInfoModel().getAppKey();
                                    String uid = RVProxy.get(RVAccountService.class).getUserId(app);
                                    if (scopeList != null) {
                                        for (String api: scopeList) {
                                            KeyValueStore.writeString(api + appkey + uid, "false");
                                        }
                                    }
                                }

                                // When the close-failure flag is set, recording the failures and
                                // showing the settings tip are both skipped.
                                boolean isClosed = ScopeFailureStore.getCloseAuthFailure(app);
                                if (isClosed) {
                                    return;
                                } else {
                                    List<String> failureList = new ArrayList<>();
                                    // An empty success list makes updateFailureScopes treat every
                                    // requested scope as failed, provided scopeList is not empty.
                                    updateFailureScopes(failureList);

                                    final SettingTipDialog settingDialog = new SettingTipDialog(context, new SettingTipDialog.ClickCallback() {
                                        @Override
                                        public void onClick() {
                                            // Tapping the tip opens the native authorize settings
                                            // page with the app's own start and scene params.
                                            app.pushPage("trvNative://authorize/settings", app.getStartParams(), app.getSceneParams());
                                            trackClick("TRVFatigueControl");
                                        }
                                    });

                                    settingDialog.show();
                                    // 3秒后自动关闭设置提示弹窗
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The delayed task can run after the host has gone
                                            // away, so it checks that the context still exists and
                                            // any Activity is not finishing before it touches the
                                            // dialog.
                                            if (context == null) {
                                                return;
                                            }

                                            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                                                return;
                                            }

                                            if (settingDialog != null && settingDialog.isShowing()) {
                                                settingDialog.dismiss();
                                            }
                                        }
                                    }, 3000);
                                }
                            }
                        });
                        authListView = view.findViewById(IdRes2.rv_auth_list);
                        SingleAuthAdapter adapter = new SingleAuthAdapter();
                        List<AuthScopeEntity> datas = new ArrayList<>();
                        // One row for each scope JSON, in the same order as scopeJsonList.
                        for (String authText : scopeJsonList) {
                            AuthScopeEntity entity = JSON.parseObject(authText, AuthScopeEntity.class);
                            datas.add(entity);
                        }
                        adapter.setDatas(datas);
                        authListView.setAdapter(adapter);
                        authListView.setLayoutManager(new LinearLayoutManager(context));

                        positiveLayout = view.findViewById(IdRes2.layout_auth_positive);
                        useProtocolText = view.findViewById(IdRes2.tv_use_protocol);
                        grantText = view.findViewById(IdRes2.open_auth_btn_grant);
                        authLayout = view.findViewById(IdRes2.layout_auth);
                        detailTitleText = view.findViewById(IdRes2.tv_detail_title);
                        detailDescText = view.findViewById(IdRes2.tv_detail_desc);
                        detailBackIcon = view.findViewById(IdRes2.iv_detail_back);
                        // detailLayout is looked up a few lines below; this listener reads the
                        // field only when clicked, and by then it has been set.
                        detailBackIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                authLayout.setVisibility(View.VISIBLE);
                                detailLayout.setVisibility(View.GONE);
                            }
                        });
                        detailLayout = view.findViewById(IdRes2.layout_auth_detail);

                        SpannableString useProtocolStr = new SpannableString("同意《用户授权协议》");
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#131415"));
                        // The string is ten characters long, so span indices 2 to 10 color
                        // everything after the first two characters, meaning the bracketed
                        // agreement title.
                        useProtocolStr.setSpan(foregroundColorSpan, 2, 10, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        useProtocolText.setText(useProtocolStr);
                        useProtocolText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With no protocols the text does nothing, so the viewer is only
                                // opened when it has a page to load.
                                if (protocols == null || protocols.size() < 1) {
                                    return;
                                }
                                showAuthDescDialog(context, protocols);
                            }
                        });

                        // Filled here and not in setContent, so each show() starts again from the
                        // full requested list.
                        selectedScopes = new ArrayList<>();
                        selectedScopes.addAll(scopeList);

                        positiveLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a confirm listener the grant button does nothing, not
                                // even the failure bookkeeping.
                                if (confirmClickListener != null) {
                                    // Failures are recorded before the framework is told, so the
                                    // store is already updated when the confirm listener runs.
                                    updateFailureScopes(selectedScopes);
                                    confirmClickListener.onClick(v);
                                    trackClick("/miniapp_auth_confirm");    // 单个授权成功跟踪
                                }
                            }
                        });

                        // Dark mode is applied to the dialog object before show(), while its
                        // window is still being set up.
                        dialog = new AlertDialog.Builder(context, StyleRes2.garbero_wopc_dialog_new).create();
                        if (RVProxy.get(IDarkModeProxy.class) != null
                                && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
                            RVProxy.get(IDarkModeProxy.class).enableAutoDark(dialog);
                        }

                        // 自定义授权按钮背景
                        IAuthUIProxy authUIProxy = RVProxy.get(IAuthUIProxy.class);
                        if (authUIProxy != null) {
                            Drawable drawable = authUIProxy.getAuthGrantBgDrawable(context);
                            if (drawable != null) {
                                // A custom grant background from the proxy replaces the layout's
                                // own, and a null drawable keeps the layout's.
                                positiveLayout.setBackgroundDrawable(drawable);
                            }
                        }

                        TUrlImageView icon = view.findViewById(IdRes2.open_auth_app_icon);
                        icon.addFeature(new RoundFeature());
                        icon.setImageUrl(appIconUrl);
                        TextView appTitle = view.findViewById(IdRes2.open_auth_grant_title);
                        appTitle.setText(TextUtils.isEmpty(appAlias) ? appName : appAlias);
                        TextView tip = view.findViewById(IdRes2.tv_text_hint);
                        LinearLayout layout = view.findViewById(IdRes2.grant_layout);
                        // Posted so it runs after a layout pass, when measured widths exist. The
                        // title gets the width left after the icon, the hint and 45dp; for example
                        // a 1000px row, a 120px icon, a 200px hint and 45dp coming to 135px leave
                        // a 545px maximum.
                        appTitle.post(new Runnable() {
                            @Override
                            public void run() {
                                int linearWidth = layout.getMeasuredWidth();
                                int tipWidth = tip.getMeasuredWidth();
                                // A hint that has not been measured yet is measured by itself, so
                                // its width is not counted as zero.
                                if (tipWidth == 0) {
                                    tip.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    tipWidth = tip.getMeasuredWidth();
                                }
                                int maxWidth = linearWidth - icon.getMeasuredWidth() - tipWidth - AppMonitorBasics.dip2px(context, 45.0f);
                                appTitle.setMaxWidth(maxWidth);
                            }
                        });

                        // Not cancelable, so the dialog only closes through its own buttons or
                        // through cancel().
                        dialog.setCancelable(false);
                        if (!dialog.isShowing()) {
                            dialog.show();
                            // The content view and window settings come after show(), because
                            // AlertDialog installs its own layout when first shown and would
                            // replace a view set earlier.
                            if (dialog.getWindow() != null) {
                                dialog.getWindow().setContentView(view);
                                dialog.getWindow().setGravity(android.view.Gravity.BOTTOM);
                                dialog.getWindow().setWindowAnimations(StyleRes2.garbero_wopc_dialog_anim);
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                });
            }

            trackExposure();
        }

        @Override
        public void cancel() {
            // Safe to call before show() or after dismissal, since it only dismisses a dialog that
            // is currently showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @Override
        public void setOnCloseClickListener(View.OnClickListener listener) {
            this.closeClickListener = listener;
        }

        @Override
        public void setOnConfirmClickListener(View.OnClickListener listener) {
            this.confirmClickListener = listener;
        }

        @Override
        public List<String> getLocalFailScopeList(App app) {
            return ScopeFailureStore.getScopedFailureList(app);
        }

        /**
         * Returns the live list and not a copy, so a caller that changes it also changes what the
         * confirm button records.
         */
        @Override
        public List<String> getSelectedScopeList() {
            return selectedScopes;
        }

        /**
         * Maps each scope's scopeName to the value under the given key, with a later duplicate
         * scopeName overwriting an earlier one. Any failure, such as malformed JSON or a null
         * list, is logged and gives null instead of a partial map.
         */
        public final Map<String, String> parseAuthTexts(List<String> scopeJsonList, String key) {
            try {
                Map<String, String> scopeTextMap = new HashMap<>();
                for (String scopeJson : scopeJsonList) {
                    JSONObject json = JSON.parseObject(scopeJson);
                    String scopeName = json.getString("scopeName");
                    String authText = json.getString(key);
                    scopeTextMap.put(scopeName, authText);
                }
                return scopeTextMap;
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getAuthTexts error", e);
            }
            return null;
        }

        /**
         * Only acts when fewer scopes succeeded than were requested. It merges the failed scopes
         * into the stored failure list and resets stored permissions for scopes whose config marks
         * them device-wide.
         */
        public final void updateFailureScopes(List<String> successScopes) {
            AppModel appModel = app.getData(AppModel.class);
            if (appModel == null) {
                return;
            }

            List<String> failureScopes;
            // The choice rests on counts alone: a success list at least as long as scopeList
            // returns here without storing anything.
            if (successScopes.size() < scopeList.size()) {
                // partially authorized
                failureScopes = new ArrayList<>(scopeList);

                for (int i = 0; i < successScopes.size(); i++) {
                    if (scopeList.contains(successScopes.get(i))) {
                        failureScopes.remove(successScopes.get(i));
                    }
                }

                if (failureScopes.size() > 0 ) {
                    if (getLocalFailScopeList(app) != null) {
                        List<String> localFailureScopes = getLocalFailScopeList(app);
                        if (localFailureScopes != null) {
                            // Merging without duplicates, stored [C, D] and failures [B, C] become
                            // [C, D, B], which is then saved.
                            for (int i = 0; i < failureScopes.size(); i++) {
                                if (!localFailureScopes.contains(failureScopes.get(i))) {
                                    localFailureScopes.add(failureScopes.get(i));
                                }
                            }
                            ScopeFailureStore.saveScopedFailureList(app, localFailureScopes);
                        }
                    } else {
                        // With no stored list, only the current failures are saved.
                        ScopeFailureStore.saveScopedFailureList(app, failureScopes);
                    }
                }

            } else {
                return;
            }

            PermissionModel permissionModel = appModel.getPermissionModel();
            if (permissionModel == null) {
                return;
            }
            JSONObject authList = permissionModel.getNativeApiScopeConfig();
            if (authList == null) {
                 return;
            }

            // Only scopes whose native API config has authRange "device" get "0" written under
            // their permission key in the app's storage namespace; the other scopes keep whatever
            // is stored for them.
            for (String apiName : failureScopes) {
                if (authList.get(apiName) != null) {
                    if ("device".equals(authList.getJSONObject(apiName).getString("authRange"))) {
                        RVProxy.get(KVStorageProxy.class).putString(AppAuthUtil.getAuthAppkey(app), AppAuthUtil.buildPermissionKey(app, app.getAppId(), apiName), "0");
                    }
                }
            }

        }

        public int dip2px(Context context, float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }

        /**
         * Errors such as a null app or a missing monitor proxy are caught and logged, so tracking
         * never interrupts showing the dialog.
         */
        public final void trackExposure() {
            try {
                Map<String, String> utArgsV2 = new HashMap<>();
                Map<String, String> utArgsCnt = new HashMap<>();
                utArgsCnt.put("miniapp_id", this.app.getAppId());

                // The content argument is the JSON text of a one-entry map, for example
                // {"miniapp_id":"123"}.
                utArgsV2.put("utparam-cnt", JSON.toJSONString(utArgsCnt));
                IGarberoMonitorProxy monitorProxy = RVProxy.get(IGarberoMonitorProxy.class);
                monitorProxy.customAdvance("2201", "TRVTbApiPage", "/miniapp_auth_exp", "", "", utArgsV2, null);

            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "trackExposure埋点异常", e);
            }
        }

        /**
         * Same payload as the exposure event but sent with code "2101", with the clicked path or
         * event name passed in as args.
         */
        public final void trackClick(String args) {
            try {
                Map<String, String> utArgsV2 = new HashMap<>();
                Map<String, String> utArgsCnt = new HashMap<>();
                utArgsCnt.put("miniapp_id", this.app.getAppId());
                utArgsV2.put("utparam-cnt", JSON.toJSONString(utArgsCnt));
                IGarberoMonitorProxy monitorProxy = RVProxy.get(IGarberoMonitorProxy.class);
                monitorProxy.customAdvance("2101", "TRVTbApiPage", args, "", "", utArgsV2, null);
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "trackClick埋点异常", e);
            }
        }
    }

    /**
     * Shows a full-screen viewer with one row per agreement and a WebView for its page. With
     * several agreements, back or close first hides the page to reveal the list; with one or none,
     * they close the viewer at once.
     */
    public static void showAuthDescDialog(Context context,  List<AuthProtocol> authProtocols) {

        final View view = View.inflate(context, LayoutRes.garbero_auth_pop_window, null);
        View closeBt = (TextView)view.findViewById(IdRes2.open_auth_desc_cancel_btn);

        final WebView webView = view.findViewById(IdRes2.open_auth_webview);

        // Deferring to the default keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        LinearLayout protocolListLayout = view.findViewById(IdRes2.protocol_list_layout);
        // Each row carries its link as a String tag; a click shows the WebView and loads that
        // link, and rows without a tag do nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == null || v.getTag() == null) {
                    return;
                }

                Object tag = v.getTag();
                if (tag instanceof String) {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl((String) tag);
                }

            }
        };

        if (null != authProtocols && authProtocols.size() != 0) {
            for (AuthProtocol protocol : authProtocols) {
                TextView protocolView = new TextView(context);
                protocolView.setText(protocol.getName());
                protocolView.setTag(protocol.getLink());
                protocolView.setOnClickListener(listener);
                protocolListLayout.addView(protocolView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The first agreement's page opens right away, covering the list until the user goes
            // back.
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(authProtocols.get(0).getLink());

        } else {
            webView.setVisibility(View.VISIBLE);
            // With no agreements, a default link from string resources is loaded, and there is no
            // list to return to.
            webView.loadUrl(ScopeResources.getString(StringRes2.garbero_extension_default_link));
        }

        final AlertDialog dialog = new AlertDialog.Builder(context, StyleRes2.garbero_wopc_dialog).create();
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is always consumed, so it never falls through to the host; other keys are
                // passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    // With more than one agreement, back while a page is visible hides the page
                    // and leaves the dialog open on the list.
                    if (webView.getVisibility() == View.VISIBLE && authProtocols != null && authProtocols.size() > 1) {
                        webView.setVisibility(View.GONE);
                        return true;
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        // Outside touches are ignored, and back is handled only by the key listener above.
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(), as in OpenAuthDialog, so the dialog's own layout
        // does not replace it.
        dialog.getWindow().setContentView(view);
        // The dialog fills the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same two-step close as the back key: hide the page when several agreements
                // exist, otherwise dismiss.
                if (v.getId()==IdRes2.open_auth_desc_cancel_btn) {
                    if (dialog.isShowing()) {
                        // 有多个协议时先关闭当前子协议，回到协议列表页面
                        if (webView.getVisibility() == View.VISIBLE && authProtocols != null && authProtocols.size() > 1) {
                            webView.setVisibility(View.GONE);
                            return;
                        }
                        // 全部关闭
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Error tips are dropped, so the caller gets no dialog and no callback.
     */
    @Override
    public void showErrorTipDialog(Context context, String title, String message) {
        // do nothing
    }

    /**
     * None of the passed listeners is ever invoked, so a caller waiting on them gets no response.
     */
    @Override
    public void showErrorTipDialog(Context context, String title, String message, DialogInterface.OnCancelListener cancelListener, DialogInterface.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // do nothing
    }

}
