// Stand-in for the maker's storage SDK module cache: gives the module's SQLite key-value store.
package cache;

import android.content.Context;

public class ModuleCache {
    private final SQLiteCache sqliteCache;

    ModuleCache(Context context, String module) {
        sqliteCache = new SQLiteCache(context, module);
    }

    public SQLiteCache getSQLiteCache() {
        return sqliteCache;
    }
}
