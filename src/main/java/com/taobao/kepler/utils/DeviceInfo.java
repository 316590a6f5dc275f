package com.taobao.kepler.utils;

/**
 * The name some screens import for {@link DeviceInfoUtils} (network type, dp2px).
 */
public class DeviceInfo extends DeviceInfoUtils {
}
