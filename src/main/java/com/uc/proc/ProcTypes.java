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

    /** The type named by getName; -1 for a null or unknown name. */
    public static int parse(String name) {
        if ("renderer".equals(name)) {
            return 0;
        }
        if ("gpu".equals(name)) {
            return 1;
        }
        if (name != null && name.startsWith("type")) {
            try {
                return Integer.parseInt(name.substring(4));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }
}
