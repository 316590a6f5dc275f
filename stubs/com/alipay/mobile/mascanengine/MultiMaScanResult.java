// Stand-in for the scan engine's multi-code result (com.alipay.mobile.mascanengine.MultiMaScanResult).
package com.alipay.mobile.mascanengine;

public class MultiMaScanResult {
    public MaScanResult[] maScanResults;

    public MultiMaScanResult(MaScanResult... results) {
        maScanResults = results;
    }
}
