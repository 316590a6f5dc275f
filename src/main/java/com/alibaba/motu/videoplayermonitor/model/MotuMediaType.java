/*
 * Enumerates two media types, each carrying a fixed integer code from getValue.
 */
package com.alibaba.motu.videoplayermonitor.model;

public enum MotuMediaType {
    VOD(0), LIVE(1);
    private final int value;

    private MotuMediaType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

}
