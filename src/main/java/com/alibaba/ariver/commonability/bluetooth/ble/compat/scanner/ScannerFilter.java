package com.alibaba.ariver.commonability.bluetooth.ble.compat.scanner;

/**
 * One scan filter from the mini-app's request: a service UUID, a device name and a device address,
 * each optional.
 */
public class ScannerFilter {
    public String serviceUUID;
    public String deviceName;
    public String deviceAddress;
}
