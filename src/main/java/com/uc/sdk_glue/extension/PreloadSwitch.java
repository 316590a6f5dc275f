package com.uc.sdk_glue.extension;

/**
 * Which class-preloading groups are switched off, as bits (1 browser, 2 webkit, 4 web contents).
 * No group is switched off unless a bit is set.
 */
abstract class PreloadSwitch {
    private static volatile int disabledGroups;

    public static boolean isEnabled(int group) {
        return (disabledGroups & group) != 0;
    }
}
