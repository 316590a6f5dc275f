/*
 * Keeps app info records in front of the cached_app_info2 table. Reads check a ten-entry in-memory
 * LRU cache keyed by appId, then fall back to a query through TriverDBProxy and cache the row they
 * find. Writes replace a cache entry only when one already exists, then upsert the row. Deletes
 * evict from the cache and build DELETE statements with the quotes in each literal doubled. An
 * AcceleratorConfig is held in a field and persisted as JSON under the accelerator_config key.
 * Most methods are synchronized on the shared instance, return early when the database is not
 * ready, and log exceptions instead of throwing them.
 */
package app.info;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.WorkerThread;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.triver.appinfo.core.AcceleratorConfig;
import com.alibaba.triver.appinfo.storage.AppInfoDao;
import com.alibaba.triver.appinfo.storage.TriverDBProxy;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.utils.KeyValueStore;
import appinfo.monitor.AppConfigHelper;

public class AppInfoCenter {

    public AcceleratorConfig config;
    public static AppInfoCenter instance;
    /**
     * Static, so every caller shares it. With the default entry size each record counts as one, so
     * at most ten appIds are held and the least recently used one is evicted first.
     */
    public static LruCache<String, AppInfoDao> appInfoCache = new LruCache<>(10); // 最大存10个应用数据

    public synchronized static AppInfoCenter getInstance() {
        if (instance == null) {
            instance = new AppInfoCenter();
        }
        return instance;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value can sit inside '...' in SQL, e.g. a'b becomes
        // a''b; null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 缓存中已有时更新缓存，并写入数据库
     */
    public final void upsertInfo(final AppInfoDao t) {
        // Only refreshes an appId that is already cached, so writes never grow the cache; entries
        // are added by selectInfoById. This method has no lock or readiness check of its own,
        // unlike the methods that call it.
        if (appInfoCache.get(t.appId) != null) {
            appInfoCache.put(t.appId, t);
        }
        RVProxy.get(TriverDBProxy.class).insertOrUpdate(t);
    }

    /**
     * clear all, except xxxx
     */
    @WorkerThread
    public synchronized void clearAllExcept (List<String> exceptionAppId) {
        try {
            // clear cache
            if (appInfoCache != null) {
                // The cache is emptied before the readiness check, so it is cleared even when the
                // database step is skipped.
                appInfoCache.evictAll();
            }
            TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
            if (!databaseProxy.isReady()) {
                return;
            }
            // Builds the quoted, comma-separated list for NOT IN, e.g. [a, b] gives 'a','b'; a
            // null or empty list leaves it empty.
            StringBuilder stringBuilder = new StringBuilder();
            if (exceptionAppId != null) {
                Iterator<String> ite = exceptionAppId.iterator();
                while (ite.hasNext()) {
                    stringBuilder.append("'").append(escapeSqlLiteral(ite.next())).append("'");
                    if (ite.hasNext()) {
                        stringBuilder.append(",");
                    }
                }
            }
            String sql = String.format("DELETE FROM %s WHERE appId NOT IN (%s)", "cached_app_info2", stringBuilder.toString());
            databaseProxy.execSQL(sql);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "clearUnusedExcept error", e);
        }
    }

    /**
     * clear all except xxxxx AND lastRequestTimeStamp < xxxx
     */
    @WorkerThread
    public synchronized void clearUnusedExcept(long timeGap, List<String> exceptionAppId) {
        try {
            TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
            if (!databaseProxy.isReady()) {
                return;
            }
            StringBuilder stringBuilder = new StringBuilder();
            if (exceptionAppId != null) {
                Iterator<String> ite = exceptionAppId.iterator();
                while (ite.hasNext()) {
                    stringBuilder.append("'").append(escapeSqlLiteral(ite.next())).append("'");
                    if (ite.hasNext()) {
                        stringBuilder.append(",");
                    }
                }
            }
            // Deletes rows last requested more than timeGap milliseconds ago, e.g. 60000 removes
            // rows older than a minute. The memory cache is untouched, so selectInfoById can still
            // return cached copies of deleted rows until they are evicted.
            long base = System.currentTimeMillis() - timeGap;
            String sql = "DELETE FROM cached_app_info2" + " WHERE lastRequestTimeStamp < " + base +
                    " AND appId NOT IN " + "(" + stringBuilder.toString() + ")";
            databaseProxy.execSQL(sql);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "clearUnusedExcept error", e);
        }
    }

    /**
     * delete all by appId
     */
    @WorkerThread
    public synchronized void deleteById(String appId) {
        // clear cache
        appInfoCache.remove(appId);
        // The cache entry was removed just above, before this readiness check, so memory is
        // cleared even if the row delete is skipped.
        try {
            TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
            if (!databaseProxy.isReady()) {
                return;
            }
            String sql = "DELETE FROM cached_app_info2" + " WHERE appId" + "=" + "'" + escapeSqlLiteral(appId) + "'";
            databaseProxy.execSQL(sql);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "deleteById error", e);
        }
    }

    /**
     * delete by appId
     */
    @WorkerThread
    public synchronized void deleteByIds(Set<String> appIds) {
        try {
            // Each call re-enters this object's lock, which Java allows. deleteById catches its
            // own errors, so one failing id does not stop the rest; a null set throws here and is
            // logged.
            for (String appId : appIds) {
                deleteById(appId);
            }
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "deleteByIds error", e);
        }
    }

    @WorkerThread
    public synchronized AcceleratorConfig getConfig() {
        // Returns the field when it is set. Otherwise it parses the stored JSON on every call
        // without assigning the field, so only saveConfig fills it. Returns null when nothing is
        // stored or parsing fails.
        if (config != null) {
            return config;
        }
        try {
            String keyValue = KeyValueStore.readString("accelerator_config", null);
            if (!TextUtils.isEmpty(keyValue)) {
                return JSON.parseObject(keyValue, AcceleratorConfig.class);
            }
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "getConfig errorr", e);
        }
        return null;
    }

    @WorkerThread
    public synchronized void insertOrUpdateInfo (final AppInfoDao t) {
        try {
            TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
            if (!databaseProxy.isReady()) {
                return;
            }
            upsertInfo(t);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "insertOrUpdateInfo error", e);
        }
    }

    @WorkerThread
    public synchronized void saveConfig(AcceleratorConfig acceleratorConfig) {
        // The field is set before persisting, so it holds the new value even if the write fails.
        config = acceleratorConfig;
        try {
            KeyValueStore.writeString("accelerator_config", JSON.toJSONString(config));
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "saveConfig error", e);
        }
    }

    @WorkerThread
    public synchronized Map<String, AppInfoDao> selectAll () {
        try {
            TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
            if (!databaseProxy.isReady()) {
                return null;
            }
            // Bypasses the memory cache and returns the map querySQL builds; returns null when the
            // database is not ready or an error occurs.
            return databaseProxy.querySQL("SELECT * FROM cached_app_info2");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "selectAll error", e);
        }
        return null;
    }

    @WorkerThread
    public synchronized AppInfoDao selectInfoById (final String id, String version) {
        try {
            boolean matchWithVersion = false;
            // A null, empty or * version matches any record; any other value must equal the
            // record's version.
            if (!TextUtils.isEmpty(version) && !"*".equals(version)) {
                matchWithVersion = true;
            }
            AppInfoDao dao = appInfoCache.get(id);
            if (dao != null && (!matchWithVersion || version.equals(dao.version))) {
                // When closeAppInfoManagerDeepClone() is false, the cached record goes through a
                // JSON round trip, so the caller gets a separate object whose changes do not reach
                // the cache. When it is true, the cached object itself is returned.
                return AppConfigHelper.closeAppInfoManagerDeepClone() ? dao : JSON.parseObject(JSON.toJSONString(dao), AppInfoDao.class);
            } else {
                TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
                if (!databaseProxy.isReady()) {
                    return null;
                }
                Map<String, AppInfoDao> result;
                if (matchWithVersion) {
                    result = databaseProxy.querySQL("SELECT * FROM cached_app_info2" + " WHERE appId='" + escapeSqlLiteral(id) + "' AND version='" + escapeSqlLiteral(version) + "'");
                } else {
                    result = databaseProxy.querySQL("SELECT * FROM cached_app_info2" + " WHERE appId='" + escapeSqlLiteral(id) + "'");
                }
                if (result != null) {
                    // A null result leaves dao as the cache lookup set it, which here is either
                    // null or a version mismatch, so the check below returns null for it. A map
                    // without the id sets dao to null.
                    dao = result.get(id);
                }
                if (dao != null) {
                    // A database row is cached even when its version then fails the check. It is
                    // returned without the JSON copy made on the cache path.
                    appInfoCache.put(id, dao);
                    if (!matchWithVersion || version.equals(dao.version)) {
                        return dao;
                    } else {
                        RVLogger.d("AppInfoCenter", id + " don't hit DBCache, version is different!");
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "selectInfoById error", e);
        }
        return null;
    }

    @WorkerThread
    public synchronized void insertOrUpdateInfo(final List<AppInfoDao> t) {
        try {
            TriverDBProxy databaseProxy = RVProxy.get(TriverDBProxy.class);
            if (!databaseProxy.isReady()) {
                return;
            }
            // One readiness check covers the whole list. An exception stops the loop, leaving
            // earlier records written and later ones skipped.
            for (AppInfoDao appInfo : t) {
                upsertInfo(appInfo);
            }
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "insertOrUpdateInfos error", e);
        }
    }
}
