/*
 * Runs checks done before starting helper service processes. They test whether manifest metadata
 * and classes exist for a numbered set of services, whether the device can host isolated
 * processes, whether the dex, odex and core library files exist, and whether the bundled core
 * stamp changed. It also builds library and jar paths, opens files as descriptors, puts a crash
 * descriptor into a Bundle, and supplies the message formatting and Throwable extraction that
 * ProcessLog relies on. Failures are logged through ProcessLog and returned as status codes or
 * false, or thrown as IOError.
 */
package com.uc.proc;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.uc.core.rename.androidx.core.graphics.b;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOError;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;
import java.util.regex.Pattern;

import org.chromium.base.CrashSDK;
import org.chromium.base.z_2;

public abstract class ServiceUtils {
    /**
     * Stays 0 until checkCoreStamp first runs, then becomes 1 when the stamp differed and 2 when
     * it matched; the answer then holds for the rest of the process.
     */
    private static int coreState = 0;
    private static final String TAG = "ServiceUtils";

    /**
     * Returns status 0 when all checks pass, otherwise the code of the first failure: 3 no
     * metadata, 57 negative count, 54 no class name, 55 service not declared, 56 class not
     * loadable, 58 anything thrown. The returned name is the metadata class name, or inServiceKey
     * (else outServiceKey) when that metadata is empty. number stays -1 when outNumberKey is
     * empty, so no services are probed.
     */
    public static MessageContent testServiceEnabled(String outNumberKey, String outServiceKey, String inServiceKey) {
        int number = -1;

        Context context = org.chromium.base.utils.d_2.b();
        String pkgName = context.getPackageName();
        String clsName = TextUtils.isEmpty(inServiceKey) ? outServiceKey : inServiceKey;
        int status = 0;

        try {
            PackageManager mgr = context.getPackageManager();
            ApplicationInfo info = mgr.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (info.metaData == null) {
                status = 3;
                ProcessLog.logErrorMsg(TAG, "could not get application info - " + clsName);
            } else {
                if (!TextUtils.isEmpty(outNumberKey)) {
                    // A missing count key defaults to 1, so then only service number 0 is checked.
                    number = info.metaData.getInt(outNumberKey, 1);
                    if (number < 0) {
                        status = 57;
                        ProcessLog.logErrorMsg(TAG, "should define number meta of " + clsName + " in AndroidManifest.xml");
                    }
                }

                if (status == 0) {
                    String serviceClazz = info.metaData.getString(outServiceKey);
                    if (!TextUtils.isEmpty(serviceClazz)) {
                        clsName = serviceClazz;
                    } else if (TextUtils.isEmpty(inServiceKey)) {
                        clsName = serviceClazz;
                        status = 54;
                        ProcessLog.logErrorMsg(TAG, "meta [" + outServiceKey + "] is undefined in AndroidManifest.xml");
                    }
                }

                if (status == 0) {
                    int i = 0;
                    // Services are numbered from 0: with clsName "a.Svc" and number 3, a.Svc0,
                    // a.Svc1 and a.Svc2 must each be declared in the manifest and loadable as a
                    // class. The first miss sets the status and ends the loop.
                    while (true) {
                        if (i < number) {
                            String serviceName = clsName + i;
                            try {
                                mgr.getServiceInfo(new ComponentName(pkgName, serviceName), 0);
                            } catch (PackageManager.NameNotFoundException nex) {
                                status = 55;
                                ProcessLog.logErrorMsg(TAG, "service [" + clsName + "] is undefined in AndroidManifest.xml: " + nex);
                                break;
                            }
                            try {
                                Class.forName(serviceName);
                            } catch (ClassNotFoundException cex) {
                                status = 56;
                                ProcessLog.logErrorMsg(TAG, "service [" + serviceName + "] not found in app");
                                break;
                            }

                            ++i;
                            continue;
                        }
                        break;
                    }
                }
            }
        } catch (Throwable tr) {
            status = 58;
            ProcessLog.logErrorThrowable(TAG, "test service enabled failed - " + clsName, tr);
        }

        return new MessageContent(status, clsName, number);
    }

    /**
     * An empty or null path returns null without touching the filesystem. Any open failure is
     * logged and rethrown as an IOError wrapping a FileNotFoundException whose message holds the
     * path and the cause.
     */
    public static ParcelFileDescriptor openFileDescriptor(String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        } else {
            try {
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(new File(file), 268435456);
                return pfd;
            } catch (Throwable error) {
                String err = "open file failure(" + file + "): " + error;
                ProcessLog.logErrorThrowable(TAG, err, error);
                throw new IOError(new FileNotFoundException(err));
            }
        }
    }

    // True when the native library dir or the data dir matches the pattern and is nested more than 6 levels deep.
    public static boolean isAppPathDeep() {
        ApplicationInfo appInfo = z_2.c().getApplicationInfo();
        // The pattern needs two later segments that each hold a word followed by a dotted part, as
        // in "/data/app/a.b/c.d/e/f/g". That path has 7 separators, which is more than 6, so it
        // counts as deep.
        Pattern pattern = Pattern.compile(".+/(\\w+)(\\.\\w*)+.*/(\\w+)(\\.\\w*)+.*");
        String nativeLibraryDir = appInfo.nativeLibraryDir;
        boolean matches = pattern.matcher(nativeLibraryDir).matches();
        boolean isDeepDir = matches;

        if (matches) {
            // Counts separator characters, which for an absolute path equals the number of levels.
            int count = 0;
            if (!TextUtils.isEmpty(nativeLibraryDir)) {
                count = 0;
                int temp = 0;
                while (true) {
                    temp = nativeLibraryDir.indexOf(File.separatorChar, temp);
                    if (temp == -1) {
                        break;
                    }
                    count++;
                    temp += 1;
                }
            }
            isDeepDir = count > 6;
        }

        if (isDeepDir) {
            return true;
        } else {
            // Checked only when the library dir is not deep, using the same match-then-count rule.
            String dataDir = appInfo.dataDir;
            boolean result = pattern.matcher(dataDir).matches();
            isDeepDir = result;
            int count = 0;
            if (result) {
                if (!TextUtils.isEmpty(dataDir)) {
                    int temp = 0;
                    while (true) {
                        temp = dataDir.indexOf(File.separatorChar, temp);
                        if (temp == -1) {
                            break;
                        }
                        count++;
                        temp += 1;
                    }
                }
                isDeepDir = count > 6;
            }
            return isDeepDir;
        }
    }

    /**
     * Returns true only when the value q_2.a gives for "core_stamp" is empty or differs from the
     * built-in stamp; in that case it passes the built-in stamp to q_2.a with "u4sdk_svc". Later
     * calls in the same process return the cached answer without reading again.
     */
    public static boolean checkCoreStamp() {
        if (coreState == 0) {
            boolean changed = true;
            String cachedStamp = org.chromium.base.q_2.a("core_stamp");
            if (!TextUtils.isEmpty(cachedStamp)) {
                if (cachedStamp.equals("241129231456")) {
                    changed = false;
                } else {
                    ProcessLog.logWarn(TAG, "core timestamp changed - %s <- %s", "241129231456", cachedStamp);
                }
            } else {
                ProcessLog.logWarn(TAG, "core updated, timestamp: %s", "241129231456");
            }

            if (changed) {
                org.chromium.base.q_2.a("u4sdk_svc", "core_stamp", "241129231456");
                coreState = 1;
            } else {
                coreState = 2;
            }
        }

        return coreState == 1;
    }

    /**
     * Returns 0 when isolated processes look usable, otherwise the code of the first failing
     * check: 26 sandbox, 27 kernel, 23 no runtime library, 24 no liblibloaderuc.so, 25 library in
     * a temporary install dir. Checks 23 to 25 run only when checkFileListInApk is non-empty, and
     * the reason is logged once at the end.
     */
    public static int checkIsolatedProcessSupport(String checkFileListInApk) {
        Context context = org.chromium.base.utils.d_2.b();
        String tag = TAG;
        String failureReason = null;
        int errorCode = 0;
        boolean is360Sandbox = false;

        // Only on this brand is the SELinux context of the process read; a first line containing
        // the sandbox label marks sandbox mode.
        if (Build.BRAND.equals("360")) {
            try (Reader fileReader = new FileReader("/proc/self/attr/current");
                    BufferedReader streamReader = new BufferedReader(fileReader)) {
                String readLine = streamReader.readLine();
                if (readLine != null && readLine.contains("qiku_sandbox_app")) {
                    is360Sandbox = true;
                }
            } catch (Exception ignored) {
                // an unreadable attribute counts as no sandbox
                is360Sandbox = false;
            }
        }

        if (is360Sandbox) {
            failureReason = "360 sandbox mode";
            errorCode = 26;
        } else if (!isLinuxVersionSupported()) {
            failureReason = "linux not support isolate";
            errorCode = 27;
        } else if (!TextUtils.isEmpty(checkFileListInApk)) {
            String daemonPathDir;
            ApplicationInfo applicationInfo;
            boolean daemonPathExists = false;
            // A value of -1 means q_2.a holds no earlier result for this key, so the files are
            // probed and the 1/0 outcome is passed to q_2.b.
            int cfgValue = org.chromium.base.q_2.a("cfg_test_DLDFE", -1);
            boolean isDaemonPathExists;

            if (cfgValue == -1) {
                String[] daemonPath;
                // d_2.f() picks the lib64 list over the lib list, and the API level picks the
                // pre-Q or the Q-and-later file names.
                if (!org.chromium.base.utils.d_2.f()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        daemonPath = new String[] {"/system/lib/libart.so", "/apex/com.android.runtime/lib/libart.so"};
                    } else {
                        daemonPath = new String[] {"/apex/com.android.runtime/lib/libartbase.so", "/apex/com.android.runtime/lib/libdexfile.so", "/apex/com.android.art/lib/libartbase.so", "/apex/com.android.art/lib/libdexfile.so"};
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    daemonPath = new String[] {"/system/lib64/libart.so", "/apex/com.android.runtime/lib64/libart.so"};
                } else {
                    daemonPath = new String[] {"/apex/com.android.runtime/lib64/libartbase.so", "/apex/com.android.runtime/lib64/libdexfile.so", "/apex/com.android.art/lib64/libartbase.so", "/apex/com.android.art/lib64/libdexfile.so"};
                }

                int count = daemonPath.length;

                // Stops at the first file that exists, so one present file is enough.
                for (int index = 0; index < count; ++index) {
                    daemonPathDir = daemonPath[index];
                    int zero = ProcessLog.ZERO;
                    if (new File(daemonPathDir).exists()) {
                        daemonPathExists = true;
                    } else {
                        daemonPathExists = false;
                    }

                    if (daemonPathExists) {
                        break;
                    }
                }

                org.chromium.base.q_2.b("cfg_test_DLDFE", daemonPathExists ? 1 : 0);
                isDaemonPathExists = daemonPathExists;
            } else {
                isDaemonPathExists = cfgValue == 1;
            }

            if (!isDaemonPathExists) {
                failureReason = "dex loader deps file not exists";
                errorCode = 23;
            } else {
                applicationInfo = context.getApplicationInfo();
                if (!(new File(applicationInfo.nativeLibraryDir, "liblibloaderuc.so")).exists()) {
                    failureReason = "liblibloaderuc.so not exists";
                    errorCode = 24;
                } else {
                    boolean appLibDirIsTmpDir = false;
                    cfgValue = org.chromium.base.q_2.a("cfg_test_ALITID", -1);
                    if (cfgValue != -1) {
                        appLibDirIsTmpDir = cfgValue == 1;
                    } else {
                        // ls -Z prints the SELinux label of the library file; a first output line
                        // containing apk_tmp_file marks it as sitting in a temporary install dir.
                        String command = b.a("ls -Z ", applicationInfo.nativeLibraryDir + "/liblibloaderuc.so");
                        Runtime rt = Runtime.getRuntime();

                        Process proc = null;
                        try {
                            proc = rt.exec(command);
                            try (BufferedReader stream = new BufferedReader(new InputStreamReader(proc.getInputStream()))) {
                                String line = stream.readLine();
                                if (line != null && line.contains("apk_tmp_file")) {
                                    ProcessLog.logErrorMsg(tag, "u4 lib in tmp install dir: " + line);
                                    appLibDirIsTmpDir = true;
                                }
                            }
                        } catch (Throwable error) {
                            ProcessLog.logErrorThrowable(tag, "test appLibDirIsTmpDir failure", error);
                        } finally {
                            if (proc != null) {
                                proc.destroy();
                            }
                        }

                        org.chromium.base.q_2.b("cfg_test_ALITID", appLibDirIsTmpDir ? 1 : 0);
                    }

                    if (appLibDirIsTmpDir) {
                        failureReason = "app lib dir is tmp dir";
                        errorCode = 25;
                    }
                }
            }
        }

        if (failureReason != null) {
            ProcessLog.logErrorMsg(TAG, "system not support isolated process because of " + failureReason);
        }

        return errorCode;
    }

    /**
     * Returns true when all three paths are empty or when every non-empty path exists. On the
     * first missing or unreadable file it throws IOError if throwIfFailure is set; otherwise it
     * logs a "disable multi process" line and returns false.
     */
    public static boolean checkMultiProcessFiles(String logTag, String dexPath, String dexOptPath, String oatPath, boolean throwIfFailure) {
        if (TextUtils.isEmpty(dexPath) && TextUtils.isEmpty(dexOptPath) && TextUtils.isEmpty(oatPath)) {
            ProcessLog.logDebugMsg(logTag, "dex, odex and inner core so path is empty");
            return true;
        } else {
            // oatPath is treated as a directory: it goes through b.a with "/" when it lacks a
            // trailing slash, then with libwebviewuc.so, and that result is what gets checked.
            if (!TextUtils.isEmpty(oatPath)) {
                if (!oatPath.endsWith("/")) {
                    oatPath = b.a(oatPath, "/");
                }

                oatPath = b.a(oatPath, "libwebviewuc.so");
            }

            for (String file : new String[] {dexPath, dexOptPath, oatPath}) {
                if (!TextUtils.isEmpty(file)) {
                    ProcessLog.logInfoMsg(TAG, "test " + file);
                    String err = null;

                    try {
                        if (!((new File(file)).exists())) {
                            err = "file not exists(" + file + ")";
                        }
                    } catch (Throwable error) {
                        err = "check file exists exception(" + file + ") " + error;
                    }

                    if (err != null) {
                        if (throwIfFailure) {
                            ProcessLog.logErrorMsg(logTag, err);
                            throw new IOError(new FileNotFoundException(err));
                        }

                        ProcessLog.logErrorMsg(logTag, "disable multi process - " + err);
                        return false;
                    }
                }
            }

            return true;
        }
    }

    // On API 28, Linux kernels from 4.13 on are reported as not supporting isolate mode.
    private static boolean isLinuxVersionSupported() {
        // An os.version of "4.14.117-perf" splits into 4, 14 and "117-perf", and 4 and 14 make it
        // unsupported. A 4.9 kernel, or a version with fewer than three parts, counts as
        // supported. Only the first two parts are parsed as integers.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            return true;
        } else {
            boolean supported = true;
            String OSVer = System.getProperty("os.version");
            String[] token = OSVer.split("\\.");

            if (token.length >= 3) {
                int major = Integer.parseInt(token[0]);
                int minor = Integer.parseInt(token[1]);
                if (major > 4 || major == 4 && minor >= 13) {
                    supported = false;
                }
            }

            if (!supported) {
                ProcessLog.logErrorMsg(TAG, "linux version " + OSVer + " can not support isolate mode");
            }

            return supported;
        }
    }

    /**
     * Uses the app's nativeLibraryDir when nativeLibDir is empty; a name of "foo" yields
     * "<dir>/libfoo.so".
     */
    public static String getNativeLibPath(String nativeLibDir, String name) {
        StringBuilder builder = com.uc.core.rename.androidx.appcompat.widget.o_2.a(TextUtils.isEmpty(nativeLibDir) ? org.chromium.base.utils.d_2.b().getApplicationInfo().nativeLibraryDir : nativeLibDir);
        String separator = File.separator;
        return builder.append(separator).append("lib").append(name).append(".so").toString();
    }

    /**
     * Stores the descriptor under "crash.fd" and returns true. A null descriptor or any error is
     * logged at debug level and gives false; no exception escapes.
     */
    public static boolean putCrashFd(Bundle packet) {
        try {
            ParcelFileDescriptor fd = CrashSDK.fetchHostFd();
            if (fd != null) {
                packet.putParcelable("crash.fd", fd);
                return true;
            }
            ProcessLog.logDebugMsg(TAG, "putCrashFd failure, can't get CrashSdkHostFd from CrashSdk");
        } catch (Throwable error) {
            ProcessLog.logDebugThrowable(TAG, "putCrashFd failure", error);
        }
        return false;
    }

    public static String formatMessage(String message, Object ... args) {
        // With no args the message is returned unchanged, so a literal '%' in it is not parsed as
        // a format.
        if (args.length == 0) {
            return message;
        } else {
            return String.format(Locale.getDefault(), message, args);
        }
    }

    /**
     * Only the last argument is checked, so a Throwable earlier in the list is treated as a plain
     * format argument.
     */
    public static Throwable extractThrowable(Object[] args) {
        if (args.length == 0) {
            return null;
        } else {
            Object object = args[args.length - 1];
            if (!(object instanceof Throwable)) {
                return null;
            } else {
                return (Throwable)object;
            }
        }
    }

    // On API 30 to 32, prefers "<name>jar" over "<name>.jar" when that file exists.
    public static String getAlternateJarPath(String inPath) {
        // For example, "/x/core.jar" becomes "/x/corejar" when that file exists. On other API
        // levels, for null or non-.jar paths, or when the file is absent, the input is returned.
        String outPath = inPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (inPath != null && inPath.endsWith(".jar")) {
                outPath = inPath.substring(0, inPath.lastIndexOf(".jar")) + 'j' + 'a' + 'r';
                if (!(new File(outPath)).exists()) {
                    outPath = inPath;
                }
            }
        }

        return outPath;
    }
}
