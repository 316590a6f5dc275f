package com.uc.proc;

/**
 * Logs which child process this is (its type and id) once its service is bound.
 */
public final class ProcessRegistry {
    private ProcessRegistry() {
    }

    public static void register(int type, int id) {
        ProcessLog.logWarn("ProcessRegistry", "registered %s process %d", ProcTypes.getName(type), Integer.valueOf(id));
    }
}
