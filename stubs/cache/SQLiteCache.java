// Stand-in for the maker's storage SDK SQLite cache: a key-value table (values as JSON text) in the module's
// own database file.
package cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashSet;
import java.util.Set;

public class SQLiteCache {
    private final SQLiteOpenHelper helper;

    SQLiteCache(Context context, String module) {
        helper = new SQLiteOpenHelper(context, "cache_" + module + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE kv (k TEXT PRIMARY KEY, v TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public Set<String> keySet() {
        Set<String> keys = new LinkedHashSet<>();
        try (Cursor cursor = helper.getReadableDatabase().query("kv", new String[]{"k"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                keys.add(cursor.getString(0));
            }
        }
        return keys;
    }

    public <T> T objectForKey(String key, Class<T> clazz) {
        try (Cursor cursor = helper.getReadableDatabase().query("kv", new String[]{"v"}, "k = ?", new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), clazz) : null;
        }
    }

    public boolean setObjectForKey(String key, Object value) {
        ContentValues values = new ContentValues();
        values.put("k", key);
        values.put("v", JSON.toJSONString(value));
        return helper.getWritableDatabase().insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
}
