/*
 * Two signature modes, each carrying a fixed integer returned by getIndex.
 */
package com.taobao.kepler.ui.view.locus;

public enum SignatureType {
    SAMPLE(0),
    IDENTIFY(1);
    private final int index;

    SignatureType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }
}
