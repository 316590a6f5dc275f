/*
 * Fills OS and hardware details from android.os.Build: API level, brand, release string, a
 * combined model name and the fixed platform name "Android".
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;
import android.os.Build;

import com.alibaba.ariver.app.api.App;

import app.fields.CachedFieldProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * System Info Field Group
 */
public class SystemInfoFieldGroup extends CachedFieldProvider {
    @Override
    public void fillCache(Context context, App app, Map<String, Object> result) {
        // OS
        result.put("apiLevel", Build.VERSION.SDK_INT);
        result.put("brand", Build.BRAND);
        result.put("system", Build.VERSION.RELEASE);
        // Manufacturer and model are joined with one space; for example, manufacturer "Acme" and
        // model "X1" give "Acme X1".
        result.put("model", Build.MANUFACTURER + " " + Build.MODEL);
        result.put("platform", "Android");
    }

    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>(5);
        list.add("apiLevel");
        list.add("brand");
        list.add("system");
        list.add("platform");
        list.add("model");
        return list;
    }
}
