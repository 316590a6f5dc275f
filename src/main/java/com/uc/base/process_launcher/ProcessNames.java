package com.uc.base.process_launcher;

/** Names of child process instances: the group name for the first, name + index for the others. */
public final class ProcessNames {
    private ProcessNames() {
    }

    public static String getName(String name, int index) {
        return index == 0 ? name : name + index;
    }
}
