// Stand-in for the mini-app engine's app-info database (com.alibaba.triver.appinfo.storage.TriverDBProxy).
// No database ships with the engine stand-in; the do-nothing proxy answers not ready.
package com.alibaba.triver.appinfo.storage;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

public interface TriverDBProxy extends Proxiable {
    boolean isReady();

    void execSQL(String sql);

    Map<String, AppInfoDao> querySQL(String sql);

    void insertOrUpdate(AppInfoDao dao);
}
