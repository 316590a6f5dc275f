package com.alibaba.garbero.kit.alibaba.prefetch.dataprefetch;

/** Kinds of prefetch the getPrefetchData bridge serves, by the "type" the page passes. */
public enum GarberoPrefetchType {
    MTOP("mtop"), TOP("top"), HTTP("http"), CloudApplication("cloudApplication"), CloudFunction("cloudFunction"), UNKNOWN("");

    private final String type;

    GarberoPrefetchType(String type) {
        this.type = type;
    }

    public static GarberoPrefetchType from(String type) {
        for (GarberoPrefetchType value : values()) {
            if (value != UNKNOWN && value.type.equalsIgnoreCase(type)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
