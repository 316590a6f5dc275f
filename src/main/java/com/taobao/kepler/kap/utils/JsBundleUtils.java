package com.taobao.kepler.kap.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.plugin.packages.PackageManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The runtime config of the installed QAP package (its qap.json), e.g. "appUrlMap" and
 * "replaceManageTab".
 */
public class JsBundleUtils {
    private static final String CONFIG_FILE = "qap.json";

    /** The package's config, or null when no package or no readable config is installed. */
    public static JSONObject getJsonObject(Context context) {
        if (context == null) {
            return null;
        }
        File config = new File(PackageManager.getInstance().getCurrentPackage(), CONFIG_FILE);
        if (!config.isFile()) {
            return null;
        }
        try {
            return JSON.parseObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The package's config, empty when there is none. */
    public static JSONObject getRuntimeQapJsonObject() {
        JSONObject config = getJsonObject(appinfo.ApplicationHolder.getApplication());
        return config == null ? new JSONObject() : config;
    }
}
