/*
 * Describes one child service process. It holds fixed identity (group, procId, index, type,
 * desired mode and service class) and runtime state (real mode, error code, crash counts and
 * flags). It also creates the process's ServiceHealth and ServiceMonitor. The mode and error-code
 * setters copy their values into CrashSDK headers named wk_u4_core_<type name>_mode_<key>.
 * putLaunchExtras fills the Intent that starts the service, adding file paths only when
 * shouldPreSetupConnection is true. fillPreSetupBundle checks those paths and, for render modes of
 * processes that are not type one, opens file descriptors for the dex file and the core libraries.
 */
package com.uc.proc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import org.chromium.base.CrashSDK;
import org.chromium.base.global_settings.GlobalSettingsImpl;
import org.chromium.content.app.ContentChildProcessService;

public final class ServiceSetting {

    public final ProcessGroup processGroup;
    public final int procId;
    /**
     * The index is shown in describe only when the group has more than one instance.
     */
    public final int index;
    public final int procType;
    public final int desiredMode;

    /**
     * This is the value getErrorCode returns while errorCode is still 0.
     */
    int defaultErrorCode;
    private int errorCode;
    /**
     * Takes the value -1 until it is first computed, then 1 when a pre-setup connection is used
     * and 0 when it is not.
     */
    private int preSetupState;
    public final String logTag;

    public final String className;
    /**
     * ServiceMonitor sets this to -1 when it receives message type 6 or 7 from native code.
     */
    private int realMode;
    /**
     * Both counters are incremented by ServiceMonitor when a process-gone message arrives.
     */
    int backgroundCrashCount, foregroundCrashCount;
    public final ServiceHealth shortLifeTracker;
    public final ServiceMonitor monitor;
    boolean prepared;
    /**
     * Event 54 sets this flag and event 55 clears it. It decides whether forwarded events reach
     * native code or the error handler.
     */
    boolean nativeEnabled;
    boolean pausedFlag;

    public ServiceSetting(ProcessGroup processGroup,
                          int procId, int index, int procType, int desiredMode,
                          int defaultErrCode, String className) {
        this.index = index;
        // The value -1 makes shouldPreSetupConnection compute the answer on its first call.
        this.preSetupState = -1;
        this.processGroup = processGroup;
        this.procId = procId;
        this.procType = procType;
        this.desiredMode = desiredMode;
        this.className = className;
        this.defaultErrorCode = defaultErrCode;
        // For example, desiredMode 0 starts with real mode 0, while desiredMode 3 starts at -1
        // until native code reports a mode.
        this.realMode = (desiredMode <= 0) ? 0 : -1;
        // This comes after processGroup, procId and procType are assigned, because qualifyName
        // reads all three.
        this.logTag = this.qualifyName("ServiceSetting");
        // These checks run only when assertions are enabled.
        if (isBrowserProcess())
            assert ProcModes.isMainMode(desiredMode);
        else
            assert CampReqListenerOwner.isValidMode(desiredMode);

        this.shortLifeTracker = new ServiceHealth(this);
        // The monitor is created last, after every field it might read from this setting. Its
        // constructor also adds it to ServiceMonitor's static set.
        this.monitor = new ServiceMonitor(this);
    }

    public final boolean isSpecialMode() {
        // A type-one process is special only in mode 2. Other types are special in mode 11, in
        // mode 1 or in any render mode.
        if (this.isTypeOne()) {
            return this.desiredMode == 2;
        }
        int mode = this.desiredMode;
        return mode == 11 || mode == 1 || ProcModes.isRenderProcess(mode);
    }

    public final boolean isTypeOne() {
        return 1 == procType;
    }
    
    public final HashMap toStateMap() {
        HashMap map = new HashMap();
        map.put("index", Integer.toString(index));
        map.put("desired", Integer.toString(desiredMode));
        map.put("real", Integer.toString(realMode));
        map.put("why", Integer.toString(getErrorCode()));
        return map;
    }

    public final boolean isSeccompEnabled() {
        // Type-one processes never use seccomp. Others use it in render modes and in mode 11.
        if (this.isTypeOne()) {
            return false;
        }
        int usedMode = this.desiredMode;
        return ProcModes.isRenderProcess(usedMode) || usedMode == 11;
    }

    public final String describe() {
        // An empty string is returned when no mode was requested and there is no error code, so
        // such processes add nothing to the description.
        if (this.desiredMode <= 0 && this.getErrorCode() == 0)
            return "";

        String typeName = ProcTypes.getName(this.procType);
        // For example, with two instances, index 1, desired 3 and real -1, the result is "[1]<type
        // name>: 3/-1 <reason>".
        return String.format(Locale.getDefault(),
                "%s%s: %d/%d %s",
                this.processGroup.instanceCount > 1 ? "[" + this.index + "]" : "", typeName,
                this.desiredMode, this.realMode,
                ProcStatusCodes.getReasonText(this.getErrorCode()));
    }

    public final boolean isRealModeSpecial() {
        // This applies the same rule as isSpecialMode, but to the mode actually reported.
        if (this.isTypeOne()) {
            return this.realMode == 2;
        }
        int mode = this.realMode;
        return mode == 11 || mode == 1 || ProcModes.isRenderProcess(mode);
    }

    public final boolean shouldPreSetupConnection() {
        // The first check avoids the lock once the value is known. The second check, made under
        // the monitor's lock, makes only one thread compute it.
        if (this.preSetupState == -1) {
            synchronized (this.monitor) {
                if (this.preSetupState == -1) {
                    // A configured core library path is enough to choose pre-setup, so the service
                    // class is not inspected.
                    if (!TextUtils.isEmpty(ServiceConfig.coreLibPath)) {
                        this.preSetupState = 1;
                    } else {
                        String serviceClassName = this.className;
                        boolean isContentService = false;
                        try {
                            Class cls = Class.forName(serviceClassName);
                            int serviceFlag = ContentChildProcessService.o;
                            isContentService = org.chromium.base.utils.d_2.a(cls, ContentChildProcessService.class);
                        } catch (Throwable e) {
                        }

                        // If the class cannot be loaded, isContentService stays false. For
                        // example, a class name containing "Test" gives 0, and so does a class for
                        // which the check returned true.
                        this.preSetupState = (!isContentService && !this.className.contains("Test")) ? 1 : 0;
                    }

                    if (this.preSetupState == 1) {
                        ProcessLog.logWarn(this.logTag, "shouldCallPreSetupConnection");
                    }
                }
            }
        }

        return this.preSetupState == 1;
    }

    public final String toKey() {
        // For example, procId 2, desired 3 and real -1 give "<type name>2/3/-1".
        return String.format(Locale.getDefault(), "%s%d/%d/%d",
                ProcTypes.getName(this.procType), this.procId, this.desiredMode, this.realMode);
    }

    // Falls back to the default error code while none has been set
    public final int getErrorCode() {
        if (0 != this.errorCode) {
            return this.errorCode;
        } else {
            return this.defaultErrorCode;
        }
    }

    @Override
    public final String toString() {
        return String.format(Locale.getDefault(),
                "%s proc: %d/%d, %s, %s",
                ProcTypes.getName(this.procType), this.desiredMode, this.realMode,
                ProcStatusCodes.getReasonText(this.getErrorCode()), this.className);
    }

    public final void setErrorCode2(int code) {
        ProcessLog.logDebug(this.logTag, "setErrorCode(%s)", ProcStatusCodes.getReasonText(code));
        this.errorCode = code;
        // The "why" header gets getErrorCode rather than code itself, so setting 0 records the
        // default error code.
        CrashSDK.addHeader(String.format(Locale.getDefault(),
                "wk_u4_core_%s_mode_%s", ProcTypes.getName(procType), "why"), String.valueOf(getErrorCode()));
    }

    public final String qualifyName(String suffix) {
        // Type-one names have no procId. Other types include the procId only when the group has
        // more than one instance. For example, procId 3 and suffix "Monitor" give "<type
        // name>3.Monitor".
        if (this.isTypeOne())
            return ProcTypes.getName(this.procType) + "." + suffix;
        return (processGroup != null) && (processGroup.instanceCount > 1) ?
                String.format(Locale.getDefault(), "%s%d.%s", ProcTypes.getName(this.procType), this.procId, suffix) :
                String.format(Locale.getDefault(), "%s.%s", ProcTypes.getName(this.procType), suffix);
    }

    public final void setRealMode(int changedMode) {
        ProcessLog.logWarn(this.logTag, "real process mode changed: %d <- %d",
                changedMode, this.realMode);
        this.realMode = changedMode;

        // The "why" header is rewritten together with "real", so the two headers always describe
        // the same moment.
        CrashSDK.addHeader(String.format(Locale.getDefault(),
                "wk_u4_core_%s_mode_%s", ProcTypes.getName(procType), "real"), String.valueOf(changedMode));
        CrashSDK.addHeader(String.format(Locale.getDefault(),
                "wk_u4_core_%s_mode_%s", ProcTypes.getName(procType), "why"), String.valueOf(getErrorCode()));
    }


    public final void putLaunchExtras(Intent intent) {
        boolean browser = this.isBrowserProcess();
        int settingsFlag = GlobalSettingsImpl.defaultIndex;
        // Browser processes and all other processes use different arrays of global-setting keys.
        int[] keys = browser ? org.chromium.base.global_settings.n_2.b : org.chromium.base.global_settings.n_2.c;
        HashMap args = getPutStringArgs(keys);

        // There is no startup-settings extra when the key array is empty.
        if (args != null)
            intent.putExtra("global_settings.startup", args);

        intent.putExtra("log.enable", ProcDebugFlags.enabled);
        intent.putExtra("org.chromium.base.process_launcher.proc_type",
                ProcTypes.getName(this.procType));

        // The seccomp flag is sent only to browser-type processes.
        if (this.procType == 0) {
            intent.putExtra("org.chromium.base.process_launcher.enable.seccomp",
                    this.isSeccompEnabled());
        }
        intent.putExtra("proc.id", this.procId);
        intent.putExtra("org.chromium.base.process_launcher.browser_proc_name",
                org.chromium.base.utils.d_2.d());
        intent.putExtra("org.chromium.base.process_launcher.browser_proc_pid",
                android.os.Process.myPid());
        intent.putExtra("info.core.version",
                "aaf5400d93bb6fc6319dcaaa2b725527b5b09093");
        // When coreLibs is missing or empty, or reading it throws, no library extra is added.
        try {
            String[] libs = CarClubReqListenerOwnerFour.coreLibs;
            if (null != libs && libs.length > 0) {
                intent.putExtra("info.core.libs", libs);
            }
        } catch (Throwable e) {
        }

        // This extra is always present. The path extras below are added only when it is true, and
        // the second call reuses the cached answer.
        intent.putExtra("org.chromium.base.process_launcher.use.exported_service",
                this.shouldPreSetupConnection());
        if (!this.shouldPreSetupConnection())
            return;

        String dexPath = ServiceConfig.dexPath;
        String odexPath = ServiceConfig.odexPath;
        String libPath = ServiceConfig.coreLibPath;

        intent.putExtra("dex.path", dexPath);
        intent.putExtra("odex.path", odexPath);
        intent.putExtra("lib.path", libPath);
        Context context = org.chromium.base.utils.d_2.b();
        intent.putExtra("source.dir.prior",
                context.getApplicationInfo().nativeLibraryDir +
                        "/libfakedexuc.so");
        intent.putExtra("source.dir", context.getApplicationInfo().sourceDir);
    }

    private static HashMap getPutStringArgs(int[] keys) {
        HashMap map = null;
        // Each key is stored as a boxed Integer, mapped to the string global settings hold for it.
        // An empty key array gives null.
        if (keys.length != 0) {
            map = new HashMap();
            int count = keys.length;
            for (int index = 0; index < count; ++index) {
                int key = keys[index];
                String value = GlobalSettingsImpl.getString(key);
                map.put(key, value);
            }

            if (map.size() <= 0) {
                map = null;
            }
        }

        return map;
    }

    public final Bundle fillPreSetupBundle(Bundle bundle) throws ProcessSetupException {
        String dexPath = ServiceConfig.dexPath;
        String primaryOdexPath = ServiceConfig.odexPath;
        String coreLibPath = ServiceConfig.coreLibPath;
        String failReason = null;
        boolean isFailed = false;
        // An empty odex path skips folder creation. Otherwise a missing folder is created, and a
        // failure or exception ends in ProcessSetupException with the reason and the path.
        if (!TextUtils.isEmpty(primaryOdexPath)) {
            try {
                File folder = new File(primaryOdexPath);
                if (!folder.exists()) {
                    ProcessLog.logWarn(this.logTag, "mkdir - " + primaryOdexPath);
                    if (!folder.mkdirs()) {
                        failReason = "mkdir failure";
                        isFailed = true;
                    }
                } else {
                    failReason = null;
                }
            } catch (Throwable e) {
                failReason = "mkdir exception " + e;
                isFailed = true;
            }

            if (isFailed) {
                String errMsg = failReason + " - " + primaryOdexPath;
                ProcessLog.logError(this.logTag, errMsg);
                throw new ProcessSetupException(errMsg);
            }
        }

        // Any Throwable from the file check is rethrown as ProcessSetupException carrying its
        // text.
        try {
            ServiceUtils.checkMultiProcessFiles(this.logTag,
                    dexPath, primaryOdexPath, coreLibPath, true);
        } catch (Throwable e) {
            throw new ProcessSetupException(e.toString());
        }

        // A null argument is replaced with a new Bundle, so callers can always use the returned
        // bundle.
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Descriptors are opened only for render modes of processes that are not type one. Other
        // processes get only the crash descriptor.
        if (!this.isTypeOne() && ProcModes.isRenderProcess(this.desiredMode)) {
            ParcelFileDescriptor dexPfd = null;
            // With an empty dex path, "dex.fd" is stored as null.
            if (!TextUtils.isEmpty(dexPath)) {
                dexPfd = ServiceUtils.openFileDescriptor(dexPath);
            }

            int size = CarClubReqListenerOwnerFour.coreLibs.length;
            ParcelFileDescriptor[] libPfdArray = new ParcelFileDescriptor[size];
        
            // One descriptor is opened for each core library name, in the same order as coreLibs,
            // so lib.fd matches that array index for index.
            for (int i = 0; i < size; ++i) {
                String libPath = ServiceUtils.getNativeLibPath(coreLibPath, CarClubReqListenerOwnerFour.coreLibs[i]);
                libPfdArray[i] = ServiceUtils.openFileDescriptor(libPath);
                int logLevel = ProcessLog.ZERO;
            }

            bundle.putParcelable("dex.fd", dexPfd);
            bundle.putParcelableArray("lib.fd", libPfdArray);
            ProcessLog.logWarn(this.logTag, "getExtenalPreSetupInfo, dex.fd: %s, lib.fd: %s",
                    org.chromium.base.utils.d_2.a(dexPfd), org.chromium.base.utils.d_2.a(libPfdArray));
        }

        // This step runs for every process, whether or not descriptors were added above.
        ServiceUtils.putCrashFd(bundle);
        return bundle;
    }

    public final boolean isBrowserProcess() {
        // Type 0 is the browser process. This same test decides the seccomp extra and the
        // browser-only startup keys.
        return this.procType == 0;
    }
    
    public final Handler getHandler() {
        return processGroup.getHandler();
    }

    public final boolean hasClassName() {
        return !TextUtils.isEmpty(className);
    }
    
    public final int getRealMode() {
        return realMode;
    }
    
    public final boolean isPrepared() {
    	return prepared;
    }


}
