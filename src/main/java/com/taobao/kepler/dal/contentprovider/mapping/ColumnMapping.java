/*
 * Holds, for one @Column field, the column name, key flags, the Field and its reflected getter and
 * setter; MappingParser fills it and ConvertUtils reads it both when reading cursor rows and when
 * writing ContentValues.
 */
package com.taobao.kepler.dal.contentprovider.mapping;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ColumnMapping {

    private String column;

    private boolean primaryKey;

    private boolean unique;

    private Field field;

    /**
     * Null when no getter was found; ConvertUtils then leaves this column out of ContentValues.
     */
    private Method readMethod;

    /**
     * Null when no setter taking the field's type exists; ConvertUtils then skips this column when
     * reading cursor rows.
     */
    private Method writeMethod;

    public String getColumn() {
        return column;
    }

    public Field getField() {
        return field;
    }

    public Method getReadMethod() {
        return readMethod;
    }

    public Method getWriteMethod() {
        return writeMethod;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setReadMethod(Method readMethod) {
        this.readMethod = readMethod;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void setWriteMethod(Method writeMethod) {
        this.writeMethod = writeMethod;
    }

}
