/*
 * Opens the app_info_center SQLite database at schema version 1 and creates its three tables when
 * the database is first created. onUpgrade does nothing, so raising the version number alone
 * leaves existing tables as they are.
 */
package app.info;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class AppInfoDbHelper extends SQLiteOpenHelper {

    public AppInfoDbHelper(@Nullable Context context) {
        super(context, "app_info_center", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appId is the primary key, so the table holds one row per app; AppInfoCenter filters on
        // appId, version and lastRequestTimeStamp.
        db.execSQL("CREATE TABLE IF NOT EXISTS cached_app_info2" + "(" +
                        "appId TEXT PRIMARY KEY," +
                        "appInfo TEXT," +
                        "lastUsedTimeStamp INTEGER," +
                        "lastRequestTimeStamp INTEGER," +
                        "version TEXT," +
                        " type TEXT," +
                        " extra TEXT" +
                        ")");
        // Rows get an autoincrement id, so pluginId is not unique and several rows may share one.
        db.execSQL("CREATE TABLE IF NOT EXISTS cached_plugin_info" + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "pluginId TEXT," +
                "pluginInfo TEXT," +
                "lastUsedTimeStamp INTEGER," +
                "lastRequestTimeStamp INTEGER," +
                "version TEXT," +
                " type TEXT," +
                " extra TEXT" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS cached_plugin_subscription" + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "pluginId TEXT," +
                "appId TEXT," +
                "lastRequestTimeStamp INTEGER," +
                "extra TEXT" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
