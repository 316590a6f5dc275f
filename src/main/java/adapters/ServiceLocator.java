package adapters;

import logging2.LogUtils2;

/**
 * Holds the adapters registered for the logging helpers; LogUtils2 falls back to its default
 * adapter while none is set.
 */
public class ServiceLocator {
    private static volatile LogUtils2.LogAdapter logAdapter;

    public static LogUtils2.LogAdapter getLogAdapter() {
        return logAdapter;
    }
}
