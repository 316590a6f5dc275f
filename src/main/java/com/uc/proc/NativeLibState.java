package com.uc.proc;

/** Whether the library the multi-process mode needs has been loaded; set by the loader. */
public final class NativeLibState {
    public static volatile boolean isMultiProcessLibLoaded;

    private NativeLibState() {
    }
}
