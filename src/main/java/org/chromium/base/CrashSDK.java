/*
 * Reaches an optional crash-reporting library only through reflection, so the code runs whether or
 * not that library is present. ensureReflection looks up a singleton and its methods once per
 * process and caches them in static fields. Every public method that uses them calls it first,
 * returns early or a default when its method was not found, and swallows any exception from the
 * reflective call. Two candidate class names are tried in order, and getCrashSdkSoName reports the
 * shared library name that matches the one found.
 */
package org.chromium.base;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.lang.reflect.Method;

import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.utils.ProcessUtils2;

/**
 * A helper for accessing features in crashsdk.
 */
public final class CrashSDK {

    /**
     * Volatile so the unlocked check in ensureReflection sees the write from its finally block,
     * which also publishes the fields written before it.
     */
    private static volatile boolean sInited = false;
    /**
     * Singleton from the library's getInstance; when neither candidate class yields one, the
     * lookup stops before any Method field is set, so they all stay null.
     */
    private static Object sCrashApiInstance;
    private static volatile Method sAddHeaderInfo;
    private static volatile Method sSetForeground;
    private static volatile Method sCreateCachedInfo;
    private static volatile Method sAddCachedInfo;
    private static volatile Method sGetLastExitExtraInfoMethod;
    private static volatile Method sGetHostFdMethod;
    private static volatile Method sSetHostFdMethod;

    // 添加一般header
    public static void addHeader(String key, String msg) {
        // A null key or message returns before any reflection, so it never triggers the one-time
        // lookup.
        if (key == null || msg == null) {
            return;
        }
        ensureReflection();
        if (sAddHeaderInfo == null) {
            return;
        }
        try {
            sAddHeaderInfo.invoke(sCrashApiInstance, key, msg);
        } catch (Throwable tr) {
            int level = UcLog.logLevel;
        }
    }

    /**
     * Calls the class's static, possibly non-public getInstance; a missing class or method, or any
     * failure inside getInstance, gives null instead of an exception.
     */
    private static Object loadInstance(String clzName) {
        try {
            Class<?> clz = Class.forName(clzName);
            Method getInstance = clz.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            return getInstance.invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns null when no host-fd getter was found or when the reflective call fails.
     */
    public static ParcelFileDescriptor fetchHostFd() {
        ensureReflection();
        if (sGetHostFdMethod == null) {
            return null;
        }
        try {
           return (ParcelFileDescriptor) sGetHostFdMethod.invoke(sCrashApiInstance);
        } catch (Throwable tr) {
            int level = UcLog.logLevel;
            return null;
        }
    }

    @CalledByNative
    public static String getCrashSdkSoName() {
        // Loads instances directly instead of using the cache, so it does not depend on
        // ensureReflection; the first class that yields an instance picks the library name, and
        // neither gives an empty string.
        return loadInstance("com.uc.crashsdk.export.CrashApi") != null ? "libcrashsdk.so" : loadInstance("com.uc2.crashsdk.export.CrashApi") != null ? "libcrashsdk2.so" : "";
    }

    @CalledByNative
    public static String getLastExitExtraInfo(int key) {
        String value = "";
        // Only key 0 is served, by asking the library for the fixed entry nativeCrashLibName; any
        // other key, a missing method, a null result or a failure leaves the empty default.
        if (key == 0) {
            ensureReflection();
            if (null != sGetLastExitExtraInfoMethod) {
                try {
                    Object res = sGetLastExitExtraInfoMethod.invoke(sCrashApiInstance, "nativeCrashLibName");
                    if (null != res) {
                        value = (String) res;
                    }
                } catch (Throwable e) {
                    int level = UcLog.logLevel;
                }
            }
        }
        return value;
    }

    @CalledByNative
    public static void setForeground(boolean isOnForeground) {
        ensureReflection();
        if (sSetForeground == null) {
            return;
        }
        // This check runs only after the method was found: in a process whose name lacks ':' the
        // call throws, while a missing library still returns quietly.
        String processName = ProcessUtils2.getCurrentProcessName();
        if (processName == null || !processName.contains(":")) {
            throw new RuntimeException("forbidden to set fg/bg in browser process");
        }
        try {
            sSetForeground.invoke(sCrashApiInstance, isOnForeground);
        } catch (Throwable tr) {
            int level = UcLog.logLevel;
        }
    }

    public static boolean hasCachedInfo() {
        ensureReflection();
        if (sCreateCachedInfo == null) {
            return false;
        }
        try {
            // Despite its name this invokes createCachedInfo with the same label string that
            // addCachedInfo uses, and reports true only when the library returns a non-zero
            // Integer.
            Object result = sCreateCachedInfo.invoke(sCrashApiInstance, "webview action history:", 64, 1048593);
            return result != null && ((Integer) result).intValue() != 0;
        } catch (Throwable tr) {
            int level = UcLog.logLevel;
            return false;
        }
    }

    /**
     * Runs the lookup once per process. sInited is set once the lookup ends, so a failed or partial
     * load is never retried. Lookups that succeeded before a failure keep their values.
     */
    private static void ensureReflection() {
        if (sInited) {
            return;
        }
        try {
            // The second test under the lock keeps two threads that both passed the first test
            // from running the lookup twice.
            synchronized (CrashSDK.class) {
                if (sInited) {
                    return;
                }
                try {
                // clz ends up holding whichever name supplied the instance, so the methods below
                // are looked up on that same class.
                String clz = "com.uc.crashsdk.export.CrashApi";
                sCrashApiInstance = loadInstance(clz);
                if (sCrashApiInstance == null) {
                    clz = "com.uc2.crashsdk.export.CrashApi";
                    sCrashApiInstance = loadInstance(clz);
                }
                if (sCrashApiInstance == null) {
                    UcLog.logInfoLevel("CrashSDK", "CrashSDK is not initialize yet");
                    return;
                }
                Class<?> CrashApi = Class.forName(clz);
                // These four lookups and the two bare existence checks are not wrapped, so any
                // missing one jumps to the outer catch and leaves the fields after it null; the
                // lookups in their own try blocks are optional.
                sAddHeaderInfo = CrashApi.getDeclaredMethod("addHeaderInfo",
                        new Class[]{String.class, String.class});
                sAddHeaderInfo.setAccessible(true);
                sSetForeground = CrashApi.getDeclaredMethod("setForeground",
                        new Class[]{boolean.class});
                sSetForeground.setAccessible(true);

                sCreateCachedInfo = CrashApi.getDeclaredMethod("createCachedInfo",
                        new Class[]{String.class, int.class, int.class});
                sAddCachedInfo = CrashApi.getDeclaredMethod("addCachedInfo",
                        new Class[]{String.class, String.class});

                // 仅检查方法是否存在，结果不保存
                CrashApi.getDeclaredMethod("generateCustomLog",
                        new Class[]{StringBuffer.class, String.class, Bundle.class});

                try {
                    CrashApi.getDeclaredMethod("getNativeStackTrace",
                        new Class[]{int.class,int.class});
                } catch (Throwable tr) {
                    // do nothing
                }

                try {
                    sGetLastExitExtraInfoMethod = CrashApi.getDeclaredMethod("getLastExitExtraInfo", new Class[]{String.class});
                } catch (Throwable tr) {
                    // do nothing
                }

                // getHostFd and setHostFd are tried as a pair; if either is missing the isolated
                // variants are tried, and if those fail as well, each field keeps whatever was
                // assigned before the failure.
                try {
                    sGetHostFdMethod = CrashApi.getDeclaredMethod("getHostFd", new Class[]{});
                    sSetHostFdMethod = CrashApi.getDeclaredMethod("setHostFd", new Class[]{ParcelFileDescriptor.class});
                } catch (Throwable tr) {
                    try {
                        sGetHostFdMethod = CrashApi.getDeclaredMethod("getIsolatedHostFd", new Class[]{});
                        sSetHostFdMethod = CrashApi.getDeclaredMethod("setIsolatedHostFd", new Class[]{ParcelFileDescriptor.class});
                    } catch (Throwable ignored) {
                        // do nothing
                    }
                }

                // Only an existence check: if it fails, the success log is skipped but every field
                // found above stays in place.
                CrashApi.getDeclaredMethod("addDumpFile", new Class[]{String.class,String.class,int.class,Bundle.class});

                UcLog.logInfoLevel("CrashSDK", "CrashSDK.ensureReflection success.");
                } finally {
                    sInited = true;
                }
            }
        } catch (Throwable tr) {
            // Catches what escapes the inner block after its finally has set sInited, so the error
            // is logged once and the lookup is not repeated.
            UcLog.logError("CrashSDK", "CrashSDK.ensureReflection failed.Load Crash SDK module first if required.Check if com.uc.crashsdk.export.CrashApi is not proguard.Check UC_BUILD_CRASHSDK_COMBINE_TO_* if use UC Shells.", new Object[]{tr});
        }
    }

    public static void addCachedInfo(String data) {
        ensureReflection();
        if (sAddCachedInfo == null) {
            return;
        }
        try {
            sAddCachedInfo.invoke(sCrashApiInstance, "webview action history:", data);
        } catch (Throwable tr) {
            int level = UcLog.logLevel;
        }
    }

    public static void setHostFd(ParcelFileDescriptor fd) {
        // A null descriptor returns before reflection, so it never triggers the one-time lookup.
        if (fd == null) {
            return;
        }
        ensureReflection();
        if (sSetHostFdMethod == null) {
            return;
        }
        try {
            sSetHostFdMethod.invoke(sCrashApiInstance, fd);
        } catch (Throwable tr) {
            int level = UcLog.logLevel;
        }
    }
}
