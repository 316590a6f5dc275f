/*
 * Adds the running app's instance type value under the single key platformType.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

import app.fields.CachedFieldProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Add a field: platformType
 */
public class PlatformTypeFieldGroup extends CachedFieldProvider {
    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>();
        list.add("platformType");
        return list;
    }

    @Override
    public void fillCache(Context context, App app, Map<String, Object> result) {
        // Without an app nothing is written, so platformType is absent from the result rather than
        // null.
        if (app == null) {
            return;
        }
        result.put("platformType", app.getInstanceType().getValue());
    }
}
