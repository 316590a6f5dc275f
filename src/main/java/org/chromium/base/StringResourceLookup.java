/*
 * Static lookup of IDS_UC_ string ids by name over one StringResourceIds map created when the
 * class initializes.
 */
package org.chromium.base;

import java.util.Map;

public abstract class StringResourceLookup {
    private static Map stringIds;

    static {
        StringResourceLookup.stringIds = new StringResourceIds();
    }

    public StringResourceLookup() {
        super();
    }

    /**
     * The Integer is unboxed directly, so an unknown name throws NullPointerException instead of
     * returning a default.
     */
    public static int getStringId(String key) {
        return ((Integer) StringResourceLookup.stringIds.get(key)).intValue();
    }
}
