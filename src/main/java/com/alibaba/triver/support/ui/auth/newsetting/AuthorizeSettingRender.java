/*
 * Native page that lists an app's authorization scopes, domains and resources and lets the user
 * toggle them, plugged into the engine as a render instead of web content. The constructor
 * prepares the window and inflates the layout; load sets the title, binds an adapter to the shared
 * scopeSettings list and starts ScopeLoadTask to fill it off the main thread. Clicks edit the
 * entities inside that list in place, flipping their status and their isChanged flag. On pause and
 * on destroy the whole list is submitted through AuthSettingUtils.updateSubscribe, and
 * UpdateResultCallback refreshes the list or reloads it on the UI executor. Static getters give
 * the nested classes access to render state.
 */
package com.alibaba.triver.support.ui.auth.newsetting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.extension.auth.ScopeEntity;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.WindowInfo;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.support.ui.auth.newsetting.model.DomianItemEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.ResourceItemEntity;
import com.alibaba.triver.support.ui.auth.newsetting.model.ScopeSettingEntity;
import com.alibaba.triver.support.ui.auth.settings.callback.AuthUpdateCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import auth.AuthSettingUtils;
import app.res.IdRes2;
import res.LayoutRes2;
import app.res.StringRes2;
import app.utils.AppMonitorBasics;
import app.utils.ScopeResources;
import app.utils.WidgetToastHelper;

public class AuthorizeSettingRender extends BaseRenderImpl {

    public Activity activity;
    public Page page;
    public View rootView;
    /**
     * Single list instance shared with the adapter for the render's lifetime; it is filled in
     * place and never replaced, so the adapter always sees the current entries.
     */
    public List<ScopeSettingEntity> scopeSettings = new ArrayList<ScopeSettingEntity>();
    public ScopeAdapter scopeAdapter;
    public RecyclerView scopeList;
    public TextView noSettingDesc;

    public int pageId;

    /**
     * Set in onDestroy and read by UpdateResultCallback to skip UI work once the page is gone.
     */
    public boolean destroyed = false;

    public AuthorizeSettingRender(RVEngine engine, Activity activity, DataNode parent, CreateParams params) {
        super(engine, activity, parent, params);

        // When enabled by config, step the shared render id counter back by one
        boolean authFixRenderId = "true".equals(RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("garbero_common_config", "authFixRenderId", "false"));
        if (authFixRenderId) {
            BaseRenderImpl.sRenderIdCounter.decrementAndGet();
        }

        // The parent node must be a Page; any other DataNode makes this cast throw.
        this.page = (Page) parent;
        this.activity = activity;
        WindowInfo windowInfo = page.getData(WindowInfo.class);
        // A WindowInfo is created and stored when the page has none, so the two flags below always
        // land on data the page keeps.
        if (windowInfo == null) {
            windowInfo = new WindowInfo();
            page.setData(WindowInfo.class, windowInfo);
        }
        // Forces an opaque window with a navigation bar.
        windowInfo.translucent = false;
        windowInfo.navigationBarForceEnable = true;

        this.pageId = this.page.getPageId();
        // Inflated in the constructor so getView can return the layout before load runs.
        rootView = View.inflate(getActivity(), LayoutRes2.garbero_view_authorize_setting_scene, null);
    }

    @Override
    @Nullable
    public Bitmap getCapture(int expectWidth) {
        // No snapshot is produced for this native page.
        return null;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public RenderBridge getRenderBridge() {
        // No JS bridge exists because no web content is rendered.
        return null;
    }

    @Override
    public int getScrollY() {
        // The list scrolls inside its own RecyclerView, so the page scroll offset is always
        // reported as 0.
        return 0;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void init() {

    }

    @Override
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        TitleBar titleBar;
        if (page.getPageContext() != null) {
            titleBar = page.getPageContext().getTitleBar();
        } else {
            titleBar = null;
        }
        // The title is set only when the page context and its title bar both exist.
        if (titleBar != null) {
            titleBar.setTitle(ScopeResources.getString(page, StringRes2.garbero_scope_setting), null, null, null, false);
        }

        AppModel appModel = null;
        if (page.getApp() != null) {
            appModel = page.getApp().getData(AppModel.class);
        }

        // Without an app model the page shows an error toast, pops itself and returns, leaving
        // scopeList, scopeAdapter and noSettingDesc null.
        if (appModel == null) {
            WidgetToastHelper.showToast(getActivity(), activity.getResources().getString(StringRes2.garbero_get_scope_info_error));
            if (page.getApp() != null) {
                page.getApp().popPage(null);
            }
            return;
        }

        scopeList = (RecyclerView) rootView.findViewById(IdRes2.trv_scope_list);
        // Each handler indexes scopeSettings by group and item position taken from the adapter, so
        // positions must match the list's current contents.
        scopeAdapter = new ScopeAdapter(new ScopeAdapter.ItemClickListener() {
            @Override
            public void onDomainClick(int groupPosition, int itemPosition) {
                if (scopeSettings != null) {
                    ScopeSettingEntity scopeSettingEntity = scopeSettings.get(groupPosition);
                    List<DomianItemEntity> domianItemEntities = scopeSettingEntity.domainItems;
                    // Status flips between "accept" and "reject" based on the current authed
                    // state.
                    if (domianItemEntities.get(itemPosition).isAuthed()) {
                        domianItemEntities.get(itemPosition).setStatus("reject");
                    } else {
                        domianItemEntities.get(itemPosition).setStatus("accept");
                    }
                    // isChanged is toggled rather than set, so clicking the same domain twice
                    // marks it unchanged again; for example false becomes true on the first click
                    // and false on the second.
                    domianItemEntities.get(itemPosition).isChanged = !domianItemEntities.get(itemPosition).isChanged;
                    scopeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResourceClick(int groupPosition, int itemPosition, int childPosition) {
                if (scopeSettings != null) {
                    ScopeSettingEntity scopeSettingEntity = scopeSettings.get(groupPosition);
                    List<DomianItemEntity> domianItemEntities = scopeSettingEntity.domainItems;
                    // Resources are nested one level deeper, under the domain at itemPosition.
                    ResourceItemEntity resourceItemEntity = domianItemEntities.get(itemPosition).resourceItems.get(childPosition);
                    if (resourceItemEntity.isAuthed()) {
                        resourceItemEntity.setStatus("reject");
                    } else {
                        resourceItemEntity.setStatus("accept");
                    }
                    resourceItemEntity.isChanged = !resourceItemEntity.isChanged;
                }
                // Unlike the other handlers, this refresh runs even when scopeSettings is null.
                scopeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScopeClick(int groupPosition, int itemPosition) {
                if (scopeSettings != null) {
                    ScopeSettingEntity scopeSettingEntity = scopeSettings.get(groupPosition);
                    List<ScopeEntity> scopeEntities = scopeSettingEntity.scopes;
                    ScopeEntity scopeEntity = scopeEntities.get(itemPosition);
                    // Scope status is a boolean, so it is inverted directly instead of going
                    // through accept and reject strings.
                    scopeEntity.status = !scopeEntity.status;
                    scopeEntity.isChanged = !scopeEntity.isChanged;
                    scopeAdapter.notifyDataSetChanged();
                }
            }
        });

        // The adapter gets the shared list itself, so ScopeLoadTask's clear and addAll followed by
        // notifyDataSetChanged are enough to show new data.
        scopeAdapter.setDatas(scopeSettings);
        scopeList.setAdapter(scopeAdapter);
        scopeList.setLayoutManager(new LinearLayoutManager(getActivity()));

        AppModel appModel2 = null;
        if (page.getApp() != null) {
            appModel2 = page.getApp().getData(AppModel.class);
        }
        if (appModel2 != null && appModel2.getExtendInfos() != null) {
            JSONObject naviConfig = appModel2.getExtendInfos().getJSONObject("appNaviConfig");
            // With the "black" navigation style the list is pushed down by an 80dp top margin.
            if (naviConfig != null && naviConfig.getString("style") != null && "black".equals(naviConfig.getString("style"))) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scopeList.getLayoutParams();
                params.topMargin = AppMonitorBasics.dip2px(getActivity(), 80.0F);
                scopeList.setLayoutParams(params);
            }
        }

        noSettingDesc = (TextView) rootView.findViewById(IdRes2.trv_no_setting_desc);
        // Loading runs on the shared thread pool, so the list starts empty and fills in
        // onPostExecute.
        new ScopeLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fetches the authorization status in the background and applies it on the main thread.
     */
    public static class ScopeLoadTask extends AsyncTask<Void, Void, List<ScopeSettingEntity>> {

        /**
         * Weak reference so a pending task does not keep a closed render alive; both steps return
         * early once it is cleared.
         */
        public WeakReference<AuthorizeSettingRender> renderRef;

        public ScopeLoadTask(AuthorizeSettingRender render) {
            this.renderRef = new WeakReference<>(render);
        }

        @Override
        public List<ScopeSettingEntity> doInBackground(Void... voids) {
            AuthorizeSettingRender render = renderRef.get();
            if (render == null) {
                return null;
            }
            // The page's app is not null-checked here, unlike in load.
            AppModel appModel = AuthorizeSettingRender.getPage(render).getApp().getData(AppModel.class);
            if (appModel == null) {
                return null;
            }
            // Status is looked up by app key, app id and the "miniapp-vision" tag, the same tag
            // syncAuthSettings submits with.
            List<ScopeSettingEntity> scopeSettingEntities = AuthSettingUtils.getAuthStatus(appModel.getAppInfoModel().getAppKey(), appModel.getAppId(), "miniapp-vision", AuthorizeSettingRender.getPage(render).getApp());
            return scopeSettingEntities;
        }

        @Override
        public void onPostExecute(List<ScopeSettingEntity> scopeSettingEntities) {
            AuthorizeSettingRender render = renderRef.get();
            if (render == null) {
                return;
            }
            // A null or empty result shows the empty-state text and hides the list instead of
            // clearing entries that are already shown.
            if (scopeSettingEntities != null && !scopeSettingEntities.isEmpty()) {
                AuthorizeSettingRender.getScopeSettings(render).clear();
                AuthorizeSettingRender.getScopeSettings(render).addAll(scopeSettingEntities);
                AuthorizeSettingRender.getScopeAdapter(render).notifyDataSetChanged();
            } else {
                AuthorizeSettingRender.getNoSettingDesc(render).setVisibility(View.VISIBLE);
                AuthorizeSettingRender.getScopeList(render).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives the result of updateSubscribe and reacts on the UI thread, holding the render only
     * weakly.
     */
    public static class UpdateResultCallback implements AuthUpdateCallback {
        public WeakReference<AuthorizeSettingRender> activityRef;

        public UpdateResultCallback(AuthorizeSettingRender activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(final boolean success, final String errorCode) {
            RVLogger.d("TalrenorGarbero:AuthorizeSetting", "update local authorize settings:" + success);
            final AuthorizeSettingRender render = activityRef.get();
            if (render == null) {
                return;
            }
            // Switches to the UI executor because the toast and adapter updates below must run on
            // the main thread.
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {

                    if (!success) {
                        // The error toast is shown before the destroyed check, so it still appears
                        // after the page closes.
                        WidgetToastHelper.showToast(AuthorizeSettingRender.getHostActivity(render), errorCode);
                    }

                    // After onDestroy, no list refresh or reload is attempted.
                    if (AuthorizeSettingRender.isDestroyed(render)) {
                        return;
                    }

                    // On failure reload the settings so the list shows the stored state again
                    if (success) {
                        // On success the entities already hold the new states, so a redraw is
                        // enough.
                        AuthorizeSettingRender.getScopeAdapter(render).notifyDataSetChanged();
                    } else {
                        new ScopeLoadTask(render).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {

        // Set before syncing so the update callback skips UI work for this render.
        destroyed = true;

        syncAuthSettings();
    }

    @Override
    public void onPause() {
        // Settings are submitted before the base pause runs, so a later destroy submits the same
        // list again.
        syncAuthSettings();
        super.onPause();
    }

    // Submits the current (possibly changed) authorization settings
    public final void syncAuthSettings() {
        // Without a page or app nothing is submitted and no callback fires.
        if (page == null || page.getApp() == null) {
            return;
        }
        AppModel appModel = page.getApp().getData(AppModel.class);
        // Plugin info may be null and is passed on as it is.
        DynamicPluginInfo subModel = page.getApp().getData(DynamicPluginInfo.class);
        if (appModel == null) {
            return;
        }
        // The whole list is sent, including unchanged entries; the isChanged flags on each entity
        // tell changed ones apart.
        AuthSettingUtils.updateSubscribe(appModel.getAppInfoModel().getAppKey(),
                appModel.getAppId(), scopeSettings,
                "miniapp-vision", new UpdateResultCallback(this), appModel, page.getApp(), subModel);
    }

    /**
     * Static getters let ScopeLoadTask and UpdateResultCallback read render state through their
     * weak references.
     */
    public static List<ScopeSettingEntity> getScopeSettings(AuthorizeSettingRender render) {
        return render.scopeSettings;
    }

    public static ScopeAdapter getScopeAdapter(AuthorizeSettingRender render) {
        return render.scopeAdapter;
    }

    public static Page getPage(AuthorizeSettingRender render) {
        return render.page;
    }

    public static TextView getNoSettingDesc(AuthorizeSettingRender render) {
        return render.noSettingDesc;
    }

    public static RecyclerView getScopeList(AuthorizeSettingRender render) {
        return render.scopeList;
    }

    public static Activity getHostActivity(AuthorizeSettingRender render) {
        return render.activity;
    }

    public static boolean isDestroyed(AuthorizeSettingRender render) {
        return render.destroyed;
    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback scrollChangedCallback) {

    }

    @Override
    public void showErrorView(View errorView) {

    }
}
