package monitor;

import analytics.AlarmReporter;

/**
 * Reports a failed home-page request (its error code and message) to the app's alarm monitor.
 */
public class ErrorReporter {

    public static void commit(String code, String msg) {
        AlarmReporter.commitFail("home", "request", code, msg);
    }
}
