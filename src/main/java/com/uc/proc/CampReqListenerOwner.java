package com.uc.proc;

/** GPU modes: 2 is the separate GPU process; a child setting takes a main mode. */
final class CampReqListenerOwner {
    private CampReqListenerOwner() {
    }

    static boolean isGpuProcess(int mode) {
        return 2 == mode;
    }

    static boolean isValidMode(int mode) {
        return ProcModes.isMainMode(mode) || isGpuProcess(mode);
    }
}
