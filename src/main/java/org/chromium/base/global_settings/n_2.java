package org.chromium.base.global_settings;

/**
 * Setting indexes handed to a child process at launch: b for a browser-type child, c for the
 * others. Like SettingKeys, the index tables are not in this tree, so both lists are empty and no
 * start-up settings are passed.
 */
public final class n_2 {
    public static final int[] b = new int[0];
    public static final int[] c = new int[0];

    private n_2() {
    }
}
