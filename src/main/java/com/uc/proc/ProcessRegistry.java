package com.uc.proc;

/**
 * Records which child process this is (its type and id) once its service is bound.
 */
public final class ProcessRegistry {
    private static volatile int procType = -1;
    private static volatile int procId = -1;

    private ProcessRegistry() {
    }

    public static void register(int type, int id) {
        procType = type;
        procId = id;
        ProcessLog.logWarn("ProcessRegistry", "registered %s process %d", ProcTypes.getName(type), Integer.valueOf(id));
    }
}
