/*
 * Builds and caches one MappingConfig per entity class by reading its @Table and @Column
 * annotations through reflection. getMappingConfig checks the static cache first, then validates
 * the table name, walks the declared fields and, for each @Column field, resolves a getter and
 * setter named after the field. The cache is a static ConcurrentHashMap shared by all callers, so
 * a class is normally parsed once; concurrent first calls may each build a config, and the last
 * put is kept.
 */
package com.taobao.kepler.dal.contentprovider.mapping;

import android.text.TextUtils;

import com.taobao.kepler.dal.contentprovider.annotation.Column;
import com.taobao.kepler.dal.contentprovider.annotation.Table;
import com.taobao.kepler.utils.CarClubReqListenerOwnerTwo;
import com.taobao.kepler.utils.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MappingParser {

    /**
     * Keyed by entity class; package-private, so other classes in this package can reach it.
     */
    static final ConcurrentHashMap<Class<?>, MappingConfig> MAPPING_STORE = new ConcurrentHashMap<Class<?>, MappingConfig>();

    private static final MappingParser instance = new MappingParser();

    /**
     * Looks for a no-argument getXxx first; only for boolean or Boolean fields does it fall back
     * to isXxx. For a boolean field "active" it tries getActive, then isActive, and returns null
     * if neither is found.
     */
    private Method getReadMethod(Class<?> clz, Field field) {
        String fieldName = field.getName();
        Method method = ReflectUtils.getMethod(clz, makeHumpName(METHOD_PREFIX_GET, fieldName), new Class[0]);
        if (method == null) {
            if (Boolean.TYPE != field.getType() && Boolean.class != field.getType()) {
                return method;
            }
            method = ReflectUtils.getMethod(clz, makeHumpName(METHOD_PREFIX_IS, fieldName), new Class[0]);
        }
        return method;
    }

    private static final String METHOD_PREFIX_GET = "get";

    private static final String METHOD_PREFIX_IS = "is";

    private static final String METHOD_PREFIX_SET = "set";

    /**
     * Capitalizes only the first character: ("set", "userName") gives "setUserName".
     */
    private String makeHumpName(String prefix, String str) {
        int start = 0;
        int end = 1;
        String begin = str.substring(start, end).toUpperCase();
        return prefix + begin + str.substring(end);
    }

    /**
     * Looks up setXxx with the field's declared type as its one parameter.
     */
    private Method getWriteMethod(Class<?> clz, Field field) {
        return ReflectUtils.getMethod(clz, makeHumpName(METHOD_PREFIX_SET, field.getName()),
                new Class[]{field.getType()});
    }

    public MappingConfig getMappingConfig(Class<?> entityClass) {
        MappingConfig config = MAPPING_STORE.get(entityClass);
        if (config != null) {
            return config;
        }
        Table annoTable = entityClass.getAnnotation(Table.class);
        if (annoTable == null) {
            throw new IllegalArgumentException(
                    "There are no annotation with @Table in class:" + entityClass.getName());
        }
        String tableName = annoTable.value();
        if (TextUtils.isEmpty(tableName)) {
            throw new IllegalArgumentException(
                    "entityClass can't found table name in @Table");
        }
        Field[] fields = ReflectUtils.getDeclaredFields(entityClass);
        if (CarClubReqListenerOwnerTwo.isEmpty(fields)) {
            throw new IllegalArgumentException(
                    "There are no fields in class:" + entityClass.getName());
        }
        Map<String, ColumnMapping> mappings = new HashMap<String, ColumnMapping>();
        for (Field field : fields) {
            Column annoField = field.getAnnotation(Column.class);
            // Fields without @Column are not mapped, so ConvertUtils ignores them when reading and
            // when writing.
            if (annoField != null) {
                ColumnMapping mapping = new ColumnMapping();
                mapping.setColumn(annoField.value());
                mapping.setPrimaryKey(annoField.primaryKey());
                mapping.setUnique(annoField.unique());
                mapping.setField(field);
                mapping.setReadMethod(getReadMethod(entityClass, field));
                mapping.setWriteMethod(getWriteMethod(entityClass, field));
                // Keyed by column name: two fields with the same @Column value leave only the
                // later one, and its getter or setter may be null.
                mappings.put(annoField.value(), mapping);
            }
        }
        MappingConfig mt = new MappingConfig();
        mt.setColumnMappingMap(mappings);
        mt.setEntity(entityClass);
        mt.setTableName(tableName);
        // Cached only after a complete build, so a class that failed validation is parsed again on
        // the next call.
        MAPPING_STORE.put(entityClass, mt);
        return mt;
    }

    /**
     * Callers obtain the shared instance through getInstance.
     */
    private MappingParser() {

    }

    public static MappingParser getInstance() {
        return instance;
    }

}
