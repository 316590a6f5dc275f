// Stand-in for the scan engine's result (com.alipay.mobile.mascanengine.MaScanResult).
package com.alipay.mobile.mascanengine;

public class MaScanResult {
    public MaScanType type;
    public String text;

    public MaScanResult() {
    }

    public MaScanResult(MaScanType type, String text) {
        this.type = type;
        this.text = text;
    }
}
