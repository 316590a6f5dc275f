/*
 * Forwards each call to one static DataLogger, adding a fixed sub-type string for each method. The
 * call is dropped silently while no logger is set.
 */
package app.log3;

/**
 * 日志分发器
 */
public class LogDispatcher{
    /**
     * Shared by all callers, replaced by setDataLogger(), and read by each log method at call
     * time.
     */
    public static DataLogger dataLogger;

    public static void log(String message, Object... args) {
        if (dataLogger != null) {
            // Plain log() passes a null sub-type, so the logger must accept null there.
            dataLogger.log(message, null, args);
        }
    }

    public static void logAuxiliary(String message, Object... args) {
        if (dataLogger != null) {
            dataLogger.log(message, "auxiliary", args);
        }
    }

    public static void logDiagnosis(String message, Object... args) {
        if (dataLogger != null) {
            dataLogger.log(message, "diagnosis", args);
        }
    }

    public static void logDuration(String message, Object... args) {
        if (dataLogger != null) {
            dataLogger.log(message, "duration", args);
        }
    }

    public static void logEvent(String message, Object... args) {
        if (dataLogger != null) {
            dataLogger.log(message, "event", args);
        }
    }

    public static void logFunnel(String message, Object... args) {
        if (dataLogger != null) {
            dataLogger.log(message, "funnel", args);
        }
    }

    public static void logTrend(String message, Object... args) {
        if (dataLogger != null) {
            dataLogger.log(message, "trend", args);
        }
    }

    /**
     * Passing null turns every log method into a no-op.
     */
    public static void setDataLogger(DataLogger dataLogger) {
        LogDispatcher.dataLogger = dataLogger;
    }

}
