/*
 * Keeps a mapping between local ids and file paths in the SQLiteCache of a module cache, keyed by
 * local id with the path as value. Saving writes one entry; lookup by id is a direct read, while
 * lookup by path scans every entry. The lookups and the save swallow errors, returning an empty
 * string or false when the cache is missing or throws.
 */
package com.alibaba.garbero.kit.alibaba.proxy;

import androidx.annotation.Nullable;

import com.alibaba.ariver.commonability.file.proxy.RVFileAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Iterator;

import cache.CacheManager;
import cache.ModuleCache;
import cache.SQLiteCache;

public class RVFileAbilityProviderImpl implements RVFileAbilityProxy {

    @Nullable
    public final SQLiteCache getLocalStorageCache() {
        // Null when the manager has no cache for this module name; callers then treat every lookup
        // as a miss and every save as failed.
        ModuleCache cache = CacheManager.getInstance().cacheForModule("garbero_local_storage_RVFileAbility");
        if (cache == null) { return null; }
        return cache.getSQLiteCache();
    }

    /**
     * @param path file path
     * @return localId or empty string
     */
    @Override
    public String queryLocalIdByPath(String path) {
        try {
            SQLiteCache cache = getLocalStorageCache();
            if (cache != null) {
                // Linear scan over all keys: the first key whose value equals the path wins, so
                // when one path was saved under several ids, which id comes back depends on key
                // order.
                Iterator<String> iterator = cache.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = cache.objectForKey(key, String.class);
                    if (value != null && value.equals(path)) {
                        return key;
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("RVFileAbility", "queryLocalIdByPath exception:", e);
        }
        return "";
    }

    /**
     * @param localId localId
     * @return path or empty string
     */
    @Override
    public String queryPathByLocalId(String localId) {
        try {
            SQLiteCache cache = getLocalStorageCache();
            if (cache != null) {
                String path = cache.objectForKey(localId, String.class);
                return path != null ? path : "";
            }
        } catch (Exception e) {
            RVLogger.e("RVFileAbility", "queryPathByLocalId exception:", e);
        }
        return "";
    }

    /**
     * @param localId   localId
     * @param path      file path
     * @return is success
     */
    @Override
    public boolean saveIdWithPath(String localId, String path) {
        try {
            SQLiteCache cache = getLocalStorageCache();
            if (cache != null) {
                // An existing entry for the same id is overwritten, so its old path can no longer
                // be found by id or by path.
                cache.setObjectForKey(localId, path);
                return true;
            }
        } catch (Exception e) {
            RVLogger.e("RVFileAbility", "savePathAndLocalId exception:", e);
        }
        return false;
    }

    @Override
    public String getUserId() {
        return RVProxy.get(RVAccountService.class).getUserId(null);
    }

    @Override
    public boolean hasFolderPermission(String localId){
        return true;
    }
}
