/*
 * Hosts a Weex page inside a tab activity. onCreate builds a hidden toolbar and placeholder and
 * picks the page URL, then load() attaches a WeexPageFragment. Each rendered Weex instance is
 * recorded in mWXsdkInstances, whether it is the main page from onViewCreated or a nested embed.
 * The main instance also gets an ApiPluginManager, registered in the shared WeexApiDispatcher pool
 * under its instance id. The WeexPageHost methods let the page retitle the toolbar, reload, close,
 * or turn the assist button into a trigger for a named page event looked up through that pool, and
 * onDestroy removes the pool entries for every recorded instance.
 */
package com.taobao.kepler.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.kap.app.weex.component.KWXEmbed;
import com.taobao.kepler.kap.bridge.ApiPluginManager;
import com.taobao.kepler.kap.bridge.weex.WeexApiDispatcher;
import com.taobao.kepler.kap.bridge.api.QAPPageEventApi;
import com.taobao.kepler.kap.exceptions.BridgeException;
import com.taobao.kepler.kap.plugin.packages.PackageManager;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import analytics.PageTracker;
import com.taobao.kepler.widget.nav.KBaseNavBar;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/kepler/qa")
public class MainTabQAActivity extends ZtcTabActivity implements WeexPageHost {

    /**
     * When this stays null, onCreate points it at qap/index/index.js inside the current package
     * directory.
     */
    @Autowired
    public String weexUrl;

    /**
     * Value of the "page_title" extra, shown as the toolbar title in onCreate.
     */
    @Autowired(name = "page_title")
    public String mPageTitle = "";

    H5Toolbar toolbar;

    private WeexPageFragment mWeexPageFragment;
    /**
     * The most recently created main instance, null until the first onViewCreated; addButton's
     * click handler and initApiPluginManager look up the dispatcher pool by its id.
     */
    WXSDKInstance mWXsdkInstance;

    /**
     * Starting listener: the assist button, labelled "刷新" in onCreate, reloads the fragment;
     * addButton swaps in a listener that fires a page event instead.
     */
    private H5Toolbar.ToolbarActionListener onToolbarActionListener = new DefaultToolbarAction() {
        @Override
        public void onAssistAction() {
            reload();
        }
    };

    private KBaseNavBar placeholder;

    /**
     * Main and nested instances alike; onDestroy walks this list to clear their entries from the
     * dispatcher pool.
     */
    private List<WXSDKInstance> mWXsdkInstances = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kepler_weex_root_layout);
        toolbar = (H5Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(mPageTitle);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.showAssitAction();
        toolbar.setAssitActionName("刷新");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        // The toolbar is configured but kept hidden; setTitle and addButton still update it.
        toolbar.setVisibility(View.GONE);

        placeholder = (KBaseNavBar) findViewById(R.id.placeholder);
        placeholder.setVisibility(View.GONE);

        if (weexUrl == null) {
            File currentPackage = PackageManager.getInstance().getCurrentPackage();
            weexUrl = "file://" + new File(currentPackage, "qap/index/index.js").toString();
        }
        load();

        // Must run after weexUrl is resolved, because getCurrentVersion reads it without a null
        // check.
        PageTracker.pageUpdateProperty(getPageObject(), "version", getCurrentVersion());
    }

    private void load() {
        // weexUrl is passed for both URL arguments, and the fragment is placed into
        // R.id.root_layout.
        mWeexPageFragment = (WeexPageFragment) WeexPageFragment.newInstanceWithUrl(
            this,
            WeexPageFragment.class,
            weexUrl,
            weexUrl,
            R.id.root_layout
        );

        mWeexPageFragment.setRenderListener(new WeexPageFragment.a_2() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                super.onViewCreated(instance, view);
                // Each call overwrites mWXsdkInstance, so bridge lookups use the latest instance,
                // while the list keeps earlier ones for cleanup.
                mWXsdkInstance = instance;
                mWXsdkInstances.add(mWXsdkInstance);
                initApiPluginManager();

            }

            @Override
            public void onException(WXSDKInstance instance, boolean destroy, String errCode, String msg) {
                super.onException(instance, destroy, errCode, msg);
            }
        });

        mWeexPageFragment.setNestedInterceptListener(new WXSDKInstance.NestedInstanceInterceptor() {
            @Override
            public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
                // Assumes every nested container is a KWXEmbed; any other container type throws
                // ClassCastException here.
                KWXEmbed embed = (KWXEmbed) container;
                String src = embed.getSrc();
                File currentPackage = PackageManager.getInstance().getCurrentPackage();
                File qap = new File(currentPackage, "qap/");
                instance.renderByUrl("DEFAULT", "file://"+new File(qap, embed.getSrc().replace("qap://", "")).toString(), null, null, WXRenderStrategy.APPEND_ASYNC);
                mWXsdkInstances.add(instance);
            }
        });

    }

    private void initApiPluginManager() {
        // The containsKey guard keeps an existing manager when the same instance id shows up
        // again.
        if (!WeexApiDispatcher.getApiPluginMangerPool().containsKey(mWXsdkInstance.getInstanceId())) {
            ApiPluginManager apiPluginManager = new ApiPluginManager();
            WeexApiDispatcher.getApiPluginMangerPool().put(mWXsdkInstance.getInstanceId(), apiPluginManager);
        }
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void pop() {
        finish();
    }


    @Override
    public void reload() {
        mWeexPageFragment.reload();
    }

    @Override
    public String getOriginalUrl() {
        return weexUrl;
    }

    @Override
    public void addButton(String buttonText, final String eventName) {
        // Only the label and the listener change; the new click handler needs mWXsdkInstance to
        // have rendered and to have a manager in the pool.
        toolbar.setAssitActionName(buttonText);
        onToolbarActionListener = new DefaultToolbarAction() {
            @Override
            public void onAssistAction() {
                try {
                    ((QAPPageEventApi)((ApiPluginManager) WeexApiDispatcher.getApiPluginMangerPool().get(mWXsdkInstance.getInstanceId())).getApiPlugin("QAPPageEventCenter", MainTabQAActivity.this)).fireEvent(eventName);
                } catch (BridgeException e) {
                    e.printStackTrace();
                }
            }
        };
        // The listener has to be set again because the field now holds a new object that the
        // toolbar does not know about.
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
    }

    /**
     * Base listener: back finishes the activity and the other actions do nothing, so subclasses
     * override just what they need, usually onAssistAction.
     */
    public class DefaultToolbarAction implements H5Toolbar.ToolbarActionListener {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onCloseAction() {

        }

        @Override
        public void onAssistAction() {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If no instance ever rendered, there is nothing to unregister.
        if (mWXsdkInstances.size() == 0) {
            return;
        }
        for (WXSDKInstance instance : mWXsdkInstances) {
            ApiPluginManager wxPageManager = (ApiPluginManager) WeexApiDispatcher.getApiPluginMangerPool().get(instance.getInstanceId());
            if (wxPageManager != null) {
                wxPageManager.onDestroy();
            }
            // The entry is removed even when no manager was found, which also covers nested
            // instances that never got one.
            WeexApiDispatcher.getApiPluginMangerPool().remove(instance.getInstanceId());
        }
    }

    @Override
    public String getPageName() {
        return "Page_Weex_QA_Index";
    }

    /**
     * For packaged weex URLs, the version is the fourth path segment counted from the end.
     */
    private String getCurrentVersion() {
        // Stays "Null" for URLs outside packages/weex/mama, such as the local-file fallback.
        String version = "Null";
        if (weexUrl.contains("packages/weex/mama")) {
            Uri uri = Uri.parse(weexUrl);
            List<String> pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            // Index size-4: with seven path segments this takes index 3, and fewer than four
            // segments throws IndexOutOfBoundsException.
            version = pathSegments.get(size - 1 - 3);
        }
        return version;
    }

}
