// Stand-in for the security guard SDK's dynamic store (com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent).
package com.taobao.wireless.security.sdk.dynamicdatastore;

public interface IDynamicDataStoreComponent {
    String getString(String key);

    int putString(String key, String value);

    void removeString(String key);
}
