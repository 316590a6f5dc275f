/*
 * Looks through the device's system features for the Vulkan hardware-version feature and passes
 * once its version reaches the threshold. When no such feature is listed, the result is
 * FAIL_EMPTY.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Vulkan rendering needs a device declaring Vulkan 1.0 hardware (feature version 0x400003 and up).
 */
public class VulkanDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            // FEATURE_VULKAN_HARDWARE_VERSION exists only from API level N, so older devices
            // report FAIL_EMPTY without scanning.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && features != null) {
                for (FeatureInfo feature : features) {
                    if (PackageManager.FEATURE_VULKAN_HARDWARE_VERSION.equals(feature.name) && feature.version >= 0x400003) {
                        result.code = "SUCCESS";
                        return;
                    }
                }
            }
            result.code = "FAIL_EMPTY";
            result.message = "设备不支持vulkan";
        } catch (Throwable throwable) {
            // A failing PackageManager call becomes code "Exception" with its message.
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "vulkan";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
