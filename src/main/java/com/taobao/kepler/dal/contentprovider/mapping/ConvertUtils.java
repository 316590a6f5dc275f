/*
 * Converts between Android Cursor rows and entity objects using a MappingConfig built by
 * MappingParser. Reading goes column by column: each cursor column name is looked up in the
 * config's column map, the text value is parsed by the field's declared type and passed to the
 * setter. Writing walks the same map, calls each getter and puts the value into ContentValues
 * under the column name. Reflection failures are rethrown as the unchecked DataAccessException,
 * and only String, int, float, double, long, Date and boolean fields (primitive or boxed) are
 * handled.
 */
package com.taobao.kepler.dal.contentprovider.mapping;

import android.content.ContentValues;
import android.database.Cursor;

import com.taobao.kepler.dal.contentprovider.exception.DataAccessException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Converts Cursor rows to entities and entities to {@link ContentValues}.
 */
public class ConvertUtils {

    /**
     * Builds one entity from the cursor's current row, so the caller must have positioned the
     * cursor first; the class needs an accessible no-arg constructor. Columns with no mapping or
     * no setter are ignored, and a SQL NULL leaves the field at its constructor default.
     */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Class<T> entityClass, Cursor cursor, MappingConfig config) {
        try {
            T entity = entityClass.getDeclaredConstructor().newInstance();
            int columnCount = cursor.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                String columnName = cursor.getColumnName(i);
                // Every column is read as text and parsed below, so each type is rebuilt from the
                // cursor's text form of the value.
                String value = cursor.getString(i);
                ColumnMapping fieldMapping = config.getColumnMappingMap().get(columnName);
                if (fieldMapping != null) {
                    Method method = fieldMapping.getWriteMethod();
                    if (method != null) {
                        Object obj = null; 
                        Field field = fieldMapping.getField();
                        Class<?> clz = field.getType();
                        if (clz == String.class) {
                            obj = value;
                        } else if (clz == int.class || clz == Integer.class) {
                            if (value != null) {
                                obj = Integer.parseInt(value);
                            }
                        } else if (clz == float.class || clz == Float.class) {
                            if (value != null) {
                                obj = Float.parseFloat(value);
                            }
                        } else if (clz == double.class || clz == Double.class) {
                            if (value != null) {
                                obj = Double.parseDouble(value);
                            }
                        } else if (clz == long.class || clz == Long.class) {
                            if (value != null) {
                                obj = Long.parseLong(value);
                            }
                        } else if (clz == Date.class) {
                            if (value != null) {
                                // Dates are held as epoch milliseconds, the same form
                                // convertEntityToContentValues writes with getTime().
                                obj = new Date(Long.parseLong(value));
                            }
                        } else if (clz == boolean.class || clz == Boolean.class) {
                            if (value != null) {
                                // Only "1" maps to true; "0" or "2" give false, and text such as
                                // "true" throws NumberFormatException out of this method.
                                obj = (Integer.parseInt(value) == 1);
                            }
                        } else {
                            // Fields of any other type are skipped without touching the entity.
                            continue;
                        }
                        // A null result (SQL NULL) skips the setter, which also keeps primitive
                        // setters from being invoked with null.
                        if (obj != null) {
                            method.invoke(entity, obj);
                        }
                    }
                }
            }
            return entity;
        } catch (InstantiationException e) {
            throw new DataAccessException(e);
        } catch (IllegalAccessException e) {
            throw new DataAccessException(e);
        } catch (InvocationTargetException e) {
            throw new DataAccessException(e);
        } catch (NoSuchMethodException e) {
            throw new DataAccessException(e);
        }
    }

    /**
     * Converts from the cursor's current position to its end; a fresh cursor at position -1 yields
     * every row. The cursor is left open for the caller.
     */
    public static <T> List<T> convertCursorToList(Class<T> entityClass, Cursor cursor,
            MappingConfig config) {
        if (null == cursor) {
            throw new IllegalArgumentException("cursor must not null.");
        }
        if (null == entityClass) {
            throw new IllegalArgumentException("entityClass must not null.");
        }
        if (null == config) {
            throw new IllegalArgumentException("config must not null.");
        }
        List<T> list = new ArrayList<T>();
        while (cursor.moveToNext()) {
            T t = ConvertUtils.convert(entityClass, cursor, config);
            if (t != null) {
                list.add(t);
            }
        }
        return list;
    }

    /**
     * Expects at most one row: returns null for an empty result and throws DataAccessException
     * when getCount() exceeds 1.
     */
    public static <T> T convertCursorToObject(Class<T> entityClass, Cursor cursor,
            MappingConfig config) {
        if (null == cursor) {
            throw new IllegalArgumentException("cursor must not null.");
        }
        if (null == entityClass) {
            throw new IllegalArgumentException("entityClass must not null.");
        }
        if (null == config) {
            throw new IllegalArgumentException("config must not null.");
        }
        if (cursor.getCount() > 1) {
            throw new DataAccessException("result set row number is greater than 1.");
        }
        // Assumes the cursor sits before its first row; a cursor already on its last row returns
        // null here.
        if (cursor.moveToNext()) {
            T result = ConvertUtils.convert(entityClass, cursor, config);
            return result;
        }
        return null;
    }

    /**
     * Builds ContentValues from the entity's getters, one entry per mapping that has a column
     * name, getter and field, primary-key columns included. A null getter result is stored as an
     * explicit null rather than left out.
     */
    public static ContentValues convertEntityToContentValues(Object entity, MappingConfig config) {
        if (null == entity) {
            throw new IllegalArgumentException("entity must not null.");
        }
        if (null == config) {
            throw new IllegalArgumentException("config must not null.");
        }
        ContentValues values = new ContentValues();
        Map<String, ColumnMapping> mappings = config.getColumnMappingMap();
        if (mappings != null) {
            for (Map.Entry<String, ColumnMapping> entry : mappings.entrySet()) {
                ColumnMapping mapping = entry.getValue();
                String columnName = mapping.getColumn();
                Method method = mapping.getReadMethod();
                Field field = mapping.getField();
                if (columnName != null && method != null && field != null) {
                    try {
                        // The value is turned to text and parsed back so ContentValues.put
                        // receives the boxed type matching the field's declared type.
                        Object obj = method.invoke(entity);
                        Class<?> clz = field.getType();
                        // A field of any type not listed below matches no branch and is left out
                        // of the values.
                        if (clz == String.class) {
                            values.put(columnName, obj == null ? null : obj.toString());
                        } else if (clz == int.class || clz == Integer.class) {
                            values.put(columnName,
                                    obj == null ? null : Integer.parseInt(obj.toString()));
                        } else if (clz == float.class || clz == Float.class) {
                            values.put(columnName,
                                    obj == null ? null : Float.parseFloat(obj.toString()));
                        } else if (clz == double.class || clz == Double.class) {
                            values.put(columnName,
                                    obj == null ? null : Double.parseDouble(obj.toString()));
                        } else if (clz == long.class || clz == Long.class) {
                            values.put(columnName,
                                    obj == null ? null : Long.parseLong(obj.toString()));
                        } else if (clz == Date.class) {
                            // Stores epoch milliseconds, the form convert turns back into a Date.
                            values.put(columnName, obj == null ? null : ((Date) obj).getTime());
                        } else if (clz == boolean.class || clz == Boolean.class) {
                            // Boolean.parseBoolean is true only for "true" ignoring case; convert
                            // expects this column to read back as "1" for true.
                            values.put(columnName,
                                    obj == null ? null : Boolean.parseBoolean(obj.toString()));
                        }
                    } catch (IllegalAccessException e) {
                        throw new DataAccessException(e);
                    } catch (InvocationTargetException e) {
                        throw new DataAccessException(e);
                    }
                }
            }
        }
        return values;
    }
}
