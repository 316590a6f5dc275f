/*
 * Collects an ordered list of ContentProviderOperation objects aimed at tables resolved from
 * entity classes, ready to be handed to a batch apply. Each add method looks up the class's
 * MappingConfig through the shared MappingParser and turns its table name into a URI with
 * UriHelper. It then builds delete, insert or update operations, appends them, and returns the
 * builder so calls can be chained. Entities become ContentValues through ConvertUtils using the
 * same config. The list keeps call order, which is the order the operations run in, so a delete
 * added before an insert clears rows before the new one is written.
 */
package com.taobao.kepler.dal.contentprovider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.net.Uri;

import com.taobao.kepler.dal.contentprovider.mapping.ConvertUtils;
import com.taobao.kepler.dal.contentprovider.mapping.MappingConfig;
import com.taobao.kepler.dal.contentprovider.mapping.MappingParser;

import java.util.ArrayList;
import java.util.List;

public class ContentOpBuilder {

    /**
     * Operations in the order they were added; getOperations hands out this same list, so changes
     * made through it show up here too.
     */
    private final ArrayList<ContentProviderOperation> operations;
    /**
     * Supplies the table name and field mapping for each entity class passed to the add methods.
     */
    private final MappingParser mMappingParser;

    private ContentOpBuilder() {
        this.operations = new ArrayList<>();
        this.mMappingParser=MappingParser.getInstance();
    }

    public static ContentOpBuilder create(){
        return new ContentOpBuilder();
    }

    /**
     * Presizes the list, e.g. create(4) for one delete plus three inserts, so it need not grow
     * while filling; the size is a starting capacity, not a limit, and a negative size makes
     * ArrayList throw IllegalArgumentException.
     */
    public static ContentOpBuilder create(int size){
        return new ContentOpBuilder(size);
    }

    private ContentOpBuilder(int size) {
        this.operations = new ArrayList<>(size);
        this.mMappingParser=MappingParser.getInstance();
    }

    /**
     * Queues a delete of the rows matching whereClause and then an insert of entity into the same
     * table, so applying them in order replaces the matching rows with the entity. A null
     * whereClause is passed through unchanged, and a null selection reaching SQLiteDatabase.delete
     * removes every row of the table.
     */
    public  <T> ContentOpBuilder addDeleteInsert(Class<T> entityClass,T entity,String whereClause,String[] whereArgs) {
        if(entity==null){
            throw new IllegalArgumentException("param must not null.");
        }
        if(entityClass==null){
            throw new IllegalArgumentException("entityClass must not null.");
        }

        MappingConfig mappingConfig=mMappingParser.getMappingConfig(entityClass);
        Uri uri=UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        ContentProviderOperation deleteOp =
                ContentProviderOperation.newDelete(uri)
                        .withSelection(whereClause,whereArgs)
                        .build();
        operations.add(deleteOp);

        // Conversion happens after the delete is already in the list, so an exception thrown here
        // leaves that delete queued without its insert.
        ContentValues values=ConvertUtils.convertEntityToContentValues(entity,mappingConfig);
        ContentProviderOperation insertOp =
                ContentProviderOperation.newInsert(uri)
                        .withValues(values)
                        .build();
        operations.add(insertOp);
        return this;
    }

    /**
     * Builds the same delete-then-insert pair as addDeleteInsert; the pair is only atomic when the
     * whole list is applied as one batch inside a transaction, as KPContentProvider.applyBatch
     * does.
     */
    public  <T> ContentOpBuilder addDeleteInsertTx(Class<T> entityClass,T entity,String whereClause,String[] whereArgs) {
        if(entity==null){
            throw new IllegalArgumentException("param must not null.");
        }
        if(entityClass==null){
            throw new IllegalArgumentException("entityClass must not null.");
        }

        MappingConfig mappingConfig=mMappingParser.getMappingConfig(entityClass);
        Uri uri=UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        ContentProviderOperation deleteOp =
                ContentProviderOperation.newDelete(uri)
                        .withSelection(whereClause,whereArgs)
                        .build();
        operations.add(deleteOp);

        ContentValues values=ConvertUtils.convertEntityToContentValues(entity,mappingConfig);
        ContentProviderOperation insertOp =
                ContentProviderOperation.newInsert(uri)
                        .withValues(values)
                        .build();
        operations.add(insertOp);
        return this;
    }

    /**
     * Queues one delete and then one insert per item in list order, all against the same table, so
     * three items give four operations. An empty list queues only the delete, so the matching rows
     * are removed and nothing replaces them.
     */
    public  <itemDO> ContentOpBuilder addDeleteInsertTx(Class<itemDO> entityClass, List<itemDO> items,String whereClause,String[] whereArgs) {
        if(items==null){
            throw new IllegalArgumentException("param must not null.");
        }
        if(entityClass==null){
            throw new IllegalArgumentException("entityClass must not null.");
        }
        MappingConfig mappingConfig=mMappingParser.getMappingConfig(entityClass);
        Uri uri=UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        ContentProviderOperation deleteOp =
                ContentProviderOperation.newDelete(uri)
                        .withSelection(whereClause,whereArgs)
                        .build();
        operations.add(deleteOp);

        for(int i=0;i<items.size();i++) {
            ContentValues values=ConvertUtils.convertEntityToContentValues(items.get(i),mappingConfig);
            ContentProviderOperation insertOp =
                    ContentProviderOperation.newInsert(uri)
                            .withValues(values)
                            .build();
            operations.add(insertOp);
        }
        return this;
    }

    /**
     * Queues a lone delete on the entity's table; whereArgs bind in order to the ? placeholders in
     * whereClause.
     */
    public <T> ContentOpBuilder addDeleteOp(Class<T> entityClass,String whereClause,String[] whereArgs) {
        MappingConfig mappingConfig=mMappingParser.getMappingConfig(entityClass);
        Uri deleteUri=UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        ContentProviderOperation deleteOp =
                ContentProviderOperation.newDelete(deleteUri)
                        .withSelection(whereClause,whereArgs)
                        .build();
        operations.add(deleteOp);
        return this;
    }

    /**
     * The given ContentValues are used as they are rather than converted from an entity, so their
     * keys must already be column names of the mapped table.
     */
    public <T> ContentOpBuilder addUpdateOp(Class<T> entityClass,ContentValues cv,String whereClause,String[] whereArgs) {
        MappingConfig mappingConfig=mMappingParser.getMappingConfig(entityClass);
        Uri updateUri=UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        ContentProviderOperation op =
                ContentProviderOperation.newUpdate(updateUri)
                        .withValues(cv)
                        .withSelection(whereClause,whereArgs)
                        .build();
        operations.add(op);
        return this;
    }

    /**
     * Raw SQL is carried in the uri and executed by the provider's delete path.
     */
    public ContentOpBuilder addSqlOp(String sql) {
        // The whole statement travels in the URI with no selection arguments, so any values must
        // already be written into the SQL text; the provider reports 0 rows for this operation.
        Uri sqlUri=UriHelper.makeRowSQLUri(sql);
        ContentProviderOperation op =
                ContentProviderOperation.newDelete(sqlUri)
                        .build();
        operations.add(op);
        return this;
    }

    /**
     * Converts entity through the class mapping and queues a single insert on its table; only
     * entityClass is checked for null here.
     */
    public <T> ContentOpBuilder addInsertOp(Class<T> entityClass, T entity, String whereClause, String[] whereArgs) {
        if(entityClass==null){
            throw new IllegalArgumentException("entityClass must not null.");
        }
        MappingConfig mappingConfig=mMappingParser.getMappingConfig(entityClass);
        Uri uri=UriHelper.makeTableAccessUri(mappingConfig.getTableName());
        ContentValues values=ConvertUtils.convertEntityToContentValues(entity,mappingConfig);
        ContentProviderOperation op =
                ContentProviderOperation.newInsert(uri)
                        .withValues(values)
                        .build();
        operations.add(op);
        return this;
    }

    /**
     * 获取内部的ContentProviderOperation列表
     */
    public ArrayList<ContentProviderOperation> getOperations() {
        return operations;
    }

    /**
     * 操作列表是否为空
     */
    public boolean isEmpty(){
        return operations==null||operations.isEmpty();
    }
}
