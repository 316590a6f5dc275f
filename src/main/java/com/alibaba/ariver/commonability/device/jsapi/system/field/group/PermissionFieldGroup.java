/*
 * Reports camera, location, microphone and notification permission state as booleans, each read
 * through DeviceStateUtils with the given context, under the four keys getFieldNames lists.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.Manifest;
import android.content.Context;

import com.alibaba.ariver.app.api.App;

import device.DeviceStateUtils;
import app.fields.BaseFieldProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 权限
 */
public class PermissionFieldGroup extends BaseFieldProvider {
    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>();
        list.add("cameraAuthorized");
        list.add("locationAuthorized");
        list.add("microphoneAuthorized");
        list.add("notificationAuthorized");
        return list;
    }

    @Override
    public void putFieldValues(Context context, App app, Map<String, Object> result) {
        // Notification state comes from its own check, not from a manifest permission.
        result.put("notificationAuthorized", DeviceStateUtils.isNotificationsEnabled(context));
        result.put("cameraAuthorized",
                DeviceStateUtils.hasPermission(context, Manifest.permission.CAMERA));
        // Location counts as authorized when either coarse or fine location is granted; because ||
        // short-circuits, the fine check runs only if coarse is not granted.
        result.put("locationAuthorized",
                DeviceStateUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) || DeviceStateUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
        result.put("microphoneAuthorized", DeviceStateUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO));
    }
}
