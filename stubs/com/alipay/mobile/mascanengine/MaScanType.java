// Stand-in for the scan engine's code kinds (com.alipay.mobile.mascanengine.MaScanType); callers send the
// ordinal, and read 3 as a QR code.
package com.alipay.mobile.mascanengine;

public enum MaScanType {
    PRODUCT, MEDICINE, EXPRESS, QR
}
