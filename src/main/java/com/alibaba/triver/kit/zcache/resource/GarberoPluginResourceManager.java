/*
 * Loads, locates and checks mini-app plugin resources, choosing for each plugin between a ZCache
 * pack and the basic PluginResourceDelegate. A plugin takes the ZCache route only when
 * PackDataParser yields pack info for it and ZCache is open for its app key; otherwise the
 * delegate handles it. downloadPlugins runs ZCache fetches as PluginDownloadTask jobs on an
 * executor and basic fetches through delegate.downloadAppAsync, then blocks for up to 15 s on a
 * CountDownLatch shared with one PluginLoadCallback. getInstallPath, installPlugins and
 * isAvailable make the same choice, preferring a non-empty ZCache file path and otherwise asking
 * the delegate. isAvailable reports each outcome through commitPluginResourceCache, which commits
 * at most once per plugin model.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.PluginDownloadCallback;
import com.alibaba.ariver.resource.api.PluginInstallCallback;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.ariver.resource.api.proxy.RVPluginResourceManager;
import com.alibaba.triver.appinfo.core.PluginInfoCenter;
import com.alibaba.triver.ProcessUtils2;
import com.alibaba.triver.kit.api.proxy.IGarberoAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.alibaba.triver.resource.PluginResourceDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.utils.PackDataParser;

import app.resource4.PluginLoadCallback;
import pluginres.PluginResourceMonitor;

import app.zcache.ZCacheUtils;

public class GarberoPluginResourceManager implements RVPluginResourceManager {

    /**
     * Data key set to "true" on a PluginModel once its cache result has been committed, so later
     * checks of the same model skip the commit.
     */
    private static final String TAKE_PACKAGE_ALREADY = "takePkgAlready";

    /**
     * Public and may be null; every RVPluginResourceManager entry point below checks it first and
     * bails out with a failure or an empty result.
     */
    public PluginResourceDelegate delegate;

    public GarberoPluginResourceManager(PluginResourceDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void savePluginModelList(List<PluginModel> pluginModelList) {
        // A null list is ignored; each model is stored individually in PluginInfoCenter.
        if (pluginModelList != null) {
            for (PluginModel pluginModel : pluginModelList) {
                PluginInfoCenter.savePluginInfo(pluginModel);
            }
        }
    }

    @Override
    public PluginModel getRequiredPlugin(String pluginName, String version) {
        // Plain lookup by name and version in PluginInfoCenter; no download or install happens
        // here.
        return PluginInfoCenter.getPluginInfo(pluginName, version);
    }

    @Override
    public void downloadPlugins(final AppModel appModel, List<PluginModel> pluginModelList, final PluginDownloadCallback callback) {
        // Without a delegate the download fails immediately with code 3, before any plugin is
        // examined.
        if (delegate == null) {
            callback.onFailed(3, "inner error");
            return;
        }
        // On an empty list the method only logs and returns, and the callback is not invoked.
        if (pluginModelList.size() == 0) {
            RVLogger.e("GarberoPluginResourceManager", "plugin downloadApp but no plugin model.");
            return;
        }
        //下载ZCache资源包

        List<PluginModel> basicPlugins = new ArrayList<>();
        // Plugins are split into those still missing from ZCache and those missing from basic
        // storage; plugins already present are left out, so they add nothing to the latch count.
        List<PluginModel> zcachePlugins = new ArrayList<>();
        for (int i = 0; i < pluginModelList.size(); i++) {
            PackDataParser.PluginPackInfo packInfo = PackDataParser.parseSinglePackPluginData(appModel, pluginModelList.get(i));
            // A plugin is ZCache-eligible only with parsed pack info and ZCache open for its app
            // id. It is queued only if its ZCache file path is empty. A non-eligible plugin is
            // queued only if the delegate reports it unavailable. Example: three plugins, one
            // already in ZCache, one eligible but not cached, one basic and unavailable, give one
            // ZCache entry and one basic entry.
            if (packInfo != null && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(pluginModelList.get(i).getAppId())) {
                String path = ZCacheUtils.getZcacheFilePath(pluginModelList.get(i).getAppId(), packInfo.name, packInfo.config.toString());
                if (TextUtils.isEmpty(path)) {
                    zcachePlugins.add(pluginModelList.get(i));
                }
            } else {
                if (!delegate.isAvailable(appModel, pluginModelList.get(i))) {
                    basicPlugins.add(pluginModelList.get(i));
                }
            }
        }

        // When both lists are empty everything is already present, so success is reported right
        // away without touching the executor.
        if (zcachePlugins.size() <= 0 && basicPlugins.size() <= 0) {
            //没有插件要下载了
            RVLogger.e("GarberoPluginResourceManager", "plugin we should have at least one plugin modle.");
            callback.onSuccess();
            return;
        }
        //一次性下载安装完成
        final RVExecutorService executorService = RVProxy.get(RVExecutorService.class);
        // One count per queued plugin; every path through the shared callback counts down exactly
        // once, so the await below returns early only when all items have reported. With the
        // example above the latch starts at 2.
        final CountDownLatch latch = new CountDownLatch(basicPlugins.size() + zcachePlugins.size());
        // Shared between callback threads and the waiting thread so that a failure from one item
        // suppresses the final onSuccess and the timeout report.
        final AtomicBoolean hasFailed = new AtomicBoolean(false);
        // Used by both ZCache tasks and basic downloads, so success and failure handling is
        // identical for both routes.
        final PluginLoadCallback loadCallback = new PluginLoadCallback() {
            @Override
            public void onSuccess(PluginModel pluginModel) {
                RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_PLUGIN_SUCCESS", "pluginId" + pluginModel, "Plugin", null, null, null);
                RVLogger.d("GarberoPluginResourceManager", "plugin " + pluginModel.getAppId() + " downloadPlugin item success");
                latch.countDown();
            }

            @Override
            public void onFailed(PluginModel pluginModel, int code, String msg) {
                // Every item failure is first passed on as onSingleFailed. A synchronous retry
                // then goes through delegate.downloadApp. The whole batch is failed with code 1
                // only when the retry yields an empty path and no earlier failure has claimed the
                // flag through compareAndSet.
                callback.onSingleFailed(pluginModel, code, msg);
                RVLogger.d("GarberoPluginResourceManager", "plugin " + pluginModel.getAppId() + " downloadPlugin item failed, code = " + code + ", msg = " + msg);
                if (delegate != null) {
                    String path = delegate.downloadApp(appModel, pluginModel);
                    //一个失败即整体失败
                    if (TextUtils.isEmpty(path) && hasFailed.compareAndSet(false, true)) {
                        RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_PLUGIN_FAILED", "pluginId" + pluginModel, "Plugin", null, null, null);
                        callback.onFailed(1, pluginModel.getAppId() + " download failed");
                        RVLogger.e("GarberoPluginResourceManager", "plugin " + pluginModel.getAppId() + " downloadPlugins failed because of " + pluginModel.getAppId());
                    } else {
                        RVProxy.get(RVMonitor.class).flowLog("DOWNLOAD_PLUGIN_SUCCESS", "pluginId" + pluginModel, "Plugin", null, null, null);
                    }
                }
                // Counted down after the retry, whatever its result, so the waiting thread cannot
                // be released before the retry has finished.
                latch.countDown();
            }
        };

        for (int i = 0; i < zcachePlugins.size(); i++) {
            PackDataParser.PluginPackInfo packInfo = PackDataParser.parseSinglePackPluginData(appModel, zcachePlugins.get(i));
            if (packInfo != null) {
                // ZCache fetches run on the URGENT_DISPLAY executor; pack info is parsed again
                // here because only the models were kept in the list.
                executorService.getExecutor(ExecutorType.URGENT_DISPLAY).execute(new PluginDownloadTask(appModel, zcachePlugins.get(i), packInfo, loadCallback));
            }
        }

        for (int i = 0; i < basicPlugins.size(); i++) {
            PluginModel plugin = basicPlugins.get(i);
            if (null != plugin) {
                RVProxy.get(RVMonitor.class).flowLog("START_DOWNLOAD_PLUGIN", "pluginId" + plugin, "Plugin", null, null, null);
            }
            // Basic fetches are asynchronous through the delegate and report back through the same
            // loadCallback.
            delegate.downloadAppAsync(appModel, plugin, loadCallback);
        }

        // Blocks the calling thread for at most 15000 ms. On timeout, code 2 "request timeout" is
        // reported only if no item failure was reported first. On completion in time, onSuccess is
        // sent only if no item set hasFailed.
        try {
            //最多等待15s
            if (!latch.await(15000, TimeUnit.MILLISECONDS)) {
                if (hasFailed.compareAndSet(false, true)) {
                    callback.onFailed(2, "request timeout");
                    RVLogger.e("GarberoPluginResourceManager", "plugin downloadPlugins failed");
                }
            } else if (!hasFailed.get()) {
                callback.onSuccess();
                RVLogger.d("GarberoPluginResourceManager", "plugin downloadPlugins success");
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting is reported as the same code 2 timeout, unless a failure
            // was already reported.
            if (!hasFailed.get()) {
                callback.onFailed(2, "request timeout");
                RVLogger.e("GarberoPluginResourceManager", "plugin downloadPlugins failed");
            }
            RVLogger.w(Log.getStackTraceString(e));
        }

    }

    @Override
    public String getInstallPath(AppModel appModel, PluginModel pluginModel) {
        // Without a delegate the install path is an empty string rather than null.
        if (delegate == null) {
            return "";
        }
        PackDataParser.PluginPackInfo packInfo = PackDataParser.parseSinglePackPluginData(appModel, pluginModel);
        String res = "";
        // The ZCache path is looked up only for eligible plugins; a non-empty ZCache path wins,
        // and an empty one falls through to the delegate's path.
        if (packInfo != null && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(pluginModel.getAppId())) {
            res = ZCacheUtils.getZcacheFilePath(pluginModel.getAppId(), packInfo.name, packInfo.config.toString());
        }
        if (packInfo != null && !TextUtils.isEmpty(res)) {
            RVLogger.d("GarberoPluginResourceManager", "plugin " + pluginModel.getAppId() + " getInstallPath use zcache, res = " + res);
            return res;
        } else {
            res = delegate.getInstallPath(appModel, pluginModel);
            RVLogger.d("GarberoPluginResourceManager", "plugin " + pluginModel.getAppId() + " getInstallPath use basic, res = " + res);
            return res;
        }
    }

    @Override
    public void installPlugins(final AppModel appModel, List<PluginModel> pluginModelList, @Nullable final PluginInstallCallback callback) {
        if (delegate == null) {
            callback.onFailed(2, "delegate is null");
            return;
        }
        //插件安装方法，需要对Zache和Basic进行兼容
        List<Pair<PluginModel, String>> pluginlist = new ArrayList<>();
        // Nothing is downloaded here. Each plugin is paired with its path using the same
        // ZCache-first rule as getInstallPath, and onSuccess always receives one pair per input
        // model, in input order, whatever path the delegate returns.
        for (int i = 0; i < pluginModelList.size(); i++) {
            PackDataParser.PluginPackInfo packInfo = PackDataParser.parseSinglePackPluginData(appModel, pluginModelList.get(i));
            String res = "";
            if (packInfo != null && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(pluginModelList.get(i).getAppId())) {
                res = ZCacheUtils.getZcacheFilePath(pluginModelList.get(i).getAppId(), packInfo.name, packInfo.config.toString());
            }
            if (packInfo != null && !TextUtils.isEmpty(res)) {
                pluginlist.add(Pair.create(pluginModelList.get(i), res));
                RVLogger.d("GarberoPluginResourceManager", "plugin " + i + ", appid = " + pluginModelList.get(i).getAppId() + " installPlugins use zcache, res = " + res);
            } else {
                res = delegate.getInstallPath(appModel, pluginModelList.get(i));
                pluginlist.add(Pair.create(pluginModelList.get(i), res));
                RVLogger.d("GarberoPluginResourceManager", "plugin " + i + ", appid = " + pluginModelList.get(i).getAppId() + " installPlugins use basic, res = " + res);
            }

        }
        callback.onSuccess(pluginlist);
    }

    @Override
    public boolean isAvailable(AppModel appModel, List<PluginModel> pluginModelList) {
        // An empty list counts as available, and a missing delegate counts as unavailable.
        if (pluginModelList.size() == 0) {
            RVLogger.e("GarberoPluginResourceManager", "plugin list is null");
            return true;
        }
        if (delegate == null) {
            RVLogger.e("GarberoPluginResourceManager", "plugin manager init fatal");
            return false;
        }
        RVLogger.d("GarberoPluginResourceManager", "plugin isAvailable, num = " + pluginModelList.size());
        //zcache 和 basic 实现一个即可
        for (int i = 0; i < pluginModelList.size(); i++) {
            // Plugins are checked in order and the method returns false at the first unavailable
            // one, so later plugins are neither checked nor committed. An eligible plugin is
            // available if either its ZCache path is non-empty or the delegate has it. A
            // non-eligible plugin depends on the delegate alone.
            PackDataParser.PluginPackInfo packInfo = PackDataParser.parseSinglePackPluginData(appModel, pluginModelList.get(i));
            if (packInfo != null && RVProxy.get(IZCacheProxy.class).isZCacheOpenByAppKey(pluginModelList.get(i).getAppId())) {
                String res = ZCacheUtils.getZcacheFilePath(pluginModelList.get(i).getAppId(), packInfo.name, packInfo.config.toString());
                if (!TextUtils.isEmpty(res) || delegate.isAvailable(appModel, pluginModelList.get(i))) {
                    // The commit is wrapped so that a reporting error cannot change the
                    // availability answer. needDownload is true when the ZCache path was empty,
                    // meaning the basic copy satisfied the check.
                    try {
                        //只要Zcache能命中，或者Basic再命中一个，就认为是可以的
                        commitPluginResourceCache(pluginModelList.get(i), packInfo, TextUtils.isEmpty(res), true);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    RVLogger.d("GarberoPluginResourceManager", "plugin " + i + ", id " + pluginModelList.get(i).getAppId() + " isAvailable true, " + (TextUtils.isEmpty(res) ? "zcache" : "basic"));
                } else {
                    try {
                        // Both routes missed, so the miss is committed with needDownload true and
                        // needInstall false before returning false.
                        commitPluginResourceCache(pluginModelList.get(i), packInfo, true, false);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    RVLogger.d("GarberoPluginResourceManager", "plugin " + i + ", id " + pluginModelList.get(i).getAppId() + " isAvailable false, both zcache and basic");
                    return false;
                }
            } else {
                if (!delegate.isAvailable(appModel, pluginModelList.get(i))) {
                    try {
                        // Basic-only miss, committed without pack info. An available basic-only
                        // plugin is not committed at all.
                        commitPluginResourceCache(pluginModelList.get(i), null, false, false);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    RVLogger.d("GarberoPluginResourceManager", "plugin " + i + ", id " + pluginModelList.get(i).getAppId() + " isAvailable false, basic");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reports plugin cache hits and misses to IGarberoAppMonitorProxy. It does so only in the main
     * process and at most once per PluginModel instance, and any Throwable is logged so the
     * calling availability or download logic is never interrupted.
     */
    public final void commitPluginResourceCache(PluginModel pluginModel, PackDataParser.PluginPackInfo packInfo, boolean needDownload, boolean needInstall) {
        //抛异常，计算错误的不要影响具体下载逻辑
        try {
            if (!ProcessUtils2.isMainProcess(RVProxy.get(RVEnvironmentService.class).getApplicationContext())) {
                return;
            }
            if (pluginModel == null) {
                return;
            }
            if (TextUtils.equals("true", pluginModel.getData(TAKE_PACKAGE_ALREADY))) {
                return;
            }
            // The flag is set before the monitor call, so a model whose commit throws is still not
            // committed again.
            pluginModel.setData(TAKE_PACKAGE_ALREADY, "true");
            String pluginName = "";
            String pluginInfo = "";
            // Without pack info the plugin name and config are sent as empty strings; the fourth
            // monitor argument is always false from here.
            if (packInfo != null) {
                pluginName = packInfo.name;
                pluginInfo = packInfo.config != null ? packInfo.config.toString() : "";
            }
            RVProxy.get(IGarberoAppMonitorProxy.class).commitGarberoPluginResourceCache(pluginModel, pluginName, pluginInfo, false, needDownload, needInstall);
        } catch (Throwable t) {
            RVLogger.e("GarberoPluginResourceManager", t.getMessage());
        }
    }

    /**
     * Runnable that fetches one plugin's ZCache pack and converts the returned Bundle into exactly
     * one PluginLoadCallback call. Its constructor reads packInfo.name and packInfo.config, so
     * both must be non-null.
     */
    public class PluginDownloadTask implements Runnable {
        public PluginModel plugin;
        public AppModel app;
        public String pluginName;
        public String configJson;
        public PluginLoadCallback callback;

        public PluginDownloadTask(AppModel appModel, PluginModel pluginModel, PackDataParser.PluginPackInfo packInfo, PluginLoadCallback callback) {
            this.plugin = pluginModel;
            this.app = appModel;
            this.pluginName = packInfo.name;
            this.configJson = packInfo.config.toString();
            this.callback = callback;
        }

        @Override
        public void run() {
            // The update call blocks this executor thread. A null bundle, a missing "error" entry
            // and a non-zero errCode are all treated as failures, using code -1 for the first two.
            // Only errCode 0 counts as success, and each outcome is also recorded by
            // PluginResourceMonitor with a reason string.
            BaseBundle bundle = RVProxy.get(IZCacheProxy.class).updatePackRemotePluginPkg(this.app, this.plugin, this.pluginName, this.configJson, 6);
            if (bundle == null) {
                callback.onFailed(plugin, -1, "bundle is null");
                PluginResourceMonitor.resourceHitRate(plugin, false, true, pluginName, configJson, "UPDATE_PACK_RETURN_NULL");
            } else {
                com.taobao.zcachecorewrapper.model.Error pkgError = (com.taobao.zcachecorewrapper.model.Error) bundle.get("error");
                if (pkgError == null) {
                    callback.onFailed(plugin, -1, "error is null");
                    PluginResourceMonitor.resourceHitRate(plugin, false, true, pluginName, configJson, "ERROR_IS_NULL");
                } else {
                    if (pkgError.errCode != 0) {
                        callback.onFailed(plugin, pkgError.errCode, pkgError.errMsg);
                        PluginResourceMonitor.resourceHitRate(plugin, false, true, pluginName, configJson, "" + pkgError.errCode);
                    } else {
                        callback.onSuccess(plugin);
                        PluginResourceMonitor.resourceHitRate(plugin, true, true, pluginName, configJson, "");
                    }
                }
            }
        }
    }
}
