/*
 * Static lookup of IDR_UC_ ids by name over a single IdrResourceIds map created when the class
 * initializes.
 */
package org.chromium.base;

import java.util.Map;

public abstract class IdrResourceLookup {
    private static Map idrIds;

    static {
        IdrResourceLookup.idrIds = new IdrResourceIds();
    }

    public IdrResourceLookup() {
        super();
    }

    /**
     * The Integer is unboxed directly, so a name not in the map yields null and the call throws
     * NullPointerException.
     */
    public static int getIdrId(String key) {
        return ((Integer) IdrResourceLookup.idrIds.get(key)).intValue();
    }
}
