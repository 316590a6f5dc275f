package com.taobao.kepler.kap.plugin.packages;

import java.io.File;

import appinfo.ApplicationHolder;

/**
 * Where the installed QAP package lives: a folder under the app's files.
 */
public class PackageManager {
    private static final PackageManager INSTANCE = new PackageManager();

    public static PackageManager getInstance() {
        return INSTANCE;
    }

    public File getCurrentPackage() {
        return new File(ApplicationHolder.getApplication().getFilesDir(), "qap_package");
    }
}
