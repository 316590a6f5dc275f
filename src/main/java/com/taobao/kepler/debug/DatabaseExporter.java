/*
 * Lazily created singleton whose onFinisih copies the app's main database file to an export copy
 * in the same databases directory using FileUtils.copyFile.
 */
package com.taobao.kepler.debug;

import com.taobao.kepler.utils.FileUtils;

public class DatabaseExporter {

    private static DatabaseExporter instance;

    public static DatabaseExporter getInstance() {
        if (instance == null) {
            instance = new DatabaseExporter();
        }
        return instance;
    }

    public void onFinisih() {
        FileUtils.copyFile("/data/data/com.taobao.kepler/databases/taobao_kepler.db",
                "/data/data/com.taobao.kepler/databases/taobao_kepler_export.db");
    }
}
