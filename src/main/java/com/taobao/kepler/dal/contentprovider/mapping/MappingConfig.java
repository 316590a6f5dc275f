package com.taobao.kepler.dal.contentprovider.mapping;

import java.util.Map;

public class MappingConfig {

    private String tableName;

    private Class<?> entity;

    private Map<String, ColumnMapping> columnMappingMap;

    public Map<String, ColumnMapping> getColumnMappingMap() {
        return columnMappingMap;
    }

    public Class<?> getEntity() {
        return entity;
    }

    public String getTableName() {
        return tableName;
    }

    public void setColumnMappingMap(Map<String, ColumnMapping> columnMappingMap) {
        this.columnMappingMap = columnMappingMap;
    }

    public void setEntity(Class<?> entity) {
        this.entity = entity;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

}
