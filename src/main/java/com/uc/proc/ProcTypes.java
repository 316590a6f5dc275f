package com.uc.proc;

/**
 * Names of the child process types: 0 the renderer (one per procId), 1 the gpu process.
 */
public abstract class ProcTypes {
    public static String getName(int type) {
        switch (type) {
            case 0:
                return "renderer";
            case 1:
                return "gpu";
            default:
                return "type" + type;
        }
    }
}
