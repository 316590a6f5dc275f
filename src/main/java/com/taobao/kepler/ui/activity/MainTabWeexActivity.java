/*
 * Hosts a Weex page inside a tab activity. onCreate hides all three bar variants and resolves the
 * bundle URL, taken from the intent or built from the current package directory plus weexInitPath;
 * load then creates the page fragment. Every rendered instance, nested embeds included, is
 * recorded in mWXsdkInstances. The latest top-level instance also gets an ApiPluginManager in the
 * shared WeexApiDispatcher pool under its instance id. The assist button reloads the page until
 * addButton rebinds it to fire a named page event through that manager, and onDestroy drops every
 * recorded instance's pool entry.
 */
package com.taobao.kepler.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taobao.kepler.R;
import com.taobao.kepler.kap.app.weex.component.KWXEmbed;
import com.taobao.kepler.kap.bridge.ApiPluginManager;
import com.taobao.kepler.kap.bridge.api.QAPPageEventApi;
import com.taobao.kepler.kap.bridge.weex.WeexApiDispatcher;
import com.taobao.kepler.kap.exceptions.BridgeException;
import com.taobao.kepler.kap.plugin.packages.PackageManager;
import com.taobao.kepler.ui.view.toolbar.CommonToolbar;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import analytics.PageTracker;
import com.taobao.kepler.widget.nav.KBaseNavBar;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.ui.component.NestedContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainTabWeexActivity extends ZtcTabActivity implements WeexPageHost{

    /**
     * Latest top-level instance; initApiPluginManager and addButton's handler look up the plugin
     * manager by its id, so they rely on onViewCreated having run.
     */
    WXSDKInstance mWXsdkInstance;

    @Autowired public String weexUrl;
    @Autowired(name = "page_title") public String mPageTitle = "";

    /**
     * Subclasses overwrite these before super.onCreate; weexInitPath is used only when no weexUrl
     * came in, while mQapUrl is passed to the fragment through setUrl.
     */
    protected String weexInitPath = "qap/index/index.js";
    protected String mQapUrl = "qap:///index/index.js";

    protected CommonToolbar commonToolbar;
    protected H5Toolbar toolbar;
    protected KBaseNavBar placeholder;

    private KWeexPageFragment mWeexPageFragment;

    /**
     * Default assist action is reload; addButton replaces this field and re-registers the new one
     * with the toolbar.
     */
    private H5Toolbar.ToolbarActionListener onToolbarActionListener = new DefaultToolbarActionListener() {
        @Override
        public void onAssistAction() {
            reload();
        }
    };
    /**
     * Instances whose pool entries onDestroy removes; nested ones get no manager from this class.
     */
    private List<WXSDKInstance> mWXsdkInstances = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kepler_weex_root_layout);
        toolbar = (H5Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(mPageTitle);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.showAssitAction();
        toolbar.setAssitActionName("刷新");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        // All three bars start hidden; subclasses such as the manage tab reveal the one they need
        // after super.onCreate.
        toolbar.setVisibility(View.GONE);

        placeholder = (KBaseNavBar) findViewById(R.id.placeholder);
        placeholder.setVisibility(View.GONE);

        commonToolbar = (CommonToolbar)findViewById(R.id.common_toolbar);
        commonToolbar.setVisibility(View.GONE);

        if(weexUrl == null){
            File mCurrentPackageFile = PackageManager.getInstance().getCurrentPackage();
            File resourceIndex = new File(mCurrentPackageFile, weexInitPath);
            weexUrl = "file://"+resourceIndex.toString();
        }

        load();


        // Has to follow the fallback above, because getCurrentVersion calls contains on weexUrl.
        PageTracker.pageUpdateProperty(getPageObject(), "version", getCurrentVersion());

    }

    private void load() {
        // The fragment goes into root_layout, so setContentView must already have run.
        mWeexPageFragment = (KWeexPageFragment)WeexPageFragment.newInstanceWithUrl(this, KWeexPageFragment.class,
                weexUrl, weexUrl, R.id.root_layout);
        mWeexPageFragment.setUrl(mQapUrl);
        mWeexPageFragment.setRenderListener(new WeexPageFragment.RenderListenerAdapter() {
            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                super.onViewCreated(instance, view);
                // Each new view overwrites the field, so plugin lookups use the newest top-level
                // instance.
                mWXsdkInstance = instance;
                mWXsdkInstances.add(mWXsdkInstance);
                initApiPluginManager();
            }

            @Override
            public void onException(WXSDKInstance instance, boolean isJsException, String errCode, String msg) {
                super.onException(instance, isJsException, errCode, msg);
            }
        });
        mWeexPageFragment.setNestedInterceptListener(new WXSDKInstance.NestedInstanceInterceptor() {
            @Override
            public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
                KWXEmbed embed = (KWXEmbed) container;
                embed.getSrc();
                String qapUrl = embed.getSrc();

                File mCurrentPackageFile = PackageManager.getInstance().getCurrentPackage();
                File qapFile = new File(mCurrentPackageFile, "qap/");
                File file = new File(qapFile, qapUrl.replace("qap://", ""));
                instance.renderByUrl("DEFAULT", "file://"+file.toString(), null,null, WXRenderStrategy.APPEND_ASYNC);
                mWXsdkInstances.add(instance);
            }
        });
    }

    private void initApiPluginManager(){
        // A manager is created only for an unseen id, so a repeat callback for the same instance
        // keeps the existing one.
        if(!WeexApiDispatcher.getApiPluginMangerPool().containsKey(mWXsdkInstance.getInstanceId())){
            ApiPluginManager mManager = new ApiPluginManager();
            WeexApiDispatcher.getApiPluginMangerPool().put(mWXsdkInstance.getInstanceId(), mManager);
        }
    }


    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void pop() {
        //粗暴结束掉该页面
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
    public void addButton(String name, final String eventName) {
        // Renames the assist button and swaps its handler, so the previous handler, including the
        // default reload, stops receiving taps.
        toolbar.setAssitActionName(name);

        onToolbarActionListener = new DefaultToolbarActionListener() {
            @Override
            public void onAssistAction() {
                try {
                    // Looks up the manager of the current top-level instance and asks it for the
                    // QAPPageEventCenter plugin; a BridgeException is only printed, so the tap
                    // then has no effect.
                    QAPPageEventApi plugin = (QAPPageEventApi) ((ApiPluginManager) WeexApiDispatcher.getApiPluginMangerPool().get(
                            mWXsdkInstance.getInstanceId())).getApiPlugin("QAPPageEventCenter", MainTabWeexActivity.this);
                    plugin.fireEvent(eventName);
                } catch (BridgeException e) {
                    e.printStackTrace();
                }
            }
        };
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs over every recorded instance; a missing manager is skipped, but the pool entry is
        // removed either way.
        if(mWXsdkInstances.size()!=0){
            for(WXSDKInstance wxsdkInstance:mWXsdkInstances){
                ApiPluginManager mManager = (ApiPluginManager) WeexApiDispatcher.getApiPluginMangerPool().get(wxsdkInstance.getInstanceId());
                if(mManager != null){
                    mManager.onDestroy();
                }
                WeexApiDispatcher.getApiPluginMangerPool().remove(wxsdkInstance.getInstanceId());
            }
        }
    }

    @Override
    public String getPageName() {
        return "Page_Weex_Tab";
    }

    private String getCurrentVersion(){
        String version = "Null";
        // Only URLs under packages/weex/mama carry a version, taken as the fourth segment from the
        // end: /x/packages/weex/mama/1.2/a/b/c.js yields 1.2. Other URLs report "Null".
        if(weexUrl.contains("packages/weex/mama")){
            Uri uri= Uri.parse(weexUrl);
            List<String> list= uri.getPathSegments();
            version = list.get(list.size()-4);
        }
        return version;
    }

    /**
     * Base listener: back finishes the activity and every other action does nothing, so anonymous
     * subclasses override just the action they need.
     */
    public class DefaultToolbarActionListener implements H5Toolbar.ToolbarActionListener {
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
}
