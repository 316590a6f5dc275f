package com.taobao.kepler.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.aliweex.bundle.WeexPageFragment;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.common.AppResources;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/common/aliweex")
public class AliWeexActivity extends BaseActivity implements WeexPageHost {

    @BindView(R.color.color_status_bar)
    H5Toolbar toolbar;

    @Autowired
    public String weexUrl;

    @Autowired(name = "page_title")
    public String mPageTitle = "";

    @Autowired
    public boolean hideNavigation = false;
    @BindView(R.color.msp_setting_bg_color)
    KBaseNavBar placeholder;
    /**
     * Set once the main Weex view exists; before that mWXsdkInstance is null, so fireWeexPageEvent
     * could not find a plugin manager, and lifecycle events are queued instead.
     */
    private boolean isWeexReady;
    private WXSDKInstance mWXsdkInstance;
    /**
     * The default assist action reloads the page; addButton swaps this listener for one that fires
     * a page event.
     */
    private H5Toolbar.ToolbarActionListener onToolbarActionListener = new ToolbarActionAdapter() {

        @Override
        public void onAssistAction() {
            reload();
        }
    };
    private WeexPageFragment mWeexPageFragment;
    /**
     * Holds the main instance and every nested one, so onDestroy can drop each one's plugin
     * manager from the shared pool.
     */
    private List<WXSDKInstance> mWXsdkInstances = new ArrayList<>();

    // Lifecycle events queued until the Weex instance has been created
    private List<Runnable> runnables = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kepler_weex_root_layout);
        ButterKnife.bind(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setTitle(mPageTitle);
        toolbar.showAssitAction();
        toolbar.setAssitActionName("刷新");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        placeholder.setVisibility(View.GONE);
        hideNavigation();
        // Records the version segment parsed from weexUrl as a page tracking property.
        PageTracker.pageUpdateProperty(getPageObject(), "version",getCurrentVersion());
        load();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Runnable willAppearRunner = this::fireWillAppearEvent;
        // Queued runnables keep call order, so an activity that starts and resumes before
        // rendering replays WillAppear and then DidAppear.
        if (isWeexReady) {
            willAppearRunner.run();
        } else {
            runnables.add(willAppearRunner);
        }
    }

    void fireWillAppearEvent() {
        fireWeexPageEvent("WillAppear");
    }


    @Override
    protected void onResume() {
        super.onResume();
        Runnable didAppearRunner = this::fireDidAppearEvent;
        if (isWeexReady) {
            didAppearRunner.run();
        } else {
            runnables.add(didAppearRunner);
        }
    }

    void fireDidAppearEvent() {
        fireWeexPageEvent("DidAppear");
    }


    @Override
    protected void onPause() {
        super.onPause();
        Runnable willDisappearRunner = this::fireWillDisappearEvent;
        if (isWeexReady) {
            willDisappearRunner.run();
        } else {
            runnables.add(willDisappearRunner);
        }
    }

    void fireWillDisappearEvent() {
        fireWeexPageEvent("WillDisappear");
    }


    @Override
    protected void onStop() {
        super.onStop();
        Runnable didDisappearRunner = this::fireDidDisappearEvent;
        if (isWeexReady) {
            didDisappearRunner.run();
        } else {
            runnables.add(didDisappearRunner);
        }
    }

    void fireDidDisappearEvent() {
        fireWeexPageEvent("DidDisappear");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWXsdkInstances.size() !=0){
            for(WXSDKInstance instance : mWXsdkInstances){
                // Each instance's manager is destroyed before its pool entry is removed; the
                // removal runs even when no manager was registered for that id.
                ApiPluginManager apiPluginManager = (ApiPluginManager) WeexApiDispatcher.getApiPluginMangerPool().get(instance.getInstanceId());
                if(apiPluginManager != null)
                    apiPluginManager.onDestroy();
                WeexApiDispatcher.getApiPluginMangerPool().remove(instance.getInstanceId());
            }
        }
    }

    private void hideNavigation() {
        if (hideNavigation) {
            toolbar.setVisibility(View.GONE);
        }
        // Either the extra or the URL query parameter can hide the toolbar, and neither shows it
        // again; a URL ending in ?hideNavigation=true hides it even when the extra is false.
        String hideNavigationParam = Uri.parse(weexUrl).getQueryParameter("hideNavigation");
        if ("true".equals(hideNavigationParam)) {
            toolbar.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the main instance's plugin manager and fires the event through its
     * QAPPageEventCenter plugin; any failure, including a missing instance or manager, is printed
     * and swallowed.
     */
    final void fireWeexPageEvent(String eventName) {
        try {
            ApiPluginManager apiPluginManager = (ApiPluginManager) WeexApiDispatcher.getApiPluginMangerPool().get(mWXsdkInstance.getInstanceId());
            QAPPageEventApi pageEventBridgeApi = (QAPPageEventApi) apiPluginManager.getApiPlugin("QAPPageEventCenter", this);
            pageEventBridgeApi.fireEvent(eventName);
        } catch (BridgeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void load() {
        // weexUrl is given as both URLs, and the fragment renders into the root layout container.
        mWeexPageFragment= (WeexPageFragment) WeexPageFragment.newInstanceWithUrl(this,WeexPageFragment.class,weexUrl, weexUrl, AppResources.IdRes.root_layout);

        mWeexPageFragment.setRenderListener(new WeexPageFragment.a_2() {

            @Override
            public void onViewCreated(WXSDKInstance instance, View view) {
                // The instance and ready flag are set and the plugin manager registered before
                // queued events replay, so each replayed event finds its manager.
                mWXsdkInstance = instance;
                mWXsdkInstances.add(mWXsdkInstance);

                isWeexReady = true;

                initApiPluginManager();
                initLifecycleRunnable();
                super.onViewCreated(instance,view);
            }

            @Override
            public void onException(WXSDKInstance instance, boolean isTimeOut, String msg, String errorCode) {
                super.onException(instance, isTimeOut, msg, errorCode);
            }
        });

        mWeexPageFragment.setNestedInterceptListener(new WXSDKInstance.NestedInstanceInterceptor() {
            @Override
            public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
                String src = "";
                KWXEmbed embed = (KWXEmbed) container;
                embed.getSrc();
                // "qap://" sources resolve against the dev build server or the installed package
                if ("qap".equals(Uri.parse(embed.getSrc()).getScheme())) {
                    if (Uri.parse(weexUrl).getScheme().equals("http")) {
                        if (weexUrl.contains("build")) {
                            String[] urls = weexUrl.split("build");
                            src = urls[0] + "build" + embed.getSrc().replace("qap://", "");
                        }
                    } else {
                        File root = new File(PackageManager.getInstance().getCurrentPackage(), "qap/");
                        File embedFile = new File(root, embed.getSrc().replace("qap://", ""));
                        // A path whose .. segments lead out of qap/ is rejected, leaving src
                        // empty.
                        if (isInsideDirectory(root, embedFile)) {
                            src = "file://" + embedFile;
                        }
                    }
                }
                instance.renderByUrl("DEFAULT", src, null, null, WXRenderStrategy.APPEND_ASYNC);
                mWXsdkInstances.add(instance);
            }
        });
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links; the separator suffix keeps a
     * sibling such as qap2 from matching a root named qap. An IOException while canonicalizing
     * counts as outside.
     */
    private static boolean isInsideDirectory(File root, File file) {
        try {
            String rootPath = root.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(rootPath) || filePath.startsWith(rootPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs the queued lifecycle events in order, then empties the queue; later callbacks fire
     * directly because isWeexReady stays true.
     */
    private void initLifecycleRunnable() {
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        runnables.clear();
    }

    private void initApiPluginManager() {
        // A manager is created only when none exists for this instance id, so an existing manager
        // and its plugins are kept.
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
        toolbar.setAssitActionName(buttonText);
        onToolbarActionListener = new ToolbarActionAdapter() {
            @Override
            public void onAssistAction() {
                fireWeexPageEvent(eventName);
            }
        };
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
    }

    @Override
    public String getPageName() {
        return "Page_Weex_"+getCurrentPage();
    }

    /**
     * Applies only to URLs containing packages/weex/mama, taking the second-to-last path segment:
     * /packages/weex/mama/2.0/x/home/index.js has seven segments and gives home; any other URL
     * gives the string Null.
     */
    private String getCurrentPage(){
        String page = "Null";
        if(weexUrl.contains("packages/weex/mama")){
            List<String> urlList = Uri.parse(weexUrl).getPathSegments();
            int length = urlList.size();
            page = urlList.get(length-1-1);
        }
        return page;
    }

    /**
     * Same rule as getCurrentPage but takes the fourth segment from the end, so the example path
     * gives 2.0.
     */
    private String getCurrentVersion(){
        String page = "Null";
        if(weexUrl.contains("packages/weex/mama")){
            List<String> urlList = Uri.parse(weexUrl).getPathSegments();
            int length = urlList.size();
            page = urlList.get(length-1-3);
        }
        return page;
    }

    @Override
    public String getQAPPageName() {
        return weexUrl;
    }

    /**
     * Back finishes the activity; the other actions do nothing unless overridden, as the reload
     * and addButton listeners do for the assist action.
     */
    public class ToolbarActionAdapter implements H5Toolbar.ToolbarActionListener {

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onTitleAction() {
        }

        @Override
        public void onCloseAction() {
        }

        @Override
        public void onAssistAction() {
        }
    }
}
