/*
 * Implements KeplerDAO on top of the app's ContentResolver: each entity class is looked up in
 * MappingParser to get a MappingConfig, UriHelper turns its table name into a provider URI, and
 * ConvertUtils moves data between entities and ContentValues or Cursors. Every public method
 * except convertEntityToContentValues first calls dbMonitor.monitorMainThread. Multi-row writes
 * are built as ContentProviderOperation lists and sent in one applyBatch call to the
 * "com.taobao.kepler" authority, and the count returned is the length of the result array.
 * Provider failures are logged under sTag and turned into 0 or null, while some null arguments
 * throw IllegalArgumentException.
 */
package com.taobao.kepler.dal.contentprovider;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.util.Log;

import com.taobao.kepler.dal.contentprovider.mapping.ConvertUtils;
import com.taobao.kepler.dal.contentprovider.mapping.MappingConfig;
import com.taobao.kepler.dal.contentprovider.mapping.MappingParser;
import com.taobao.kepler.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class KeplerDAOImpl implements KeplerDAO{
    /** 标签 */
    static String sTag = "KeplerDAOImpl";
    /** mapping配置解析 */
    private final MappingParser mMappingParser = MappingParser.getInstance();
    /** ContentResolver */
    private final ContentResolver mContentResolver;

    /** 数据库监控工具 */
    private final DBMonitor dbMonitor;

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    public KeplerDAOImpl(Context context){
        // The resolver is taken once from the given context and reused for every call, so context
        // must not be null.
        mContentResolver = context.getContentResolver();
        dbMonitor = new DBMonitor();
    }
    
    /**
     * insert or replace
     * 
     * @param param 插入的对象
     * @param mappingConfig mapping配置
     * @param uri uri
     * @return ID
     */
    private int insertOrReplace(Object param,MappingConfig mappingConfig,Uri uri){
        dbMonitor.monitorMainThread();

        // These checks run before the try block, so their exceptions reach the caller instead of
        // being logged and turned into 0.
        if(param == null){
            throw new IllegalArgumentException("param must not null.");
        }

        if(mappingConfig == null){
            throw new IllegalArgumentException("config must not null.");
        }

        if(uri == null){
            throw new IllegalArgumentException("uri must not null.");
        }

        // Stays 0 when the provider returns no URI or anything in the try throws, so a 0 result
        // means no row ID was obtained.
        int id = 0;
        try{
            ContentValues paramValues = ConvertUtils.convertEntityToContentValues(param, mappingConfig);
            Uri insertRetUri = mContentResolver.insert(uri, paramValues);
            if(insertRetUri != null){
                // The new row's ID is read back from the URI the provider returned.
                id = UriHelper.parseTableId(insertRetUri);
            }
        }catch(Exception e){
            Log.e(sTag, e.getMessage(),e);
        }
        return id;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public int applyBatch(ArrayList<ContentProviderOperation> ops) {
        dbMonitor.monitorMainThread();

        int insertCount = 0;
        // A null or empty batch returns 0 without calling the resolver.
        if(ops == null || ops.size() == 0){
            return 0;
        }

        try {
            // Only OperationApplicationException and RemoteException are caught and give 0; any
            // other exception from the provider reaches the caller.
            ContentProviderResult[] results = mContentResolver.applyBatch("com.taobao.kepler", ops);
            if(results != null){
                // The count is the number of results, one per operation, not the rows each one
                // touched; for example three inserts give 3.
                insertCount = results.length;
            }
        } catch (OperationApplicationException e) {
            Log.e(sTag, e.getMessage(), e);
        } catch (RemoteException e) {
            Log.e(sTag, e.getMessage(), e);
        }

        return insertCount;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> ContentValues convertEntityToContentValues(Class<T> clazz,T entity) {
        // A null class or entity gives null rather than an exception; this method makes no monitor
        // call and never touches the resolver.
        if(clazz == null || entity == null){
            return null;
        }

        MappingConfig config = mMappingParser.getMappingConfig(clazz);
        return ConvertUtils.convertEntityToContentValues(entity, config);
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> int delete(Class<T> clazz, String selection, String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        MappingConfig mappingConfig = mMappingParser.getMappingConfig(clazz);
        // The target table is the one mapped to clazz; selection and selectionArgs go to the
        // provider unchanged.
        Uri access_uri = UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        // Stays 0 if the provider throws, so 0 covers both no matching rows and a failure.
        int ret = 0;
        try{
            ret = mContentResolver.delete(access_uri, selection, selectionArgs);
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
        }
        return ret;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> Integer deleteInsertTx(Class<T> clazz, Collection<T> params,
            String selection, String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        // Both checks run before the mapping lookup, which needs clazz.
        if(params == null){
            throw new IllegalArgumentException("param must not null.");
        }

        if(clazz == null){
            throw new IllegalArgumentException("entityClass must not null.");
        }

        MappingConfig config = mMappingParser.getMappingConfig(clazz);
        Uri uri = UriHelper.makeTableAccessUri(config.getTableName());

        // The delete is added before the inserts so it runs first within the same batch; with the
        // order swapped, rows just inserted that match selection would be deleted again.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // delete ops
        operations.add(ContentProviderOperation.newDelete(uri).withSelection(selection, selectionArgs).build());

        // insert ops
        for(T param:params){
            // Each entity becomes one insert against the same table URI, so n entities give a
            // batch of n + 1 operations.
            ContentValues content = ConvertUtils.convertEntityToContentValues(param, config);
            operations.add(ContentProviderOperation.newInsert(uri).withValues(content).build());
        }

        int ret = 0;
        try {
            ContentProviderResult[] results = mContentResolver.applyBatch("com.taobao.kepler", operations);
            if(results != null){
                // The delete is counted too: two entities give 3, and an empty collection still
                // runs the delete and gives 1.
                ret = results.length;
            }
        } catch (OperationApplicationException e) {
            Log.e(sTag, e.getMessage(), e);
        } catch (RemoteException e) {
            Log.e(sTag, e.getMessage(), e);
        }
        return ret;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public int insert(Object param) {
        dbMonitor.monitorMainThread();

        // param must be non-null, because its runtime class selects the mapping and therefore the
        // table.
        MappingConfig mappingConfig = mMappingParser.getMappingConfig(param.getClass());
        Uri access_uri = UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        // Uses the plain table URI; replace() passes the replace URI to the same helper.
        return insertOrReplace(param, mappingConfig, access_uri);
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> Integer insertTx(List<T> params) {
        dbMonitor.monitorMainThread();

        if(params == null){
            throw new IllegalArgumentException("param must not null.");
        }

        // An empty list returns 0 before any mapping lookup or batch.
        if(params.isEmpty()){
            return 0;
        }

        // The first element's runtime class selects the mapping for every row, so all elements are
        // converted with that config and inserted into that one table.
        T t = params.get(0);
        Class<?> entityClass = t.getClass();
        MappingConfig config = mMappingParser.getMappingConfig(entityClass);
        Uri uri = UriHelper.makeTableAccessUri(config.getTableName());

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for(int i=0;i<params.size();i++){
            T param = params.get(i);
            ContentValues content = ConvertUtils.convertEntityToContentValues(param, config);
            operations.add(ContentProviderOperation.newInsert(uri).withValues(content).build());
        }

        int ret = 0;
        try {
            // n elements give n inserts in one batch, so success returns n.
            ContentProviderResult[] results = mContentResolver.applyBatch("com.taobao.kepler", operations);
            if(results != null){
                ret = results.length;
            }
        } catch (OperationApplicationException e) {
            Log.e(sTag, e.getMessage(), e);
        } catch (RemoteException e) {
            Log.e(sTag, e.getMessage(), e);
        }
        return ret;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> List<T> queryForList(Class<T> clazz, String selection, String[] selectionArgs,
            String sortOrder) {
        dbMonitor.monitorMainThread();

        MappingConfig mappingConfig = mMappingParser.getMappingConfig(clazz);
        Uri access_uri = UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        // A blank sort string becomes null, so the provider receives no sort text rather than an
        // empty one.
        if(StringUtils.isBlank(sortOrder)){
            sortOrder = null;
        }
        Cursor cursor = null;
        try{
            // A null projection asks the provider for all columns.
            cursor = mContentResolver.query(access_uri, null, selection, selectionArgs, sortOrder);
            // A null cursor gives an empty list, while an exception gives null, so callers can
            // tell the two cases apart.
            if(cursor == null){
                return new ArrayList<T>();
            }
            List<T> results = ConvertUtils.convertCursorToList(clazz, cursor, mappingConfig);
            return results;
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
            return null;
        }finally{
            // The cursor is closed on every path, including after a successful conversion, so the
            // list has to be fully built before the method returns.
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> T queryForObject(Class<T> clazz, String selection, String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        MappingConfig mappingConfig = mMappingParser.getMappingConfig(clazz);
        Uri access_uri = UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        Cursor cursor = null;
        try{
            // No sort order is passed here, so the provider's own order applies.
            cursor = mContentResolver.query(access_uri, null, selection, selectionArgs, null);
            // Unlike queryForList, both a null cursor and a failure return null.
            if(cursor == null){
                return null;
            }
            T obj = ConvertUtils.convertCursorToObject(clazz, cursor, mappingConfig);
            return obj;
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public Cursor rawQueryForCursor(String rawSql, String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        Cursor cursor = null;
        // The SQL travels inside the URI, and selectionArgs is the only other argument passed to
        // the provider.
        Uri uri = UriHelper.makeRowSQLUri(rawSql);
        try{
            cursor = mContentResolver.query(uri, null, null, selectionArgs, null);
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
        }
        // The cursor is returned open and the caller must close it; it is null when the provider
        // returned none or the query threw.
        return cursor;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> List<T> rawQueryForList(Class<T> clazz, String rawSql,
            String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        Cursor cursor = null;
        try{
            // Goes through rawQueryForCursor, so the monitor call runs twice, and a failure logged
            // there arrives as a null cursor and therefore an empty list, not null.
            cursor = rawQueryForCursor(rawSql, selectionArgs);
            if(cursor == null){
                return new ArrayList<T>();
            }
            // The mapping for clazz is used only for the conversion; which rows come back is
            // decided by the raw SQL alone.
            List<T> bean = ConvertUtils.convertCursorToList(clazz, cursor, mMappingParser.getMappingConfig(clazz));
            return bean;
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> T rawQueryForObject(Class<T> clazz, String rawSql, String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        Cursor cursor = null;
        try{
            // A failed raw query also arrives as a null cursor, so it returns null like an empty
            // result.
            cursor = rawQueryForCursor(rawSql, selectionArgs);
            if(cursor == null){
                return null;
            }
            T obj = ConvertUtils.convertCursorToObject(clazz, cursor, mMappingParser.getMappingConfig(clazz));
            return obj;
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
            return null;
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public int replace(Object param) {
        dbMonitor.monitorMainThread();

        MappingConfig mappingConfig = mMappingParser.getMappingConfig(param.getClass());
        // This table URI is the only difference from insert(); both go through insertOrReplace.
        Uri access_uri = UriHelper.makeTableReplaceAccessUri(mappingConfig.getTableName());
        return insertOrReplace(param, mappingConfig, access_uri);
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public <T> int update(Class<T> clazz, ContentValues values, String selection,
            String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        MappingConfig mappingConfig = mMappingParser.getMappingConfig(clazz);
        Uri access_uri = UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        int num = 0;
        try{
            // values go to the provider as given, so keys must be the table's column names; 0
            // covers both no matching rows and a failure.
            num = mContentResolver.update(access_uri, values, selection, selectionArgs);
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
        }
        return num;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public int updateByEntity(Object param, String selection, String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        if(param == null){
            throw new IllegalArgumentException("param must not null.");
        }

        Class<?> clazz = param.getClass();
        MappingConfig mappingConfig = mMappingParser.getMappingConfig(clazz);
        ContentValues values = ConvertUtils.convertEntityToContentValues(param, mappingConfig);
        // The _ID column is removed so that matched rows keep their own IDs; if it stayed, every
        // matched row would be set to the entity's ID.
        values.remove(BaseColumns._ID);
        Uri access_uri = UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        int num = 0;
        try{
            num = mContentResolver.update(access_uri, values, selection, selectionArgs);
        }catch(Exception e){
            Log.e(sTag,e.getMessage(),e);
        }
        return num;
    }

    /**
     *
     * @inheritDoc
     */
    @Override
    public int applyBatch(String rawSQL)  {
        dbMonitor.monitorMainThread();

        // Blank SQL returns 0 without calling the provider.
        if(StringUtils.isBlank(rawSQL)){
            return 0;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        ContentOpBuilder builder = ContentOpBuilder.create();
        // The raw SQL is carried in a row-SQL URI and sent as one delete operation, so the
        // provider decides how that URI is run; a success returns 1.
        operations.add(ContentProviderOperation.newDelete(UriHelper.makeRowSQLUri(rawSQL)).build());
        return applyBatch(operations);
    }

    /**
     * Single-entity form of deleteInsertTx: one delete by selection, then one insert, in a single
     * batch, so success returns 2.
     */
    @Override
    public <T> Integer deleteInsertTx(Class<T> clazz, T params, String selection,
            String[] selectionArgs) {
        dbMonitor.monitorMainThread();

        if(params == null){
            throw new IllegalArgumentException("param must not null.");
        }

        if(clazz == null){
            throw new IllegalArgumentException("entityClass must not null.");
        }

        MappingConfig config = mMappingParser.getMappingConfig(clazz);
        Uri uri = UriHelper.makeTableAccessUri(config.getTableName());

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // delete ops
        operations.add(ContentProviderOperation.newDelete(uri).withSelection(selection, selectionArgs).build());

        // insert ops
        ContentValues content = ConvertUtils.convertEntityToContentValues(params, config);
        operations.add(ContentProviderOperation.newInsert(uri).withValues(content).build());

        int ret = 0;
        try {
            // Only the two exceptions below are caught and leave ret at 0; other exceptions from
            // the provider reach the caller.
            ContentProviderResult[] results = mContentResolver.applyBatch("com.taobao.kepler", operations);
            if(results != null){
                ret = results.length;
            }
        } catch (OperationApplicationException e) {
            Log.e(sTag, e.getMessage(), e);
        } catch (RemoteException e) {
            Log.e(sTag, e.getMessage(), e);
        }
        return ret;
    }
}
