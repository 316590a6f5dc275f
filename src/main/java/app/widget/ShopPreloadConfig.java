package app.widget;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Remote switches of the shop preloads: the shop package preload list and how long prefetched shop page
 * data stays fresh. Values come from the config service; a missing or unreadable value gives the default.
 */
public class ShopPreloadConfig {

    /** Minutes a cached shop page data answer stays valid (default 5). */
    public static long getShopPageDataAndWeexModuleCacheTimeByMinute() {
        try {
            return Long.parseLong(RVProxy.get(RVConfigService.class).getConfig("shopPageDataCacheTimeByMinute", "5"));
        } catch (Exception e) {
            return 5;
        }
    }

    public static boolean enableShopPkgPreload() {
        return TROrangeController.getBooleanConfig("enableShopPkgPreload", false);
    }

    /** The shop packages to preload, or null when none are configured. */
    public static JSONArray getShopPkgPreloadList() {
        try {
            String value = RVProxy.get(RVConfigService.class).getConfig("shopPkgPreloadList", null);
            return TextUtils.isEmpty(value) ? null : JSON.parseArray(value);
        } catch (Exception e) {
            return null;
        }
    }
}
