/*
 * Reports whether Bluetooth, location (GPS) and Wi-Fi are switched on, as three booleans written
 * by putFieldValues under the same keys getFieldNames lists.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;

import com.alibaba.ariver.app.api.App;

import device.DeviceStateUtils;
import app.fields.BaseFieldProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  网络、蓝牙、位置信息
 */
public class ConnectivityFieldGroup extends BaseFieldProvider {
    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>(3);
        list.add("bluetoothEnabled");
        list.add("locationEnabled");
        list.add("wifiEnabled");
        return list;
    }

    @Override
    public void putFieldValues(Context context, App app, Map<String, Object> result) {
        // Only the Bluetooth check takes no context; the GPS and Wi-Fi checks read state through
        // the given context.
        result.put("bluetoothEnabled",  DeviceStateUtils.isBluetoothEnabled());
        result.put("locationEnabled",  DeviceStateUtils.isGpsEnabled(context));
        result.put("wifiEnabled",  DeviceStateUtils.isWifiEnabled(context));
    }
}
