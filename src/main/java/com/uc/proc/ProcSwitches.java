package com.uc.proc;

import org.chromium.base.helper.SystemProperties;

/** Switches of the process monitor; foreground tracking is on unless debug.uc.proc.fg_track is false. */
public final class ProcSwitches {
    private ProcSwitches() {
    }

    public static boolean isForegroundTrackingEnabled() {
        return SystemProperties.getBoolean("debug.uc.proc.fg_track", true);
    }
}
