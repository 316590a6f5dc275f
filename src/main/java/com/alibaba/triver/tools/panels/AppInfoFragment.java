/*
 * Shows debugging details for the current mini app and offers tools to clear its cache, view logs
 * or open a proxy debug page. onCreateView binds the text views and click handlers, then
 * loadAppInfo gets an info map off the main thread through ToolsHelper.getAppInfo and fills the
 * views in onPostExecute. That callback also sets the appId and packageName fields, which the
 * remove-cache handler reads later. If the button is tapped before loading finishes, or the map
 * has no app id, clearing is refused with a toast.
 */
package com.alibaba.triver.tools.panels;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.content.GlobalPackagePool;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.tools.LogcatListActivity;
import com.alibaba.triver.tools.debug.GarberoDebugActivity;
import com.alibaba.triver.utils.CommonUtils;

import app.info.AppInfoCenter;
import app.info.IpConfigStore;

import app.resources3.LayoutRes2;
import app.resources3.ResourceIds;
import app.resources3.ToolsHelper;

import utils.AppCacheHelper;
import app.utils.WidgetToastHelper;

import java.util.HashMap;

import proxy.ProxyResourcePackage;

/**
 * Acts as the single click listener for three views: remove cache, log view and proxy info, told
 * apart by view id in onClick.
 */
public class AppInfoFragment extends Fragment implements View.OnClickListener {
    public TextView logViewButton;
    public TextView removeCacheButton;
    public TextView appIdView;
    public TextView appNameView;
    public TextView appDescView;
    public TextView deployVersionView;
    public TextView developVersionView;
    public TextView packageVersionView;
    public TextView isGreyView;
    public TextView appInfoStrategyView;
    public TextView appXStrategyView;
    public TextView isLoginView;
    public TextView templateInfoView;
    public TextView pluginInfoView;
    public TextView proxyInfoView;
    /**
     * Set from the "zCachePackageName" key in onPostExecute. It stays null until then or when the
     * key is missing, and in that case the remote cache removal step is skipped.
     */
    public String packageName;
    /**
     * Null until loadAppInfo's callback runs. onClick refuses to clear the cache while it is
     * empty.
     */
    public String appId;

    /**
     * Builds the fragment with an empty arguments bundle, so nothing is passed in and all data
     * comes from loadAppInfo.
     */
    public static AppInfoFragment newInstance() {

        Bundle args = new Bundle();

        AppInfoFragment fragment = new AppInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts one "info" event for the tools panel each time the fragment is created.
        RVProxy.get(IGarberoAppMonitorProxy.class).trackCounter("GarberoAnalyzerTools", "info", 1, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery.
        View mParentView = inflater.inflate(LayoutRes2.fragment_app_info, container, false);

        logViewButton = (TextView) mParentView.findViewById(ResourceIds.log_view);
        removeCacheButton = (TextView) mParentView.findViewById(ResourceIds.remove_cache);
        logViewButton.setOnClickListener(this);
        removeCacheButton.setOnClickListener(this);

        appIdView = (TextView) mParentView.findViewById(ResourceIds.id);
        appNameView = (TextView) mParentView.findViewById(ResourceIds.name);
        appDescView = (TextView) mParentView.findViewById(ResourceIds.desc);
        deployVersionView = (TextView) mParentView.findViewById(ResourceIds.deployversion);
        developVersionView = (TextView) mParentView.findViewById(ResourceIds.developversion);
        packageVersionView = mParentView.findViewById(ResourceIds.packageVersion);
        isGreyView = mParentView.findViewById(ResourceIds.isGrey);
        appInfoStrategyView = mParentView.findViewById(ResourceIds.appInfoStrategy);
        appXStrategyView = mParentView.findViewById(ResourceIds.appXStrategy);
        isLoginView = mParentView.findViewById(ResourceIds.isLogin);
        templateInfoView = mParentView.findViewById(ResourceIds.templateinfo);
        pluginInfoView = mParentView.findViewById(ResourceIds.pluginInfo);
        // Lets long plugin info text scroll inside its own view instead of being cut off.
        pluginInfoView.setMovementMethod(ScrollingMovementMethod.getInstance());
        proxyInfoView = mParentView.findViewById(ResourceIds.proxyInfo);
        // This view is clickable, but onPostExecute only makes it visible when every proxy
        // condition holds.
        proxyInfoView.setOnClickListener(this);

        // Must run after all views are bound, because onPostExecute writes into every one of them.
        loadAppInfo();
        return mParentView;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.remove_cache) {
            RVProxy.get(IGarberoAppMonitorProxy.class).trackCounter("GarberoAnalyzerTools", "remove_cache", 1, "");
            if (!TextUtils.isEmpty(appId)) {
                // The deletes run on the shared scheduled executor so that storage and cache work
                // stays off the UI thread.
                RVProxy.get(RVExecutorService.class).getScheduledExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the stored info record first, then the remote cache package when
                        // one is known, then the app's local files.
                        AppInfoCenter.getInstance().deleteById(appId);
                        Application app = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
                        if (packageName != null) {
                            RVProxy.get(IZCacheProxy.class).removeAZCacheRemote(packageName);
                        }
                        AppCacheHelper.deleteApp(app, appId);
                        // getView can be null if the fragment's view was destroyed while the work
                        // ran. In that case the success toast is skipped instead of touching a
                        // dead view.
                        final View rootView = getView();
                        if (rootView != null) {
                            // Posting to the view moves the toast back onto the UI thread from the
                            // executor thread.
                            rootView.post(new Runnable() {
                                @Override
                                public void run() {
                                    WidgetToastHelper.showToast(getContext(),"清除缓存成功~");
                                }
                            });
                        }
                    }
                });
            } else {
                // Reached when the info load has not finished or returned no app id.
                WidgetToastHelper.showToast(getContext(),"小程序信息未获取成功，清理失败");
            }
        } else if (view.getId() == ResourceIds.log_view) {
            Intent intent = new Intent(getActivity(), LogcatListActivity.class);
            getActivity().startActivity(intent);

        } else if (view.getId() == ResourceIds.proxyInfo) {
            // Builds a debug URL for a fixed app id with hot-change and proxy flags. The same id
            // is looked up in GlobalPackagePool in onPostExecute to decide whether this view is
            // shown.
            Uri uri = Uri.parse("https://m.miniapp.example").buildUpon().appendQueryParameter("_talrenor_appid", "66666692")
                    .appendQueryParameter("_hot_change", "true")
                    .appendQueryParameter("_use_proxy", "true")
                    .build();
            Intent intent = new Intent(getActivity(), GarberoDebugActivity.class);
            intent.putExtra("url", uri.toString());
            intent.putExtra("type", "hotChange");
            intent.putExtra("appId", "66666692");
            getActivity().startActivity(intent);

        }
    }

    /**
     * The anonymous AsyncTask keeps a reference to the fragment, which the lint warning flags. The
     * callback writes straight into this fragment's fields and views.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadAppInfo() {
        AsyncTask<Object, Object, HashMap<String, String>> task = new AsyncTask<Object, Object, HashMap<String, String>>(){
            @Override
            public HashMap<String, String> doInBackground(Object[] objects) {
                // Runs on a pool thread and returns a map of string keys that onPostExecute reads
                // on the UI thread.
                return ToolsHelper.getAppInfo(getActivity());
            }

            @Override
            public void onPostExecute(HashMap<String, String> appInfo) {
                // A null map fills every field with the unknown placeholder. A present map still
                // falls back to that placeholder key by key.
                if (appInfo != null ) {
                    appId = appInfo.get("appId");
                    String appName = (appInfo.get("appName") != null) ? appInfo.get("appName") : "未知";
                    String appDesc = (appInfo.get("appDesc") != null) ? appInfo.get("appDesc") : "未知";
                    String deployVersion = (appInfo.get("appVersion") != null) ? appInfo.get("appVersion") : "未知";
                    String developVersion = (appInfo.get("appDeveloperVersion") != null) ? appInfo
                            .get("appDeveloperVersion") : "未知";
                    String appInfoStrategy = (appInfo.get("appInfoStrategy") != null) ? appInfo
                            .get("appInfoStrategy") : "未知";
                    String appXStrategy = (appInfo.get("appxStrategy") != null) ? appInfo
                            .get("appxStrategy") : "未知";
                    // Template, plugin, package name and grey package have no fallback here. Their
                    // null cases are handled further down.
                    String templateInfo = appInfo
                            .get("templateId");
                    String pluginInfo = appInfo.get("pluginInfo");
                    packageName = appInfo.get("zCachePackageName");
                    String packageVersion = (appInfo.get("packageVersion") != null) ? appInfo
                            .get("packageVersion") : "未知";
                    String greyPackage = appInfo.get("appGreyPackage");
                    // Login state comes from the account service at display time, not from the
                    // info map.
                    boolean isLogin = RVProxy.get(RVAccountService.class).isLogin(null);

                    appIdView.setText(appId);
                    appNameView.setText(appName);
                    appDescView.setText(appDesc);
                    deployVersionView.setText(deployVersion);
                    developVersionView.setText(developVersion);
                    appInfoStrategyView.setText(appInfoStrategy);
                    appXStrategyView.setText(appXStrategy);
                    isLoginView.setText(isLogin ? "已登录" : "未登录");
                    // A missing template or plugin shows the "not used" text instead of the
                    // unknown placeholder.
                    if (templateInfo != null) {
                        templateInfoView.setText(templateInfo);
                    } else {
                        templateInfoView.setText("未使用");
                    }
                    if (pluginInfo != null) {
                        pluginInfoView.setText(pluginInfo);
                    } else {
                        pluginInfoView.setText("未使用");
                    }
                    packageVersionView.setText(packageVersion);
                    // A missing grey package entry is shown as "false".
                    if (greyPackage != null) {
                        isGreyView.setText(greyPackage);
                    } else {
                        isGreyView.setText("false");
                    }
                    // appX代理信息设置
                    ResourcePackage resourcePackage = GlobalPackagePool.getInstance().getPackage("66666692");
                    // The proxy line appears only when every check passes: the package is a
                    // ProxyResourcePackage, proxy use is enabled, the proxy succeeded, the build
                    // is debuggable, an IP address is stored and hot change is on. Otherwise the
                    // view is left as it is.
                    if (resourcePackage instanceof ProxyResourcePackage && CommonUtils.useProxy()) {
                        if (((ProxyResourcePackage) resourcePackage).useProxySuccess) {
                            if (CommonUtils.isApkDebug()
                                    && !TextUtils.isEmpty(IpConfigStore.getInstance().getIPAddress())
                                    && IpConfigStore.getInstance().useAppxHotChange()) {
                                proxyInfoView.setText("Appx代理已开启，对应IP地址为：" + IpConfigStore.getInstance().getIPAddress());
                                proxyInfoView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    // The proxy info view is not touched on this path.
                    appIdView.setText("未知");
                    appNameView.setText("未知");
                    appDescView.setText("未知");
                    deployVersionView.setText("未知");
                    developVersionView.setText("未知");
                    packageVersionView.setText("未知");
                    isGreyView.setText("未知");
                    appInfoStrategyView.setText("未知");
                    appXStrategyView.setText("未知");
                    isLoginView.setText("未知");
                    templateInfoView.setText("未知");
                    pluginInfoView.setText("未知");
                }
                super.onPostExecute(appInfo);
            }
        };

        // Uses the parallel pool executor, so this load does not queue behind other tasks on
        // AsyncTask's default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



}
