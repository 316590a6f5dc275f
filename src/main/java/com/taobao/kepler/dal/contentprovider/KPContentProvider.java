/*
 * Serves database access through content URIs: a UriMatcher sorts each URI into table access, raw
 * SQL, replace or cache handling, and the third path segment carries either the table name or the
 * encoded SQL. Insert, query, update and delete get the database from the DBOpenHelper built in
 * onCreate and run the matching SQLiteDatabase call. They log failures and return null or 0
 * instead of throwing. applyBatch wraps the framework batch, which calls back into these methods,
 * in one transaction, and delete rethrows while a transaction is open so that a failing delete
 * rolls the batch back.
 */
package com.taobao.kepler.dal.contentprovider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.taobao.kepler.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KPContentProvider extends ContentProvider{

    private static final String TAG = "KPContentProvider";

    /**
     * Built once in the static block and shared by every instance, since the URI patterns are
     * fixed.
     */
    private static final UriMatcher sUriMatcher;

    /**
     * Created in onCreate; every entry point depends on it being set.
     */
    private DBOpenHelper mOpenHelper;

    /**
     * Match codes registered in the static block; each entry point switches on them and treats any
     * other result as an unknown URI.
     */
    private static final int URI_CODE_DB_TABLE = 1;

    private static final int URI_CODE_DB_SQL = 2;

    private static final int URI_PATH_DB_REPLACE=3;

    /**
     * Cache URIs are accepted by every method but do nothing: delete and update return 0, insert
     * and query return null.
     */
    private static final int URI_CODE_CACHE = 4;

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        try {
            final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            ContentProviderResult[] results;
            // The transaction opens before super.applyBatch so that each operation it dispatches
            // to insert, update or delete joins it. setTransactionSuccessful is reached only if no
            // operation threw, and endTransaction in finally then commits; otherwise it rolls
            // back.
            db.beginTransaction();
            try {
                results = super.applyBatch(operations);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return results;
        } catch (Exception e) {
            // Any failure is logged and rethrown as OperationApplicationException, with the
            // original kept as the cause, so callers see a single checked type.
            Log.e(TAG,e.getMessage(),e);
            if (e instanceof OperationApplicationException) {
                throw (OperationApplicationException) e;
            }
            throw new OperationApplicationException(e.getMessage(), e);
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = null;
        try {
            db = mOpenHelper.getWritableDatabase();
            int type = sUriMatcher.match(uri);
            switch (type) {
                case URI_CODE_DB_TABLE:
                    // For db/table/<name> the segments are db, table and <name>, so index 2 is the
                    // table; e.g. .../db/table/item deletes from item.
                    List<String> pathSegments=uri.getPathSegments();
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal delete uri " + uri);
                    }
                    return db.delete(uri.getPathSegments().get(2), selection, selectionArgs);
                case URI_CODE_DB_SQL:
                    pathSegments=uri.getPathSegments();
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal delete_sql uri " + uri);
                    }

                    try{
                        // The SQL was encoded into one path segment; Uri.decode restores it and
                        // execSQL runs it without bind arguments, so selection and selectionArgs
                        // play no part and 0 is returned.
                        String decodedSql= Uri.decode(uri.getPathSegments().get(2));
                        db.execSQL(decodedSql);
                    }catch (Exception e){
                        // Any decode or SQL error is reported as IllegalArgumentException, which
                        // the outer catch then handles like every other failure.
                        throw new IllegalArgumentException("illegal delete_sql uri, decode sql failed " + uri);
                    }
                    break;
                case URI_CODE_CACHE:
                    break;
                default:
                    throw new IllegalArgumentException("unknown uri " + uri);
            }
        } catch (Exception e) {
            Log.e(TAG,e.getMessage(),e);
            // Outside a transaction the error is only logged and 0 returned; inside one, such as
            // the one applyBatch opens, rethrowing stops super.applyBatch so the batch is rolled
            // back.
            if (db != null && db.inTransaction()) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return 0;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            // Stays -1 for cache URIs and when SQLiteDatabase.insert or replace fails, since both
            // return -1 then, and that leads to a null result.
            long rowId = -1;
            List<String> pathSegments=uri.getPathSegments();
            int type = sUriMatcher.match(uri);
            switch (type) {
                case URI_CODE_DB_TABLE:
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal insert uri " + uri);
                    }
                    rowId = db.insert(uri.getPathSegments().get(2), null, values);
                    break;
                case URI_CODE_DB_SQL:
                    throw new IllegalArgumentException("not supported uri " + uri);
                // SQLite REPLACE removes any row that conflicts on a unique key before inserting,
                // so callers can upsert without a separate delete.
                case URI_PATH_DB_REPLACE:
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal replace uri " + uri);
                    }
                    rowId = db.replace(uri.getPathSegments().get(2), null, values);
                    break;
                case URI_CODE_CACHE:
                    break;
                default:
                    throw new IllegalArgumentException("unknown uri " + uri);
            }
            if (rowId < 0) {
                return null;
            }
            // E.g. row 42 inserted through .../db/table/item yields .../db/table/item/42.
            return ContentUris.withAppendedId(uri, rowId);
        } catch (Exception e) {
            // Errors are swallowed and null is returned; inside applyBatch the framework treats a
            // null insert result as a failed insert and throws, which still aborts the batch.
            Log.e(TAG,e.getMessage(),e);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        try {
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            int type = sUriMatcher.match(uri);
            List<String> pathSegments;
            switch (type) {
                case URI_CODE_DB_TABLE:
                    pathSegments=uri.getPathSegments();
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal query uri " + uri);
                    }
                    return db.query(uri.getPathSegments().get(2), projection, selection,
                            selectionArgs, null, null, sortOrder);
                case URI_CODE_DB_SQL:
                    pathSegments=uri.getPathSegments();
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal query uri " + uri);
                    }
                    try{
                        String decodedSql=Uri.decode(uri.getPathSegments().get(2));
                        // selectionArgs bind to the ? placeholders in the decoded SQL; the
                        // selection parameter is not used on this path.
                        return db.rawQuery(decodedSql, selectionArgs);
                    }catch (Exception e){
                        throw new IllegalArgumentException("illegal query uri, decode sql failed " + uri);
                    }
                case URI_CODE_CACHE:
                    break;
                default:
                    throw new IllegalArgumentException("unknown query uri " + uri);
            }
        }catch (Exception e){
            // Only the request is logged, with arrays rendered through Arrays.toString; the method
            // then returns null, so callers must check the cursor for null.
            String projectionStr=null;
            if(projection!=null){
                projectionStr= Arrays.toString(projection);
            }
            String selectionArgsStr=null;
            if(selectionArgs!=null){
                selectionArgsStr=Arrays.toString(selectionArgs);
            }
            Log.e(TAG,String.format("query failed ! Uri: %1$s ,projection:%2$s ,selection: %3$s ,selectionArgs: %4$s ",
                    uri, projectionStr,selection,selectionArgsStr));
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        try{
            SQLiteDatabase db = mOpenHelper.getWritableDatabase();
            int type = sUriMatcher.match(uri);
            List<String> pathSegments;
            switch (type) {
                case URI_CODE_DB_TABLE:
                    pathSegments=uri.getPathSegments();
                    if(pathSegments.size()<3||StringUtils.isEmpty(pathSegments.get(2))){
                        throw new IllegalArgumentException("illegal delete uri " + uri);
                    }
                    // Returns the number of rows changed; errors and cache URIs also end in 0.
                    return db.update(uri.getPathSegments().get(2), values, selection, selectionArgs);
                case URI_CODE_DB_SQL:
                    throw new IllegalArgumentException("not supported uri " + uri);
                case URI_CODE_CACHE:
                    break;
                default:
                    throw new IllegalArgumentException("unknown uri " + uri);
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage(),e);
        }
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded; the helper created here is what every
        // entry point opens the database through.
        mOpenHelper = new DBOpenHelper(getContext());
        return true;
    }

    static{

        // Each * matches exactly one path segment, so db/table/item matches while db/table/a/b
        // does not; cache URIs have only two segments.
        sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        sUriMatcher.addURI("com.taobao.kepler", "db/table/*",URI_CODE_DB_TABLE);
        sUriMatcher.addURI("com.taobao.kepler", "db/sql/*",URI_CODE_DB_SQL);
        sUriMatcher.addURI("com.taobao.kepler", "db/replace/*",URI_PATH_DB_REPLACE);
        sUriMatcher.addURI("com.taobao.kepler", "cache/*",URI_CODE_CACHE);

    }
}
