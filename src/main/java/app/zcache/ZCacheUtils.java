package app.zcache;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.taobao.zcache.ZCacheManager;

/**
 * Which resource manager serves an app (0: the ZCache manager, 1: its fallback), kept on the app
 * model, and the local path of a cached package.
 */
public class ZCacheUtils {
    private static final String RES_MNG_MODULE = "resMngModule";

    public static void setResMngModule(AppModel appModel, int module) {
        appModel.setData(RES_MNG_MODULE, String.valueOf(module));
    }

    public static boolean hasSetResMngModule(AppModel appModel) {
        return appModel.getData(RES_MNG_MODULE) != null;
    }

    public static int getResMngModule(AppModel appModel) {
        String module = appModel.getData(RES_MNG_MODULE);
        return module == null ? 0 : Integer.parseInt(module);
    }

    /** Local folder of the package in this process's cache, "" when it is not stored. */
    public static String getZcacheFilePath(String appId, String packName, String cacheInfo) {
        return ZCacheManager.instance().getMiniAppFilePath(packName, null);
    }

    /** Same lookup through the cache proxy (the process that holds the cache). */
    public static String getZcacheFilePathRemote(String appId, String packName, String cacheInfo) {
        return RVProxy.get(IZCacheProxy.class).getMiniAppFilePathRemote(packName, null);
    }
}
