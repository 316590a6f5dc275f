/*
 * Keeps http-auth credentials in a SQLite table that the constructor opens or creates. The setter
 * inserts a row and the getter queries it back, both keyed by host and realm, and both ignore a
 * null host or realm.
 */
package com.uc.webkit.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the user name and password given for an http-auth host and realm, one pair per host and realm.
 */
public final class HttpAuthDatabase {
    private static final String TABLE = "httpauth";
    private final SQLiteDatabase database;

    public HttpAuthDatabase(Context context, String databaseName) {
        this.database = context.openOrCreateDatabase(databaseName, 0, null);
        // With ON CONFLICT REPLACE, a second insert for the same host and realm deletes the old
        // row, so the latest pair wins.
        this.database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (host TEXT, realm TEXT, username TEXT, password TEXT, UNIQUE (host, realm) ON CONFLICT REPLACE)");
    }

    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        if (host == null || realm == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("host", host);
        values.put("realm", realm);
        values.put("username", username);
        values.put("password", password);
        database.insert(TABLE, null, values);
    }

    public String[] getHttpAuthUsernamePassword(String host, String realm) {
        if (host == null || realm == null) {
            return null;
        }
        try (Cursor cursor = database.query(TABLE, new String[]{"username", "password"}, "host = ? AND realm = ?",
                new String[]{host, realm}, null, null, null)) {
            // The unique key allows at most one matching row. It comes back as {username,
            // password}, and the method returns null when nothing was stored.
            if (cursor.moveToFirst()) {
                return new String[]{cursor.getString(0), cursor.getString(1)};
            }
        }
        return null;
    }
}
