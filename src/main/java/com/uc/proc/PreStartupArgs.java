package com.uc.proc;

/** The groups to pre-start: count used entries of ids (group slots) and their service class names. */
final class PreStartupArgs {
    final int count;
    final int[] ids;
    final String[] classNames;
    final Boolean enabled;

    PreStartupArgs(int count, int[] ids, String[] classNames) {
        this.count = count;
        this.ids = ids;
        this.classNames = classNames;
        this.enabled = Boolean.valueOf(count > 0);
    }
}
