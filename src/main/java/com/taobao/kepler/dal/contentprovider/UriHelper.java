package com.taobao.kepler.dal.contentprovider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Builds the URIs that KPContentProvider matches: db/table/NAME, db/replace/NAME and db/sql/SQL
 * (the SQL encoded as one path segment).
 */
public class UriHelper {

    public static final String AUTHORITY = "com.taobao.kepler";

    private static final Uri BASE = Uri.parse("content://" + AUTHORITY);

    public static Uri makeTableAccessUri(String tableName) {
        return BASE.buildUpon().appendPath("db").appendPath("table").appendPath(tableName).build();
    }

    public static Uri makeTableReplaceAccessUri(String tableName) {
        return BASE.buildUpon().appendPath("db").appendPath("replace").appendPath(tableName).build();
    }

    public static Uri makeRowSQLUri(String sql) {
        return BASE.buildUpon().appendPath("db").appendPath("sql").appendPath(sql).build();
    }

    /**
     * The row id that the provider appended to an insert URI.
     */
    public static int parseTableId(Uri uri) {
        return (int) ContentUris.parseId(uri);
    }
}
