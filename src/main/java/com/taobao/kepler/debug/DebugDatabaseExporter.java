/*
 * A lazily created single instance whose onFinisih uses FileUtils.copyFile to copy the app's
 * database file, at a fixed path under its data directory, to a debug copy beside it.
 */
package com.taobao.kepler.debug;

import com.taobao.kepler.utils.FileUtils;

public class DebugDatabaseExporter {
    private static DebugDatabaseExporter instance;

    public static DebugDatabaseExporter getInstance() {
        if(instance == null) {
            instance = new DebugDatabaseExporter();
        }
        return instance;
    }

    public void onFinisih() {
        FileUtils.copyFile("/data/data/com.taobao.kepler/databases/taobao_kepler.db", "/data/data/com.taobao.kepler/databases/taobao_kepler_debug.db");
    }


}
