/*
 * Resolves the host's pre-startup class lazily: every getter runs init first, and init does its
 * work only on the first call, recording the outcome in initError so later calls return at once.
 * Lookups run under the class lock. targetClassName must be set before any getter runs, since a
 * null name is recorded as error 1 for good.
 */
package com.uc.proc;

import android.content.ServiceConnection;

import java.lang.reflect.Method;

/**
 * Looks up, once, the static methods of the host's pre-startup class (named by targetClassName
 * before first use). getInitError is 0 when all were found, 1 when no class is named, 2 when it
 * does not load, 3 when a method is missing.
 */
final class PreStartupReflection {
    static volatile String targetClassName;
    /**
     * -1 means not yet initialised; every other value is final. With 1 or 2 every getter returns
     * null, and with 3 the methods found before the missing one stay set.
     */
    private static int initError = -1;
    private static Method bind;
    private static Method unbind;
    private static Method connectionValid;
    private static Method launcherHandlerThread;
    private static Method updateSettingAndStop;
    private static Method setEnable;

    private PreStartupReflection() {
    }

    private static synchronized void init() {
        if (initError != -1) {
            return;
        }
        if (targetClassName == null) {
            initError = 1;
            return;
        }
        Class<?> cls;
        try {
            // Catching Throwable also covers linkage and class initialisation errors, not only
            // ClassNotFoundException.
            cls = Class.forName(targetClassName);
        } catch (Throwable e) {
            initError = 2;
            return;
        }
        try {
            bind = cls.getMethod("bind", int.class, ServiceConnection.class);
            unbind = cls.getMethod("unbind", int.class);
            connectionValid = cls.getMethod("isConnectionValid", int.class);
            launcherHandlerThread = cls.getMethod("getLauncherHandlerThread", int.class);
            updateSettingAndStop = cls.getMethod("updateSettingAndStopUnwantedService", int.class, int[].class, String[].class, Boolean.class);
            setEnable = cls.getMethod("setEnable", Boolean.class);
            initError = 0;
        } catch (Throwable e) {
            initError = 3;
        }
    }

    static int getInitError() {
        init();
        return initError;
    }

    static Method getBindMethod() {
        init();
        return bind;
    }

    static Method getUnbindMethod() {
        init();
        return unbind;
    }

    static Method getConnectionValidMethod() {
        init();
        return connectionValid;
    }

    static Method getLauncherHandlerThreadMethod() {
        init();
        return launcherHandlerThread;
    }

    static Method getUpdateSettingAndStopMethod() {
        init();
        return updateSettingAndStop;
    }

    static Method getSetEnableMethod() {
        init();
        return setEnable;
    }
}
