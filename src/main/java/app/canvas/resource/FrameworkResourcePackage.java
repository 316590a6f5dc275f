/*
 * Adds to the normal resource package a map from plugin appId to FrameworkPluginPackage, built in
 * setup from the plugins listed in the app info after super.setup. setupLatch gates
 * getPluginPackages. setup replaces the latch, clears the map, fills it and then counts down.
 * Readers wait at most five seconds, then return whatever the map holds.
 */
package app.canvas.resource;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.RVTraceUtils;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.content.NormalResourcePackage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Framework 离线资源包；setup 时为其中的每个插件创建并同步安装 FrameworkPluginPackage。
 */

public class FrameworkResourcePackage extends NormalResourcePackage {
    /**
     * Starts at one, so readers that arrive before the first setup wait; a new latch is created at
     * the start of each setup.
     */
    public CountDownLatch setupLatch = new CountDownLatch(1);
    /**
     * A concurrent map, because a reader whose wait timed out can hold it while setup is still
     * adding entries.
     */
    public Map<String, FrameworkPluginPackage> pluginPackages = new ConcurrentHashMap<>();

    public FrameworkResourcePackage(String appId, ResourceContext context) {
        super(appId, context);
    }

    @Override
    public boolean canHotUpdate(String version) {
        // Hot update is allowed only when the package holds no content or the base setup lock has
        // not yet been counted down.
        if(count() == 0 || mSetupLock.getCount() == 1){
            RVLogger.d(getLogTag(), "canHotUpdate true because no content || mSetupLock.count() == 1");
            return true;
        }        
        return false;                
    }

    /**
     * 返回当前离线包内的动态Plugin，setup 未完成时最多等待 5 秒
     */
    public Map<String, FrameworkPluginPackage> getPluginPackages(){
        RVTraceUtils.traceBeginSection("TRFrameworkPackage_getPluginPackages");
        // Skips the wait once setup has finished; after a timeout or an interrupt it still returns
        // the map, which may be partial or empty.
        if (setupLatch.getCount() > 0) {
            try {
                setupLatch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                RVLogger.e("TRFrameworkResourcePackage", e);
            }
        }
        RVTraceUtils.traceEndSection("TRFrameworkPackage_getPluginPackages");

        return pluginPackages;
    }

    public String getVersion(){
        if(getAppModel() != null && getAppModel().getAppInfoModel() != null){
            return getAppModel().getAppInfoModel().getDeveloperVersion();
        }

        return "";
    }

    @Override
    public void setup(boolean lock) {
        RVTraceUtils.traceBeginSection("TRFrameworkPackageSetup");

        // A fresh latch, so readers that arrive during this setup wait for this run to end rather
        // than an earlier one.
        setupLatch = new CountDownLatch(1);
        pluginPackages.clear();
        super.setup(lock);

        if(getAppModel() != null && getAppModel().getAppInfoModel() != null){
            List<PluginModel> pluginModelList = getAppModel().getAppInfoModel().getPlugins();
            if(pluginModelList != null){
                for(PluginModel model : pluginModelList){
                    FrameworkPluginPackage pluginPackage = new FrameworkPluginPackage(getAppModel(), model, new ResourceContext());
                    // Blocks up to five seconds per plugin, so setup time grows with the plugin
                    // count; three uninstalled plugins can add up to fifteen seconds.
                    pluginPackage.setup(true);
                    // Keyed by plugin appId, so a duplicate appId replaces the earlier entry.
                    pluginPackages.put(model.getAppId(), pluginPackage);
                }
            }
        }

        // Counted down only after every listed plugin package has been set up.
        setupLatch.countDown();

        RVTraceUtils.traceEndSection("TRFrameworkPackageSetup");
    }

    @Override
    public boolean needWaitForSetup() {
        return true;
    }

    @Override
    public boolean needWaitSetupWhenGet() {
        return true;
    }
}
