// Stand-in for the web engine's obfuscated settings accessor (org.chromium.base.global_settings.e_2).
// The engine's index table behind these switches is not in this tree, so each switch answers as an unset
// boolean setting does (false) and the channel text is unset (null); a(status) keeps the last activity status.
package org.chromium.base.global_settings;

public final class e_2 {
    private static volatile int activityStatus;

    private e_2() {
    }

    /** Whether the webkit part may be started early. */
    public static boolean J() {
        return false;
    }

    /** Whether the web view warm-up may run after the engine's early start. */
    public static boolean K() {
        return false;
    }

    /** Whether the web contents debugging switch is on. */
    public static boolean o() {
        return false;
    }

    /** Whether the client wrapper's extra report is on. */
    public static boolean t() {
        return false;
    }

    /** Whether external image decoders may be set. */
    public static boolean u() {
        return false;
    }

    /** The channel text, or null when none is set. */
    public static String h() {
        return null;
    }

    /** The activity status (1 pause, 2 resume, 3 destroy, 4 screen lock, 5 unlock). */
    public static void a(int status) {
        activityStatus = status;
    }
}
