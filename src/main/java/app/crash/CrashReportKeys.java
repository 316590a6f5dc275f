/*
 * Holds constants used by crash reporting: a log tag, a send flag, string keys for exception
 * fields and one integer event id. There is no behaviour, only public static final values.
 */
package app.crash;

/**
 * crash report的key
 */

public class CrashReportKeys {

    public static final String LOGTAG = "MotuCrashAdapter";

    public static final String SEND_FLAG = "MOTU_REPORTER_SDK_3.0.0_PRIVATE_COMPRESS";

    // Key
    public static final String exceptionCode = "exceptionCode";
    public static final String exceptionId   = "exceptionId";
    public static final String exceptionArg1 = "exceptionArg1";
    public static final String exceptionArg2 = "exceptionArg2";
    public static final String exceptionArg3 = "exceptionArg3";
    public static final String exceptionVersion = "exceptionVersion";

    /**
     * A boxed Integer rather than an int, so callers receive an object whose value equals the
     * number in its name.
     */
    public static final Integer EVENTID_61005 = 61005;

}
