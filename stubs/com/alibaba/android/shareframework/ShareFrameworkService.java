// Stand-in for the share framework (com.alibaba.android.shareframework.ShareFrameworkService): keeps the
// registered plugins in order, lists their entries and runs a share through the chosen plugin
// (prepare when it asks for it, then share), telling the callback each step.
package com.alibaba.android.shareframework;

import android.content.Context;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareFrameworkService implements IShareFramework, IQueryShareEntryService {
    public static final int ERROR_NO_PLUGIN = -1;
    public static final int ERROR_PREPARE = -2;
    public static final int ERROR_SHARE = -3;

    private final List<ISharePlugin> plugins = new ArrayList<>();
    private final List<SharePluginInfo> infos = new ArrayList<>();

    @Override
    public void registerSharePlugin(ISharePlugin plugin) {
        if (plugin != null && !plugins.contains(plugin)) {
            plugins.add(plugin);
            updatePluginInfos(null);
        }
    }

    @Override
    public void updatePluginInfos(Context context) {
        infos.clear();
        for (ISharePlugin plugin : plugins) {
            SharePluginInfo info = plugin.getSharePluginInfo(this);
            if (info != null) {
                infos.add(info);
            }
        }
    }

    @Override
    public List<SharePluginInfo> getPluginInfos() {
        return new ArrayList<>(infos);
    }

    @Override
    public boolean share(String pluginKey, ShareInfo shareInfo, Context context, IShareCallback callback) {
        ISharePlugin plugin = null;
        for (ISharePlugin p : plugins) {
            SharePluginInfo info = p.getSharePluginInfo(this);
            if (info != null && pluginKey != null && pluginKey.equals(info.mPluginKey)) {
                plugin = p;
                break;
            }
        }
        if (plugin == null) {
            if (callback != null) {
                callback.onShareFail(ERROR_NO_PLUGIN);
            }
            return false;
        }
        if (plugin.needPrepare(shareInfo, context)) {
            if (callback != null) {
                callback.onSharePrepare();
            }
            if (plugin.prepare(shareInfo, context) < 0) {
                if (callback != null) {
                    callback.onShareFail(ERROR_PREPARE);
                }
                return false;
            }
        }
        if (callback != null) {
            callback.onShareStart();
        }
        boolean ok = plugin.share(shareInfo, context, callback);
        if (callback != null) {
            if (ok) {
                callback.onShareFinish();
            } else {
                callback.onShareFail(ERROR_SHARE);
            }
        }
        return ok;
    }
}
