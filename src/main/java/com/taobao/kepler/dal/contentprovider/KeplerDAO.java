/*
 * Declares data access over mapped entity classes: batch application of operations or SQL text,
 * single and transactional delete-then-insert writes, insert, replace, update, and queries that
 * return one object, a list or a raw cursor. Most methods take a Class to identify the table,
 * while insert, replace and updateByEntity take a plain Object, leaving the argument itself as the
 * only source of its table.
 */
package com.taobao.kepler.dal.contentprovider;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface KeplerDAO {

    int applyBatch(ArrayList<ContentProviderOperation> operations);

    int applyBatch(String sqlSource);

    <T> Integer insertTx(List<T> entity);

    <T> Integer deleteInsertTx(Class<T> entityClass, T entity,String selection,String[] selectionArgs);

    <T> Integer deleteInsertTx(Class<T> entityClass, Collection<T> params,String selection,String[] selectionArgs);

    <T> int delete(Class<T> clz, String whereClause, String[] whereArgs);

    int insert(Object param);

    int replace(Object param);

    <T> int update(Class<T> clz, ContentValues values, String whereClause, String[] whereArgs);

    int updateByEntity(Object param,String whereClause,String[] whereArgs);

    <T> T queryForObject(Class<T> clz, String selection, String[] selectionArgs);

    <T> List<T> queryForList(Class<T> clz, String selection, String[] selectionArgs, String orderBy);

    <T> List<T> rawQueryForList(Class<T> clz, String selection, String[] selectionArgs);

    <T> T rawQueryForObject(Class<T> clz, String selection, String[] selectionArgs);

    Cursor rawQueryForCursor(String selection, String[] selectionArgs);

    <T> ContentValues convertEntityToContentValues(Class<T> clz, T sourceObject);

}
