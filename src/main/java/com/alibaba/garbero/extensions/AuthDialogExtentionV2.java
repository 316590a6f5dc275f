/*
 * Supplies the host's permission layer with its authorization dialogs: a bottom-sheet consent
 * dialog where the user picks which scopes to grant, a system-style permission prompt, and a
 * notice dialog that reports the negative choice at once. The consent dialog is filled by
 * setContent, then show() builds its views on the UI executor. Its buttons call the host's confirm
 * and close listeners, and the host reads the choice back through getSelectedScopeList. Scopes the
 * user leaves out are merged into a failure list stored by ScopeFailureStore. A full-screen
 * protocol viewer lists protocol links and opens them in a web view.
 */
package com.alibaba.garbero.extensions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.alibaba.triver.kit.api.proxy.IAuthUIProxy;
import com.alibaba.triver.kit.api.proxy.IDarkModeProxy;
import com.alibaba.triver.kit.api.proxy.IGarberoMonitorProxy;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.res.DrawableIds;
import app.res.IdRes2;
import res.LayoutRes;
import app.res.StringRes2;
import res.StyleRes;

import app.authorize.AuthDialog;
import app.authorize.ButtonDialog;
import app.authorize.PermissionDialog;
import app.authorize.PermissionListener;
import app.authorize.ScopeSelection;

import app.utils.AppMonitorBasics;
import app.utils.KeyValueStore;
import app.utils.ScopeResources;

import auth.AppAuthUtil;
import scope.ScopeFailureStore;

public class AuthDialogExtentionV2 implements AuthDialogProxy {
    /**
     * Builds a full-screen dialog with one clickable row per protocol, each row tagged with its
     * link, over a shared web view. The web view opens at once on the first protocol's link, or on
     * the default link when the list is null or empty. The Back key and the cancel text follow the
     * same rule: they hide the web view when it is visible and there is more than one protocol, so
     * the list shows again, and otherwise they dismiss the dialog.
     */
    public static void showAuthDescDialog(Context context, List<AuthProtocol> list) {
        final AlertDialog dialog;
        View contentView = View.inflate(context, LayoutRes.garbero_auth_pop_window, null);
        final TextView textView = (TextView) contentView.findViewById(IdRes2.open_auth_desc_cancel_btn);
        final WebView webView = (WebView) contentView.findViewById(IdRes2.open_auth_webview);
        // Setting any WebViewClient keeps link navigation inside this web view instead of handing
        // it to an external browser; the override only defers to the default.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });
        View.OnClickListener protocolClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only rows whose tag is a String respond, so a protocol with a null link gives a
                // row that ignores taps.
                if (view != null && view.getTag() != null && (view.getTag() instanceof String)) {
                    webView.setVisibility(View.VISIBLE);
                    webView.loadUrl((String) view.getTag());
                }
            }
        };
        LinearLayout protocolListLayout = (LinearLayout) contentView.findViewById(IdRes2.protocol_list_layout);
        // With no protocols there are no rows to pick from, so the default link is the only
        // content.
        if (list == null || list.size() == 0) {
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(ScopeResources.getString(StringRes2.garbero_extension_default_link));
        } else {
            for (AuthProtocol protocol : list) {
                TextView protocolView = new TextView(context);
                protocolView.setText(protocol.getName());
                protocolView.setTag(protocol.getLink());
                protocolView.setOnClickListener(protocolClickListener);
                protocolListLayout.addView(protocolView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            webView.setVisibility(View.VISIBLE);
            // For protocols [A, B], A's page covers the list at first; Back or cancel then hides
            // it to reveal both rows.
            webView.loadUrl(list.get(0).getLink());
        }
            dialog = new AlertDialog.Builder(context, StyleRes.garbero_wopc_dialog).create();
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Other keys are not consumed.
                    if (keyCode != KeyEvent.KEYCODE_BACK) {
                        return false;
                    }
                    // Example: with two protocols and the web view visible, the first Back hides
                    // the page and the second dismisses. With one protocol, Back dismisses at once
                    // because the list has nothing else to offer.
                    if (webView.getVisibility() != View.VISIBLE || list == null || list.size() <= 1) {
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                    } else {
                        webView.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
            // Non-cancelable, so Back never cancels the dialog by itself; the key listener above
            // decides what Back does.
            dialog.setCancelable(false);
            dialog.show();
            // The content view is replaced after show(), and the window is stretched to match its
            // parent, which makes the viewer full screen.
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule as the Back key, so the button and the key always behave alike.
                    if (view.getId() == IdRes2.open_auth_desc_cancel_btn && dialog.isShowing()) {
                        if (webView.getVisibility() != View.VISIBLE || list == null || list.size() <= 1) {
                            DialogInterface dialogInterface = dialog;
                            if (dialogInterface != null) {
                                dialogInterface.dismiss();
                            }
                        } else {
                            webView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

    /**
     * Consent dialog state shared between setContent, show() and the click listeners. setContent
     * must run first, because show() reads app, scopeNames, authTexts, sceneDescs and protocols.
     * The view fields are bound inside show() on the UI executor. Selection state lives in
     * selectedScopes, allSelected and grantEnabled.
     */
    public static class OpenAuthDialog implements AuthDialog, ScopeSelection {

        public View cancelButton;
        public App app;
        public Page activePage;
        public View positiveLayout;
        public List<String> scopeNames;

        public LinearLayout authLayout;
        public RelativeLayout detailLayout;

        public TextView protocolText;
        public TextView detailTitle;
        public TextView detailDesc;
        public ImageView detailBack;
        /**
         * Toggled only by the protocol check and its text, not by picking scopes. Granting needs
         * this flag set and at least one scope selected.
         */
        public boolean allSelected = false;
        public TextView grantText;
        public ImageView selectAllIcon;
        public boolean grantEnabled = false;
        /**
         * One check image per rendered scope row. The grant button's select-all path marks every
         * one of them.
         */
        public List<ImageView> checkViews = new ArrayList<>();
        public ImageView selectCheck;

        public String appIconUrl;
        public String appAlias;
        public String appName;
        public Context context;
        public AlertDialog dialog;

        public Map<String, String> authTexts;
        public Map<String, String> sceneDescs;
        /**
         * Created fresh in each show(); it is null until then. getSelectedScopeList hands out this
         * same live list.
         */
        public List<String> selectedScopes;

        public List<AuthProtocol> protocols;
        // auth list
        public List<String> authInfoList;

        public View.OnClickListener onConfirmListener;
        public View.OnClickListener onCloseListener;

        public OpenAuthDialog(Context context) {
            this.context = context;
        }

        /**
         * Each entry of list is a JSON object string; its "scopeName" maps to its value under key,
         * and a missing key maps to null. Duplicate scope names keep the last entry. Any
         * exception, including a null list or one bad entry, makes the whole result null. Example:
         * {"scopeName":"s","authText":"t"} with key "authText" gives s→t.
         */
        public final Map<String, String> parseAuthTexts(List<String> list, String key) {
            try {
                HashMap texts = new HashMap();
                for (String authInfo : list) {
                    JSONObject object = JSON.parseObject(authInfo);
                    texts.put(object.getString("scopeName"), object.getString(key));
                }
                return texts;
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "getAuthTexts error", e);
                return null;
            }
        }

        /**
         * Takes the granted scopes and finds the requested scopes that are missing from them.
         * Those are merged without duplicates into the stored failure list, or saved as the whole
         * list when nothing is stored yet. Each missing scope whose native config has authRange
         * "device" gets "0" written under its permission key. Example: scopeNames [a, b, c] and
         * list [a] give [b, c]; a stored list [c] becomes [c, b].
         */
        public final void updateScopeFailures(List<String> list) {
            AppModel appModel = (AppModel) this.app.getData(AppModel.class);
            if (appModel == null) {
                return;
            }
            // Only the counts are compared, so a list at least as long as scopeNames skips all the
            // work.
            if (list.size() < this.scopeNames.size()) {
                List<String> unselectedScopes = new ArrayList<>(this.scopeNames);
                for (int i = 0; i < list.size(); i++) {
                    if (this.scopeNames.contains(list.get(i))) {
                        unselectedScopes.remove(list.get(i));
                    }
                }
                if (unselectedScopes.size() > 0) {
                    if (getLocalFailScopeList(app) != null) {
                        List<String> scopedFailureList = getLocalFailScopeList(app);
                        if (scopedFailureList != null) {
                            for (int i = 0; i < unselectedScopes.size(); i++) {
                                if (!scopedFailureList.contains(unselectedScopes.get(i))) {
                                    scopedFailureList.add(unselectedScopes.get(i));
                                }
                            }
                            ScopeFailureStore.saveScopedFailureList(app, scopedFailureList);
                        }
                    } else {
                        ScopeFailureStore.saveScopedFailureList(app, unselectedScopes);
                    }
                }
                PermissionModel permissionModel = appModel.getPermissionModel();
                if (permissionModel == null) {
                    return;
                }
                // Without a permission model or native scope config, the failure list is still
                // saved but no per-scope key is written.
                JSONObject nativeApiScopeConfig = permissionModel.getNativeApiScopeConfig();
                if (nativeApiScopeConfig == null) {
                    return;
                }
                Iterator<String> iterator = unselectedScopes.iterator();
                while (iterator.hasNext()) {
                    String scope = iterator.next();
                    // The scope's config entry must exist and be a JSON object whose "authRange"
                    // is "device".
                    if (nativeApiScopeConfig.get(scope) != null && "device".equals(nativeApiScopeConfig.getJSONObject(scope).getString(
                            "authRange"))) {
                        // Written into the app's auth storage namespace under a key built from the
                        // app id and the scope.
                        RVProxy.get(KVStorageProxy.class).putString(AppAuthUtil.getAuthAppkey(app), AppAuthUtil.buildPermissionKey(app, app.getAppId(), scope), "0");
                    }
                }
            }
        }

        /**
         * Sends a custom event named eventName with the app id wrapped as JSON under
         * "utparam-cnt". Any exception, such as a missing monitor proxy or a null app, is logged
         * and swallowed, so tracking never interrupts the dialog flow.
         */
        public final void trackClick(String eventName) {
            try {
                HashMap params = new HashMap();
                HashMap cntParams = new HashMap();
                cntParams.put("miniapp_id", app.getAppId());
                params.put("utparam-cnt", JSON.toJSONString(cntParams));
                RVProxy.get(IGarberoMonitorProxy.class).customAdvance("2101", "TRVTbApiPage", eventName, "", "", params, null);
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "trackClick\u57cb\u70b9\u5f02\u5e38", e);
            }
        }

        /**
         * Same payload as trackClick, but the event path is fixed to the exposure event.
         */
        public final void trackExposure() {
            try {
                HashMap params = new HashMap();
                HashMap cntParams = new HashMap();
                cntParams.put("miniapp_id", app.getAppId());
                params.put("utparam-cnt", JSON.toJSONString(cntParams));
                RVProxy.get(IGarberoMonitorProxy.class).customAdvance("2201", "TRVTbApiPage", "/miniapp_auth_exp", "", "", params, null);
            } catch (Exception e) {
                RVLogger.e("TalrenorGarbero", "trackExposure\u57cb\u70b9\u5f02\u5e38", e);
            }
        }

        /**
         * Redraws the protocol check from allSelected, then sets the grant button's state.
         * Example: allSelected with two scopes selected enables grant, switches the label and
         * hides the select-all icon. allSelected with zero scopes leaves grant disabled. Needs
         * show() to have bound the views and created selectedScopes.
         */
        public final void updateSelectAllState() {
            if (this.allSelected) {
                this.selectCheck.setBackgroundResource(DrawableIds.garbero_auth_check);
            } else {
                this.selectCheck.setBackgroundResource(DrawableIds.garbero_auth_oval_select_un);
            }
            if (!this.allSelected || this.selectedScopes.size() <= 0) {
                this.grantEnabled = false;
                this.grantText.setText("全选确认");
                this.selectAllIcon.setVisibility(View.VISIBLE);
                return;
            }
            this.grantEnabled = true;
            this.grantText.setText("授权");
            this.selectAllIcon.setVisibility(View.GONE);
        }

        /**
         * Flips only the flag; the selected scopes stay as they are.
         */
        public View.OnClickListener selectAllListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allSelected = !allSelected;
                updateSelectAllState();
            }
        };

        @Override
        public void cancel() {
            // Before the UI task in show() has run, dialog is still null and this does nothing.
            Dialog dialog = this.dialog;
            if (dialog != null && dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }

        @Override
        public void setOnCloseClickListener(View.OnClickListener onClickListener) {
            this.onCloseListener = onClickListener;
        }

        @Override
        public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
            this.onConfirmListener = onClickListener;
        }

        /**
         * Only stores and parses data; no views exist yet. authInfoList is parsed twice, once for
         * the row texts and once for the detail descriptions. A non-empty appAlias from map later
         * replaces appName in the title. activePage is taken from the app only when app is
         * non-null.
         */
        @Override
        public void setContent(String appName, String appIconUrl, App app, List<String> scopeList, List<String> authInfoList, List<AuthProtocol> protocolList, String extra, Map<String, String> map) {
            this.appIconUrl = appIconUrl;
            this.appName = appName;
            this.authInfoList = authInfoList;
            this.protocols = protocolList;
            this.app = app;
            this.authTexts = parseAuthTexts(authInfoList, "authText");
            this.sceneDescs = parseAuthTexts(authInfoList, "authSceneDesc");
            if (app != null) {
                this.activePage = app.getActivePage();
            }
            this.scopeNames = scopeList;
            if (map != null) {
                this.appAlias = map.get("appAlias");
            }
        }

        @Override
        public void show() {
            RVExecutorService executorService;
            // Without an executor proxy nothing is built or shown, although exposure is still
            // tracked below.
            if ((executorService = RVProxy.get(RVExecutorService.class)) != null) {
                executorService.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        // Skips building when the hosting activity is finishing, so no window is
                        // attached to an activity that is going away.
                        if (context instanceof Activity) {
                            Activity activity = (Activity)context;
                            if (activity.isFinishing()) {
                                return;
                            }
                        }
                        final View v = android.view.View.inflate(OpenAuthDialog.this.context, LayoutRes.garbero_dialog_auth_v2, null);
                        final View scrollView = (ScrollView) v.findViewById(IdRes2.scrollView);
                        cancelButton = v.findViewById(IdRes2.open_auth_btn_grant_cancel);
                        cancelButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Close flow: needs app, calls the close listener and tracks the
                                // click. For each scope it writes "false" under the scope name
                                // followed by appKey and userId; for example, scope "s", key "k",
                                // user "u" gives "sku". Unless the stored close-failure flag is
                                // set, it then records every scope as failed and shows a settings
                                // tip.
                                App app = OpenAuthDialog.this.app;
                                if (app == null) {
                                    return;
                                }
                                onCloseListener.onClick(view);
                                trackClick("/miniapp_auth_cancel");
                                // The app key comes from the active page's app model, so
                                // activePage must have been set in setContent.
                                if (activePage.getApp().getData(AppModel.class) != null && activePage.getApp().getData(AppModel.class).getAppInfoModel() != null) {
                                    String appKey = activePage.getApp().getData(AppModel.class).getAppInfoModel().getAppKey();
                                    String userId = RVProxy.get(RVAccountService.class).getUserId(app);
                                    if (scopeNames != null) {
                                        Iterator iterator = scopeNames.iterator();
                                        while (iterator.hasNext()) {
                                            KeyValueStore.writeString(((String) iterator.next()) + appKey + userId, "false");
                                        }
                                    }
                                }
                                if (ScopeFailureStore.getCloseAuthFailure(app)) {
                                    return;
                                }
                                // An empty list counts every requested scope as unselected, so all
                                // of them are added to the failure list.
                                updateScopeFailures(new ArrayList());
                                final SettingTipDialog settingTipDialog = new SettingTipDialog(context, new SettingTipDialog.ClickCallback() {
                                    @Override
                                    public void onClick() {
                                        // Opens the authorization settings page with the app's own
                                        // start and scene parameters.
                                        OpenAuthDialog.this.app.pushPage("trvNative://authorize/settings", OpenAuthDialog.this.app.getStartParams(), OpenAuthDialog.this.app.getSceneParams());
                                        trackClick("TRVFatigueControl");

                                    }
                                });
                                settingTipDialog.show();
                                // Dismisses the tip after 3000 ms only when the context is still
                                // alive and the tip is still showing, so a tip the user already
                                // closed is left alone.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Context currentContext = context;
                                        if (currentContext == null) {
                                            return;
                                        }
                                        if ((currentContext instanceof Activity) && ((Activity) currentContext).isFinishing()) {
                                            return;
                                        }
                                        SettingTipDialog tipDialog = settingTipDialog;
                                        if (tipDialog != null && tipDialog.isShowing()) {
                                            settingTipDialog.dismiss();
                                        }
                                    }
                                }, 3000L);
                            }
                        });
                        positiveLayout = v.findViewById(IdRes2.layout_auth_positive);
                        selectCheck = (ImageView) v.findViewById(IdRes2.iv_user_protocol);
                        protocolText = (TextView) v.findViewById(IdRes2.tv_use_protocol);
                        grantText = (TextView) v.findViewById(IdRes2.open_auth_btn_grant);
                        selectAllIcon = (ImageView) v.findViewById(IdRes2.iv_auth_select);
                        authLayout = (LinearLayout) v.findViewById(IdRes2.layout_auth);
                        detailTitle = (TextView) v.findViewById(IdRes2.tv_detail_title);
                        detailDesc = (TextView) v.findViewById(IdRes2.tv_detail_desc);
                        detailBack = (ImageView) v.findViewById(IdRes2.iv_detail_back);
                        // The back arrow in the detail view returns to the scope list.
                        // detailLayout is assigned just below, before any click can happen.
                        detailBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                authLayout.setVisibility(View.VISIBLE);
                                detailLayout.setVisibility(View.GONE);
                            }
                        });
                        detailLayout = (RelativeLayout) v.findViewById(IdRes2.layout_auth_detail);
                        protocolText.setOnClickListener(selectAllListener);
                        selectCheck.setOnClickListener(selectAllListener);
                        // Two modes. With grant enabled, the unselected scopes are recorded as
                        // failures before the confirm listener runs. Otherwise the button acts as
                        // "select all": it fills selectedScopes with every requested scope,
                        // including any that have no row, checks every row and sets allSelected.
                        // Example: three scopes and none picked; the first tap selects all three
                        // and enables grant, and the second tap confirms.
                        positiveLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (grantEnabled && onConfirmListener != null) {
                                    updateScopeFailures(selectedScopes);
                                    onConfirmListener.onClick(view);
                                    trackClick("/miniapp_auth_confirm");
                                    return;
                                }
                                selectedScopes.clear();
                                selectedScopes.addAll(scopeNames);
                                for (int i = 0; i < checkViews.size(); i++) {
                                    checkViews.get(i).setImageResource(DrawableIds.garbero_auth_check);
                                }
                                allSelected = true;
                                updateSelectAllState();
                            }
                        });
                        // Created before the views are styled so that the dark-mode proxy can act
                        // on it.
                        dialog = new AlertDialog.Builder(context, StyleRes.garbero_wopc_dialog_new).create();
                        selectCheck.setBackgroundResource(DrawableIds.garbero_auth_oval_select_un);
                        if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
                            RVProxy.get(IDarkModeProxy.class).enableAutoDark(dialog);
                        }
                        // An optional UI proxy may replace the grant button's background; a null
                        // drawable keeps the layout's own.
                        IAuthUIProxy authUIProxy = RVProxy.get(IAuthUIProxy.class);
                        if (authUIProxy != null) {
                            Drawable grantBg = authUIProxy.getAuthGrantBgDrawable(context);
                            if (grantBg != null) {
                                positiveLayout.setBackgroundDrawable(grantBg);
                            }
                        }
                        TUrlImageView appIconView = (TUrlImageView) v.findViewById(IdRes2.open_auth_app_icon);
                        appIconView.addFeature(new RoundFeature());
                        appIconView.setImageUrl(appIconUrl);
                        ((TextView) v.findViewById(IdRes2.open_auth_grant_title)).setText(TextUtils.isEmpty(appAlias) ? appName : appAlias);
                        final ViewGroup authListLayout = (ViewGroup) v.findViewById(IdRes2.open_auth_desc_layout);
                        // Reset on each show, so an earlier selection never carries over.
                        selectedScopes = new ArrayList();
                        // Rows follow the key order of authTexts rather than scopeNames, and only
                        // scopes present in scopeNames get a row. Nothing is rendered when parsing
                        // failed.
                        if (authTexts != null) {
                            Iterator<String> iterator = authTexts.keySet().iterator();
                            while (iterator.hasNext()) {
                                final String scopeName = iterator.next();
                                if (scopeNames.contains(scopeName)) {
                                    ViewGroup itemView = (ViewGroup) View.inflate(context, LayoutRes.garbero_auth_desc_text_new, null);
                                    TextView descText = (TextView) itemView.findViewById(IdRes2.open_auth_desc);
                                    descText.setText(authTexts.get(scopeName));
                                    final ImageView detailButton = (ImageView) itemView.findViewById(IdRes2.open_auth_desc_detail);
                                    final ImageView checkView = (ImageView) itemView.findViewById(IdRes2.wml_auth_check);
                                    checkViews.add(checkView);
                                    // A tap toggles the scope in and out of selectedScopes, swaps
                                    // the check icon, then refreshes the grant state.
                                    itemView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (selectedScopes.contains(scopeName)) {
                                                checkView.setImageResource(DrawableIds.garbero_subscribe_auth_uncheck);
                                                selectedScopes.remove(scopeName);
                                            } else {
                                                checkView.setImageResource(DrawableIds.garbero_auth_check);
                                                selectedScopes.add(scopeName);
                                            }
                                            updateSelectAllState();
                                        }
                                    });
                                    // The detail arrow is hidden when the scope has no scene
                                    // description.
                                    if (TextUtils.isEmpty(sceneDescs.get(scopeName))) {
                                        detailButton.setVisibility(View.GONE);
                                    }
                                    detailButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            authLayout.setVisibility(View.GONE);
                                            detailLayout.setVisibility(View.VISIBLE);
                                            detailTitle.setText(authTexts.get(scopeName));
                                            detailDesc.setText(sceneDescs.get(scopeName));
                                        }
                                    });
                                    // Every row starts unchecked, which matches the empty
                                    // selectedScopes.
                                    checkView.setImageResource(DrawableIds.garbero_subscribe_auth_uncheck);
                                    authListLayout.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                }
                            }
                        }
                        ImageView seeMoreButton = (ImageView) v.findViewById(IdRes2.open_auth_see_more_btn);
                        // INVISIBLE rather than GONE keeps the button's space in the layout.
                        if (protocols == null || protocols.size() < 1) {
                            seeMoreButton.setVisibility(View.INVISIBLE);
                        } else {
                            seeMoreButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showAuthDescDialog(context, protocols);
                                }
                            });
                        }
                        try {
                            // Measuring with 0 (unspecified) gives the list's natural height. The
                            // cap is 60% of the screen height minus 52dp. Example: a 2000px screen
                            // at density 3 gives 1200 − 156 = 1044px. The list is only shrunk,
                            // never grown. Any failure is logged and the dialog shows without a
                            // cap.
                            scrollView.measure(0, 0);
                            int measuredHeight = scrollView.getMeasuredHeight();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
                            int maxHeight = (int) ((((double) displayMetrics.heightPixels) * 0.6d) - ((double) AppMonitorBasics.dip2px(context, 52.0f)));
                            if (measuredHeight > maxHeight) {
                                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                                layoutParams.height = maxHeight;
                                scrollView.setLayoutParams(layoutParams);
                            }
                        } catch (Exception e) {
                            RVLogger.e("AuthDialogExtention", e);
                        }
                        // Non-cancelable, so the cancel button is the only way to close without
                        // granting.
                        dialog.setCancelable(false);
                        dialog.show();
                        // The content goes in after show(), then the window is anchored to the
                        // bottom with its own animation.
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setContentView(v);
                            dialog.getWindow().setGravity(Gravity.BOTTOM);
                            dialog.getWindow().setWindowAnimations(StyleRes.garbero_wopc_dialog_anim);
                            // Gives a full-width bottom sheet.
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        }
                    }
                });
            }
            trackExposure();
        }

        @Override
        public List<String> getLocalFailScopeList(App app) {
            // Reads the persisted failure list; updateScopeFailures merges new failures into it.
            List<String> scopedFailureList = ScopeFailureStore.getScopedFailureList(app);
            return scopedFailureList;
        }

        @Override
        public List<String> getSelectedScopeList() {
            // Returns the live list, which is null before show() has built the dialog.
            return selectedScopes;
        }
    }

    /**
     * Each call returns a new dialog instance, so no state carries over between requests.
     */
    @Override
    public AuthDialog getOpenAuthDialog(Context context) {
        return new OpenAuthDialog(context);
    }

    @Override
    public ButtonDialog getAuthNoticeDialog(Context context) {
        return new AuthNoticeDialog(context);
    }

    @Override
    public PermissionDialog getLocalPermissionDialog(Context context) {
        return new LocalPermissionDialog(context);
    }

    /**
     * Shows nothing; every argument is ignored.
     */
    @Override
    public void showErrorTipDialog(Context context, String title, String message) {
    }

    /**
     * Shows nothing; the listeners are never called.
     */
    @Override
    public void showErrorTipDialog(Context context, String title, String message, final DialogInterface.OnCancelListener onCancelListener, final DialogInterface.OnClickListener onClickListener, final View.OnClickListener viewClickListener) {
    }

    /**
     * Wraps an AlertDialog.Builder: the setters fill it, and show() creates the dialog on the UI
     * executor. Content and listeners must be set before show(), because create() takes whatever
     * the builder holds at that moment.
     */
    public static class LocalPermissionDialog implements PermissionDialog {
        public AlertDialog.Builder builder;
        public Context context;

        public LocalPermissionDialog(Context context) {
            this.builder = new AlertDialog.Builder(context);
            this.context = context;
        }

        @Override
        public void setDialogContent(String message, String detail, String extra) {
            AlertDialog.Builder currentBuilder = this.builder;
            if (currentBuilder != null) {
                currentBuilder.setMessage(message);
            }
        }

        @Override
        public void setPermissionPermitListener(final PermissionListener permissionListener) {
            AlertDialog.Builder currentBuilder = this.builder;
            if (currentBuilder != null) {
                // Grant reports onSuccess; cancel reports onFailed with code 0, a null message and
                // true. A null listener makes both buttons only close the dialog.
                currentBuilder.setPositiveButton(StringRes2.garbero_core_grant, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        PermissionListener listener = permissionListener;
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
                this.builder.setNegativeButton(StringRes2.garbero_core_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        PermissionListener listener = permissionListener;
                        if (listener != null) {
                            listener.onFailed(0, null, true);
                        }
                    }
                });
            }
        }

        @Override
        public void show() {
            RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
            if (executorService != null) {
                executorService.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        Context context = LocalPermissionDialog.this.context;
                        // Shows when the context is not an Activity or the Activity is not
                        // finishing.
                        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                            AlertDialog.Builder currentBuilder = LocalPermissionDialog.this.builder;
                            if (currentBuilder != null) {
                                Dialog create = currentBuilder.create();
                                // Non-cancelable, so the user must press one of the two buttons,
                                // and each of them reports to the listener.
                                create.setCancelable(false);
                                create.show();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows no UI. show() calls the negative listener at once with the blank View made in the
     * constructor, so setNegativeListener must be called first. The positive listener is discarded
     * and cancel() does nothing.
     */
    public static class AuthNoticeDialog implements ButtonDialog {
        public View.OnClickListener negativeListener;
        public View v;

        public AuthNoticeDialog(Context context) {
            this.v = new View(context);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void setNegativeListener(View.OnClickListener onClickListener) {
            this.negativeListener = onClickListener;
        }

        @Override
        public void setPositiveListener(View.OnClickListener onClickListener) {
        }

        @Override
        public void show() {
            this.negativeListener.onClick(this.v);
        }
    }
}
