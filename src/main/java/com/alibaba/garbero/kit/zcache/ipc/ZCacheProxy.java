/*
 * Serves the ZCache proxy for mini-app packages. It forwards config sync, file-path lookups and
 * pack removal to ZCacheManager. Pack updates are either fire-and-forget with log-only callbacks,
 * or synchronous, blocking the caller on a CountDownLatch for up to the configured ZCache timeout.
 * A synchronous update returns a copy of the packName and error written by the finish callback.
 * The main-package and plugin variants also forward download progress, and they retry until an
 * error code of 0 or the configured attempt count is used up. setConfig stores a global open flag
 * and a string of closed app keys, which isZCacheOpenByAppKey checks for each app key.
 */
package com.alibaba.garbero.kit.zcache.ipc;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.taobao.zcache.PackRequest;
import com.taobao.zcache.PackUpdateFinishedCallback;
import com.taobao.zcache.PackUpdateProgressCallback;
import com.taobao.zcache.ZCache;
import com.taobao.zcache.ZCacheManager;

import app.widget.TROrangeController;

import callbacks.PackUpdateCallback;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.utils.PackDataParser;

import download3.DownloadProgressRegistry;

public class ZCacheProxy implements IZCacheProxy {
    /**
     * Defaults to open until setConfig is called; setConfig replaces both fields together.
     */
    public boolean zCacheOpen = true;
    /**
     * Checked by substring match in isZCacheOpenByAppKey, not split into separate keys.
     */
    public String closedAppKeys;
    
    @Override
    public void setConfig(boolean open, String appKeys){
        zCacheOpen = open;
        closedAppKeys = appKeys;
    }
    
    @Override
    public void syncSubProcessConfig() {
        ZCacheManager.instance().syncSubProcessConfig();
    }

    @Override
    public void updatePackRemoteDiscOnly(AppModel app) {
        if(app!=null){
            try{
                HashMap<String, JSONObject> packMap = PackDataParser.parsePackData(app);
                if(packMap!=null && packMap.size()>0){
                    // Only one entry of the parsed map is updated. Because it is a HashMap, which
                    // entry comes first depends on hashing, not on the order in the app data.
                    String packName = packMap.keySet().iterator().next();
                    ZCacheManager.instance().updatePack(packName, packMap.get(packName).toJSONString(), 6, new PackUpdateCallback() {
                        @Override
                        public void finish(String packName, com.taobao.zcachecorewrapper.model.Error error) {
                            RVLogger.d("ZCacheProxy", packName + " , " + error);
                        }
                    });
                    
                }
                
                // The current version's pack URL is updated separately, using the URL as the pack
                // name and an empty info string. This step runs even when the map was null or
                // empty.
                String curVersionPackUrl = PackDataParser.getPackUrl(app);
                if(!TextUtils.isEmpty(curVersionPackUrl)){
                    ZCacheManager.instance().updatePack(curVersionPackUrl, "", 6, new PackUpdateCallback() {
                        @Override
                        public void finish(String packName, com.taobao.zcachecorewrapper.model.Error error) {
                            RVLogger.d("ZCacheProxy", packName + " , " + error);
                        }
                    });
                }
            }catch (Throwable e){
                // Any Throwable from parsing or updating skips the remaining steps and is only
                // logged, so callers get no failure signal.
                RVLogger.e("ZCacheProxy", e);
            }

        }
    }

    @Override
    public void updatePackRemoteDiscOnly(AppModel app, PluginModel plugin) {
        if(plugin!=null){
            try{
                PackDataParser.PluginPackInfo packData = PackDataParser.parseSinglePackPluginData(app, plugin);

                // Only plugin is null-checked above; a null result from the parser means no update
                // is started.
                if(packData!=null){
                    ZCacheManager.instance().updatePack(packData.name, packData.config.toString(), 6, new PackUpdateCallback() {
                        @Override
                        public void finish(String packName, com.taobao.zcachecorewrapper.model.Error error) {
                            RVLogger.d("ZCacheProxy", packName + " , " + error);
                        }
                    });
                }
            }catch (Throwable e){
                RVLogger.e("ZCacheProxy", e);
            }

        }
    }

    @Remote
    @Override
    public String getMiniAppFilePathRemote(String name, String filePath) {
        RVLogger.d(RVLogger.makeLogTag("GarberoRes")+".ZCacheProxy","getMiniAppFilePathRemote , packName = " + name + ", packeInfo = " + filePath);
        // Returns whatever path ZCacheManager resolves for the file inside the named pack, after
        // logging the request.
        return ZCacheManager.instance().getMiniAppFilePath(name, filePath);
    }

    @Override
    public Bundle updatePackRemote(String packName, String packInfo, int flags) {
        // 同步调用，等待结果返回，设置了等待时间

        final CountDownLatch latch = new CountDownLatch(1);
        // Shared with the thread that runs the callback. Every write and the final copy lock on
        // this bundle, so the returned copy never sees a half-written result.
        final Bundle result = new Bundle();
        ZCache.updatePack(new PackRequest(packName, packInfo), new PackUpdateFinishedCallback() {
            // Stops a second finish call from overwriting the first result or counting the latch
            // down again.
            public volatile boolean finished = false;
            @Override
            public void finish(String s, com.taobao.zcache.Error error) {
                synchronized (result) {
                    if (finished){
                        return;
                    }
                    finished = true;
                    result.putString("packName", s);
                    result.putSerializable("error", new com.taobao.zcachecorewrapper.model.Error(error));
                    latch.countDown();
                }
            }

        });
        try {
            // The boolean returned by await is not checked. If the timeout passes first, the
            // method carries on and returns a bundle with no packName or error key, and callers
            // tell this case apart by the missing error.
            latch.await(TROrangeController.getZCacheTimeout(), TimeUnit.MILLISECONDS);
            RVLogger.d(RVLogger.makeLogTag("GarberoRes") + ".ZCacheProxy", "updatePackRemote success, packName = " + packName);

            synchronized (result) {
                // Returning a copy keeps a finish that arrives after a timeout from changing the
                // bundle already handed to the caller.
                return new Bundle(result);
            }
        } catch (InterruptedException e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e(RVLogger.makeLogTag("GarberoRes") + ".ZCacheProxy", "updatePackRemote fail, packName = " + packName);

        }

        // Reached only after an interrupt; the retry loops treat this null like a failed attempt.
        return null;
    }

    @Remote
    @Override
    public void removeAZCacheRemote(String packName) {
        RVLogger.d(RVLogger.makeLogTag("GarberoRes")+".ZCacheProxy","removeAZCacheRemote , packName = " + packName);
        ZCacheManager.instance().removeAZCache(packName);
    }
    
    /**
     * Uses the same latch-and-copy steps as updatePackRemote, plus a progress callback that
     * reports the main package download under the app's id. app must be non-null, because the
     * progress callback dereferences it.
     */
    public final Bundle updateMainPkg(AppModel app, String packName, String packInfo, int flags){
        // 同步调用，等待结果返回，设置了等待时间

        final CountDownLatch latch = new CountDownLatch(1);
        final Bundle result = new Bundle();
        ZCache.updatePack(new PackRequest(packName, packInfo), new PackUpdateFinishedCallback() {
            public volatile boolean finished = false;
            @Override
            public void finish(String s, com.taobao.zcache.Error error) {
                synchronized (result) {
                    if (finished){
                        return;
                    }
                    finished = true;
                    result.putString("packName", s);
                    result.putSerializable("error", new com.taobao.zcachecorewrapper.model.Error(error));
                    latch.countDown();
                }
            }
        }, new PackUpdateProgressCallback() {
            @Override
            public void progress(long percent, long downloaded) {
                DownloadProgressRegistry.onMainPkgDownloadProgressCallback(app.getAppId(), downloaded, percent);
            }
        });
        try {
            latch.await(TROrangeController.getZCacheTimeout(), TimeUnit.MILLISECONDS);
            RVLogger.d(RVLogger.makeLogTag("GarberoRes") + ".ZCacheProxy", "updatePackRemote success, packName = " + packName);

            synchronized (result) {
                return new Bundle(result);
            }
        } catch (InterruptedException e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e(RVLogger.makeLogTag("GarberoRes") + ".ZCacheProxy", "updatePackRemote fail, packName = " + packName);

        }

        return null;
    }

    @Override
    public Bundle updatePackRemoteMainPkg(AppModel model, String packName, String packInfo, int flags) {
        Bundle result = null;
        int retryCount = 0;
        // The loop runs while attempts remain and the last result is null, has no error, or has an
        // errCode other than 0. For example, with a count of 3, a first attempt that times out
        // with no error key and a second that returns errCode 0, two calls are made and the second
        // bundle is returned. With a count of 0 or less, no attempt is made and null is returned.
        while (retryCount< TROrangeController.pkgDownloadReTryCount() && (result==null || result.get("error")==null || ((com.taobao.zcachecorewrapper.model.Error) result.get("error")).errCode!=0)){
            result = updateMainPkg(model, packName, packInfo, flags);
            retryCount++;
        }
        return result;
    }

    /**
     * Plugin counterpart of updateMainPkg. Progress is reported under both the app and plugin ids,
     * so both must be non-null.
     */
    public final Bundle updatePluginPkg(AppModel app, PluginModel plugin, String packName, String packInfo, int flags){
        // 同步调用，等待结果返回，设置了等待时间

        final CountDownLatch latch = new CountDownLatch(1);
        final Bundle result = new Bundle();
        ZCache.updatePack(new PackRequest(packName, packInfo), new PackUpdateFinishedCallback() {
            public volatile boolean finished = false;
            @Override
            public void finish(String s, com.taobao.zcache.Error error) {
                synchronized (result) {
                    if (finished){
                        return;
                    }
                    finished = true;
                    result.putString("packName", s);
                    result.putSerializable("error", new com.taobao.zcachecorewrapper.model.Error(error));
                    latch.countDown();
                }
            }
        }, new PackUpdateProgressCallback() {
            @Override
            public void progress(long percent, long downloaded) {
                DownloadProgressRegistry.onPluginPkgDownloadProgressCallback(app.getAppId(), plugin.getAppId(), downloaded, percent);
            }
        });
        try {
            latch.await(TROrangeController.getZCacheTimeout(), TimeUnit.MILLISECONDS);
            RVLogger.d(RVLogger.makeLogTag("GarberoRes") + ".ZCacheProxy", "updatePackRemote success, packName = " + packName);

            synchronized (result) {
                return new Bundle(result);
            }
        } catch (InterruptedException e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e(RVLogger.makeLogTag("GarberoRes") + ".ZCacheProxy", "updatePackRemote fail, packName = " + packName);

        }

        return null;
    }

    @Override
    public Bundle updatePackRemotePluginPkg(AppModel app, PluginModel plugin, String packName, String packInfo, int flags) {
        Bundle result = null;
        int retryCount = 0;
        // Follows the same retry rule as updatePackRemoteMainPkg. The last attempt's bundle is
        // returned even if it still carries a nonzero error code.
        while (retryCount< TROrangeController.pkgDownloadReTryCount() && (result==null || result.get("error")==null || ((com.taobao.zcachecorewrapper.model.Error) result.get("error")).errCode!=0)){
            result = updatePluginPkg(app, plugin, packName, packInfo, flags);
            retryCount++;
        }
        return result;
    }

    @Override
    public boolean isZCacheOpenByAppKey(String appKey) {
        // The global switch overrides every app key.
        if(!zCacheOpen){
            return false;
        }
        // An empty appKey or an empty key list counts as open. The check is a substring match:
        // with closedAppKeys "1234,5678", the appKey "567" is found inside it, so ZCache is
        // reported closed for that key.
        return (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(closedAppKeys) || !closedAppKeys.contains(appKey));
    }
}
