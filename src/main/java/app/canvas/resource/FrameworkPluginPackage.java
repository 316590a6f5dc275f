/*
 * Wraps one framework plugin as a storage package whose content is parsed from the plugin
 * manager's install directory. setup checks whether the plugin is already available and either
 * parses its install path at once or starts a download. The nested PluginDownloadHandler then
 * installs the plugin on an URGENT_DISPLAY executor and parses the result. With lock true, setup
 * blocks on the base class's setup lock for at most five seconds, so a slow download makes it
 * return early rather than hang. A download or install failure still calls onPrepareDone and
 * onParseDone, leaving the package without parsed content.
 */
package app.canvas.resource;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.PluginInstallCallback;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.ariver.resource.content.BaseStoragePackage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FrameworkPluginPackage extends BaseStoragePackage {
    public ResourceContext resourceContext;
    public PluginModel pluginModel;       //framework的plugin信息
    public AppModel appModel;             //装载插件的容器信息

    /**
     * Looked up once through RVProxy; the install path in the download handler fetches its own
     * instance again.
     */
    public RVPluginResourceManager pluginManager;
    /**
     * Set true on entry to setup, before any check or download begins.
     */
    public boolean setupStarted;
    public String logTag;

    public FrameworkPluginPackage(@NonNull AppModel appModel, @NonNull PluginModel pluginModel, @NonNull ResourceContext resourceContext) {
        this.appModel = appModel;
        this.pluginModel = pluginModel;
        this.resourceContext = resourceContext;

        pluginManager = RVProxy.get(RVPluginResourceManager.class);

        // For example, appId abc and version 1.0 give TRFrameworkPluginPackage_abc_1.0, so log
        // lines from several plugin packages can be told apart.
        logTag = "TRFrameworkPluginPackage_" + pluginModel.getAppId() + "_" + pluginModel.getVersion();
    }

    @Override
    public void setup(boolean lock) {
        setupStarted = true;
        RVLogger.d(logTag, "begin setup with lock: " + lock);
        long start = System.currentTimeMillis();
        if (lock) {
            RVLogger.w(logTag, "prepareContent with lock!");
        }
        // The manager APIs take lists, so the single plugin is wrapped in an immutable one-element
        // list.
        List<PluginModel> pluginModels = Collections.singletonList(pluginModel);
        boolean installed = pluginManager.isAvailable(appModel, pluginModels);
        RVLogger.d(logTag, "prepareContent appId:" + pluginModel.getAppId() + " appVersion " + pluginModel.getVersion() + " installed:" + installed);
        if (installed) {
            // Already installed: content is parsed synchronously on the caller's thread.
            parseContent(pluginModel.getAppId(), pluginManager.getInstallPath(appModel, pluginModel));
        } else {
            // Not installed: download and install run asynchronously, and parsing happens later in
            // the install success callback.
            pluginManager.downloadPlugins(appModel, pluginModels, new PluginDownloadHandler(appModel, pluginModel));
        }
        if (lock) {
            try {
                // The boolean result of await is ignored, so a timeout and a finished setup both
                // fall through to the timing log.
                getSetupLock().await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and setup then returns as if the wait had ended.
                RVLogger.w(logTag, "prepareContent block error", e);
            }
            long end = System.currentTimeMillis();
            RVLogger.d(logTag, "prepareContent block " + (end - start) + " ms");
        }
    }

    /**
     * Always true, as is needWaitSetupWhenGet, because content exists only after the possibly
     * asynchronous download and install have finished.
     */
    @Override
    public boolean needWaitForSetup() {
        return true;
    }

    @Override
    public boolean needWaitSetupWhenGet() {
        return true;
    }

    /**
     * Empty override: the content changes only through setup.
     */
    @Override
    public void reload() {
    }

    @Override
    public String appId() {
        // Returns an empty string rather than null when no plugin model is set.
        return pluginModel != null ? pluginModel.getAppId() : "";
    }

    @Override
    public String version() {
        // Reports the developer version, whereas logTag is built from getVersion.
        return pluginModel != null ? pluginModel.getDeveloperVersion() : "";
    }

    @Override
    public String getLogTag() {
        return logTag;
    }

    /**
     * A non-static inner class, so its callbacks can reach the outer package's parseContent,
     * logTag and fire helpers.
     */
    public class PluginDownloadHandler implements PluginDownloadCallback {

        /**
         * The install success path names PluginDownloadHandler.this.pluginModel explicitly, to
         * tell it apart from the outer package's field of the same name.
         */
        public final AppModel appModel;
        public final PluginModel pluginModel;

        public PluginDownloadHandler(AppModel appModel, PluginModel pluginModel) {
            this.appModel = appModel;
            this.pluginModel = pluginModel;
        }

        @Override
        public void onFailed(int code, String msg) {
            // Failure of the whole download signals prepare-done and then parse-done, the same
            // pair that an install failure sends.
            RVLogger.w(logTag, "onFailed " + code + " " + msg);
            firePrepareDoneOnFailed();
            fireParseDoneOnFailed();
        }

        /**
         * Per-plugin failures are ignored here; only the overall onFailed reports a failure.
         */
        @Override
        public void onSingleFailed(PluginModel pluginModel, int code, String msg) {
        }

        @Override
        public void onSuccess() {
            // Moves installation off the download callback's thread onto the URGENT_DISPLAY
            // executor.
            ExecutorUtils.execute(ExecutorType.URGENT_DISPLAY, new Runnable() {
                @Override
                public void run() {
                    RVPluginResourceManager pluginManager = RVProxy.get(RVPluginResourceManager.class);
                    List<PluginModel> pluginModels = Collections.singletonList(pluginModel);
                    pluginManager.installPlugins(appModel, pluginModels, new PluginInstallCallback() {
                        @Override
                        public void onFailed(int code, String msg) {
                            RVLogger.w(logTag, "installPlugins onFailed " + code + ", " + msg);
                            firePrepareDoneOnInstallFailed();
                            fireParseDoneOnInstallFailed();
                        }

                        @Override
                        public void onSingleFailed(PluginModel pluginModel, int code, String msg) {

                        }

                        @Override
                        public void onSuccess(List<Pair<PluginModel, String>> results) {
                            RVLogger.d(logTag, "installPlugins onSuccess");
                            // Parses from the install path the manager reports for the handler's
                            // model; the results list is not read.
                            parseContent(PluginDownloadHandler.this.pluginModel.getAppId(), FrameworkPluginPackage.this.pluginManager.getInstallPath(appModel, PluginDownloadHandler.this.pluginModel));
                        }
                    });
                }
            });
        }
    }

    /**
     * These four helpers each call only onParseDone or onPrepareDone from the base class, so
     * install and download failures end in the same way.
     */
    private void fireParseDoneOnInstallFailed() {
        onParseDone();
    }

    private void firePrepareDoneOnInstallFailed() {
        onPrepareDone();
    }

    private void fireParseDoneOnFailed() {
        onParseDone();
    }

    private void firePrepareDoneOnFailed() {
        onPrepareDone();
    }
}
