/*
 * Decides, once per process, how browser work is split across service processes, and publishes the
 * result. loadSettings picks a render mode and then a GPU mode. Each comes from debug properties,
 * command-line flags and global settings, and is then narrowed by file, library,
 * service-declaration and health checks, with a reason code kept for the outcome. The choice is
 * written back as command-line flags and built into ProcessGroup objects whose ServiceSetting
 * entries are flattened into the settings array, indexed by procId. ensureInitialized guards that
 * work and then tells the pre-start hook which services may start early; getAllConfigs and
 * getSettingByProcId call it before reading the array.
 */
package com.uc.proc;

import android.text.TextUtils;

import com.uc.core.rename.androidx.appcompat.widget.o_2;

import org.chromium.base.BuildInfo;
import org.chromium.base.ConfigSink;
import org.chromium.base.CrashSDK;
import org.chromium.base.RenderModeOverrides;
import org.chromium.base.RendererFlags;
import org.chromium.base.SysUtils;
import org.chromium.base.annotations.CalledByNativeUnchecked;
import org.chromium.base.global_settings.GlobalSettings;
import org.chromium.base.helper.SystemProperties;
import org.chromium.base.utils.DebugInfo;
import org.chromium.base.utils.ProcessUtils;

public class ServiceConfig {
    /**
     * Group for the render side, always non-null once loadSettings has run; mode 0 in it means
     * single-process.
     */
    public static volatile ProcessGroup primarySettings;
    /**
     * Set only when privileged services are unavailable but the sandboxed service declaration
     * passes its check in render-process mode; its presence later enables spare processes.
     */
    public static volatile ProcessGroup sandboxedSettings;
    public static volatile ProcessGroup gpuSettings;
    public static ServiceSetting gpuSetting;
    /**
     * Every ServiceSetting from all groups, stored at the index equal to its procId; being
     * non-null is the first check ensureInitialized makes.
     */
    public static volatile ServiceSetting[] settings;
    /**
     * Passed to native through getAllConfigs; loaded from a global setting only when the primary
     * group has more than one process, otherwise forced to 0.
     */
    public static int spareMode;
    /**
     * Also passed to native; taken from a global setting only while sandboxedSettings exists,
     * otherwise forced to 0.
     */
    public static int maxSpareCount;
    public static String dexPath;
    public static String odexPath;
    public static String coreLibPath;
    private static boolean enabled = true;
    /**
     * Starts at 0, so the first updateRenderHealth call logs and notifies only if the health state
     * is already non-zero.
     */
    private static int lastRenderHealth;
    private static CarClubReqListenerOwnerFive provider;

    public static void setProvider(CarClubReqListenerOwnerFive serviceProvider) {
        provider = serviceProvider;
    }

    /**
     * Double-checked init on the volatile settings and groups. Only the thread that runs
     * loadSettings goes on to log and update pre-start; the others return early.
     */
    public static void ensureInitialized() {
        if (settings != null) return;
        synchronized (ServiceConfig.class) {
            if (primarySettings != null) return;
            if (sandboxedSettings != null) return;
            loadSettings();
        }
        ProcessLog.logWarnMsg("ServiceConfig", o_2.a("multi proc settings:\n   ").append(ServiceConfig.sandboxedSettings != null
                ? ServiceConfig.sandboxedSettings
                : primarySettings)
                .append("\n      ").append(ServiceConfig.gpuSettings).append("\n              ALT: ").append(true)
                .append("\n  startup timeout: ").append(5000)
                .append("\n     package name: ").append(ProcessUtils.getContext().getPackageName())
                .append("\n         dex path: ").append(ServiceConfig.dexPath)
                .append("\n        odex path: ").append(ServiceConfig.odexPath)
                .append("\n    core lib path: ").append(ServiceConfig.coreLibPath)
                .append("\n     app lib path: ").append(ProcessUtils.getContext().getApplicationInfo().nativeLibraryDir)
                .append("\n    app data path: ").append(ProcessUtils.getContext().getApplicationInfo().dataDir)
                .append("\n     core version: ").append("5.12.9.0")
                .append("\n    core revision: ").append("aaf5400d93bb6fc6319dcaaa2b725527b5b09093")
                .append("\n   core timestamp: ").append("241129231456")
                .toString());
        PreStartupArgs preStartupArgs = null;
        // Pre-start is on unless the debug property is set to 0; with it off, the hook below is
        // still invoked with count 0.
        if (SystemProperties.getInt("debug.uc.multi.prestartup", 1) != 0) {
            int[] ids = new int[3];
            String[] classNames = new String[3];
            // Slot 1 is always null, so only indices 0 (primary) and 2 (GPU) can be reported. For
            // example, if only the primary group qualifies, ids becomes {0, -1, -1} and classNames
            // becomes {name, null, null}.
            final ProcessGroup[] groups = new ProcessGroup[]{ServiceConfig.primarySettings, null, ServiceConfig.gpuSettings};
            int count = 0;
            for (int i = 0; i < groups.length; i++) {
                ProcessGroup group = groups[i];
                // The GPU group is skipped when GPU work runs inside the renderer, since no
                // separate GPU service would be started.
                if (group == null || group == ServiceConfig.gpuSettings && BuildInfo.enableInRendererGpu()) {
                } else {
                    ServiceSetting set = group.processes[0];
                    // Only the first process of a group is checked; it qualifies only if it has a
                    // class name, is in special mode and its short-life tracker reports healthy
                    // (state 0).
                    if (!set.hasClassName() || !set.isSpecialMode() || set.shortLifeTracker.resolveState() != 0) {
                        set = null;
                    }
                    if (set != null) {
                        ids[count] = i;
                        classNames[count] = set.className;
                        count++;
                    }
                }
            }
            // Unused slots are padded with -1 so the fixed-length array always has three entries.
            for (int i = count; i < 3; i++) {
                ids[i] = -1;
            }
            if (count > 0) {
                preStartupArgs = new PreStartupArgs(count, ids, classNames);
            }
        }
        // Any failure of the reflective call is logged and swallowed, so initialization still
        // finishes.
        if (!PreStartupGlue.isDisabled()) {
            try {
                if (preStartupArgs != null) {
                    PreStartupMethods.getUpdateSettingAndStopMethod().invoke(null, preStartupArgs.count, preStartupArgs.ids, preStartupArgs.classNames, preStartupArgs.enabled);
                } else {
                    PreStartupMethods.getUpdateSettingAndStopMethod().invoke(null, 0, null, null, Boolean.FALSE);
                }
            } catch (Throwable th) {
                ProcessLog.logErrorThrowable("PreStartupGlue", "sUpdateSettingAndStopUnwantedService failed", th);
            }
        }
    }

    private static void loadSettings() {
        dexPath = GlobalSettings.getStringSetting148();
        odexPath = GlobalSettings.getStringSetting150();
        coreLibPath = GlobalSettings.getStringSetting149();
        // Replacing null with an empty string lets the equals call and the later emptiness check
        // run without a null check.
        if (dexPath == null) {
            dexPath = "";
        }
        String debugDexPath = DebugInfo.getDebugDexPath();
        // Logged at level 2 when the global dex path matches the debug one, and at level 5 when
        // they differ.
        ProcessLog.logAtLevel(dexPath.equals(debugDexPath) ? 2 : 5, "ServiceConfig", "dexPath - global: %s, debug: %s, cl: %s", dexPath, debugDexPath, ServiceConfig.class.getClassLoader());
        CrashSDK.addHeader("svcCoreLibPath", coreLibPath + " " + System.currentTimeMillis());
        // The comparison and crash header above use the configured path; from here on, dexPath
        // holds the alternate jar path returned by ServiceUtils.
        dexPath = ServiceUtils.getAlternateJarPath(dexPath);
        ConfigSink cs = ConfigSink.getInstance();
        int multiProcessHint;
        int reason;
        // Render process mode: debug override first, then command line and global setting
        if (!RenderModeOverrides.isHardwareAcAllowed()) {
            multiProcessHint = 0;
            reason = 45;
        } else if (SystemProperties.getBoolean("debug.uc.renderer_debug_log", false)) {
            multiProcessHint = SystemProperties.getInt("debug.uc.render.proc", -1);
            ProcessLog.logWarn("ServiceConfig", "enable render debug, debug_mode: %d", Integer.valueOf(multiProcessHint));
            if (ProcModes.isMainMode(multiProcessHint)) {
                reason = 39;
            } else {
                reason = 0;
                multiProcessHint = -1;
            }
        } else {
            reason = 0;
            multiProcessHint = -1;
        }

        // The labelled block lets the sandboxed-renderer flag exit early with mode 2, skipping the
        // app-path, library, file and support checks below.
        checkMode:
        if (cs.hasFlag("single-process")) {
            ProcessLog.logInfoMsg("ServiceConfig", "command line had set single_proc");
            multiProcessHint = 0;
            reason = 40;
        } else {
            if (multiProcessHint == -1) {
                multiProcessHint = GlobalSettings.getIntSetting111();
                if (!ProcModes.isMainMode(multiProcessHint)) {
                    if (cs.hasFlag("webview-sandboxed-renderer")) {
                        ProcessLog.logInfoMsg("ServiceConfig", "command line had set multi_proc");
                        multiProcessHint = 2;
                        reason = 40;
                        break checkMode;
                    } else if (multiProcessHint != -1) {
                        multiProcessHint = 0;
                        reason = 7;
                    } else {
                        multiProcessHint = 0;
                    }
                }
            }
            if (multiProcessHint != 0) {
                if (ServiceUtils.isAppPathDeep()) {
                    multiProcessHint = 0;
                    reason = 11;
                } else {
                    // Render-process mode falls back to mode 11 when the dex path is empty and
                    // setting 91 equals 1, when the multi-process library is not loaded, or when
                    // the isolated-process check returns a non-zero code, which becomes the
                    // reason.
                    if (ProcModes.isRenderProcess(multiProcessHint)) {
                        if (TextUtils.isEmpty(dexPath) && GlobalSettings.getIntSetting91() == 1) {
                            reason = 59;
                            multiProcessHint = 11;
                        } else if (!NativeLibState.isMultiProcessLibLoaded) {
                            reason = 28;
                            multiProcessHint = 11;
                        } else {
                            int result = ServiceUtils.checkIsolatedProcessSupport(coreLibPath);
                            if (result != 0) {
                                reason = result;
                                multiProcessHint = 11;
                            }
                        }
                    }
                    // Runs for every non-zero mode, including 11 after a fallback; missing files
                    // or no multi-process support drop to single-process.
                    if (!ServiceUtils.checkMultiProcessFiles("ServiceConfig", dexPath, odexPath, coreLibPath, false)) {
                        multiProcessHint = 0;
                        reason = 4;
                    } else if (!ProcessUtils.isMultiProcessSupported()) {
                        multiProcessHint = 0;
                        reason = 38;
                    }
                }
            }
        }
        // Downgrade the mode step by step while the tracked processes are not healthy
        if (multiProcessHint > 0 && reason != 40 && reason != 44) {
            ServiceHealth tracker = new ServiceSetting(null, 0, 0, 0, multiProcessHint, 0, "").shortLifeTracker;
            if (tracker.resolveState() != 0) {
                tracker.checkCoreStamp();
                int trackerState = tracker.resolveState();
                if (trackerState == 0) {
                    reason = 10;
                } else if (ProcModes.isRenderProcess(multiProcessHint)) {
                    ProcessLog.logDebugMsg("ServiceConfig", "isolate not health, downgrade to normal with seccomp");
                    multiProcessHint = 11;
                    reason = trackerState;
                } else if (multiProcessHint == 11) {
                    ProcessLog.logDebugMsg("ServiceConfig", "normal with seccomp not health, downgrade to normal");
                    multiProcessHint = 1;
                    reason = trackerState;
                } else {
                    assert multiProcessHint == 1;
                    ProcessLog.logDebugMsg("ServiceConfig", "normal without seccomp not health, downgrade to single");
                    multiProcessHint = 0;
                    reason = trackerState;
                }
            }
        }
        boolean isMultiProcess = multiProcessHint == 11 || multiProcessHint == 1;
        // Checks that the manifest declares the services the chosen mode needs; a count of 0 means
        // the check passed, and a non-zero count becomes the reason.
        if (isMultiProcess || ProcModes.isRenderProcess(multiProcessHint)) {
            MessageContent checkServiceEnabled;
            if (reason == 40) {
                checkServiceEnabled = ProcModes.isRenderProcess(multiProcessHint)
                        ? ServiceUtils.testServiceEnabled("org.chromium.content.browser.NUM_SANDBOXED_SERVICES", "org.chromium.content.browser.SANDBOXED_SERVICES_NAME", "org.chromium.content.app.UCSandboxedProcessService")
                        : ServiceUtils.testServiceEnabled("org.chromium.content.browser.NUM_PRIVILEGED_SERVICES", "org.chromium.content.browser.SANDBOXED_PRIVILEGED_SERVICES_NAME", "org.chromium.content.app.PrivilegedProcessService");
            } else {
                checkServiceEnabled = ServiceUtils.testServiceEnabled("org.chromium.content.browser.NUM_PRIVILEGED_SERVICES", "org.chromium.content.browser.SANDBOXED_PRIVILEGED_SERVICES_NAME", "org.chromium.content.app.PrivilegedProcessService");
                // If privileged services fail in render-process mode, the sandboxed ones are
                // tested. On success they get their own group, and the mode and reason change to
                // 11 and 6. Because checkServiceEnabled still holds the privileged result, its
                // non-zero count then sends the primary group to mode 0 below.
                if (checkServiceEnabled.count == 0 && ProcModes.isRenderProcess(multiProcessHint)) {
                    MessageContent sandboxedServices = ServiceUtils.testServiceEnabled("org.chromium.content.browser.NUM_SANDBOXED_SERVICES", "org.chromium.content.browser.SANDBOXED_SERVICES_NAME", "org.chromium.content.app.UCSandboxedProcessService");
                    if (sandboxedServices.count == 0) {
                        sandboxedSettings = new ProcessGroup(0, multiProcessHint, reason, sandboxedServices.serviceName, sandboxedServices.serviceClass, 0);
                        reason = 6;
                    } else {
                        reason = sandboxedServices.count;
                    }
                    multiProcessHint = 11;
                }
            }
            if (checkServiceEnabled.count != 0) {
                multiProcessHint = 0;
                reason = checkServiceEnabled.count;
            } else {
                // With in-renderer GPU on, mode 11 is lowered to 1 before the primary group is
                // built.
                if (BuildInfo.enableInRendererGpu() && multiProcessHint == 11) {
                    multiProcessHint = 1;
                }
                primarySettings = new ProcessGroup(0, multiProcessHint, reason, checkServiceEnabled.serviceName, checkServiceEnabled.serviceClass, 0);
                // When a sandboxed group exists, each primary process gets error code 6 and a
                // reset tracker.
                if (sandboxedSettings != null) {
                    for (ServiceSetting set : primarySettings.processes) {
                        set.defaultErrorCode = 6;
                        set.shortLifeTracker.reset();
                    }
                }
            }
        }
        assert multiProcessHint >= 0;
        // Every path that did not build a group has ended at mode 0, so the fallback group is
        // single-process with no service class.
        if (primarySettings == null) {
            assert multiProcessHint == 0;
            primarySettings = new ProcessGroup(0, multiProcessHint, reason, null, 0, 0);
        }
        if (multiProcessHint != 0) {
            cs.removeFlag("single-process");
            cs.addFlag("webview-sandboxed-renderer");
        } else {
            // On 32-bit builds, single-process also turns off in-renderer GPU.
            if (!ProcessUtils.is64Bit()) {
                ProcessLog.logWarnMsg("ServiceConfig", "disableInRendererGpuFor32bitsSingleProcess");
                BuildInfo.disableInRendererGpu();
            }
            cs.addFlag("single-process");
            cs.removeFlag("webview-sandboxed-renderer");
        }
        // GPU process mode
        gpuCheck:
        {
            if (!RenderModeOverrides.isHardwareAcAllowed()) {
                multiProcessHint = 0;
                reason = 45;
            } else if (SystemProperties.getBoolean("debug.uc.gpu_process", false)) {
                multiProcessHint = SystemProperties.getInt("debug.uc.gpu_process_mode", -1);
                ProcessLog.logInfo("ServiceConfig", "enable gpu debug, debug_mode: %d", Integer.valueOf(multiProcessHint));
                // Debug values of 10 or more have 10 subtracted and then still go through the
                // checks below: 12 becomes mode 2 with reason 39. A valid value below 10, such as
                // 2, is taken as is with reason 44, skipping the remaining checks and the GPU
                // health test.
                if (multiProcessHint >= 10) {
                    multiProcessHint -= 10;
                    if (CampReqListenerOwner.isGpuProcess(multiProcessHint)) {
                        reason = 39;
                    } else {
                        reason = 0;
                        multiProcessHint = -1;
                    }
                } else if (CampReqListenerOwner.isGpuProcess(multiProcessHint)) {
                    reason = 44;
                    break gpuCheck;
                } else {
                    reason = 0;
                    multiProcessHint = -1;
                }
            } else {
                multiProcessHint = -1;
                reason = 0;
            }
            // By default the GPU mode comes from getInRendererGpuMode, replaced by global setting
            // 101 when that is a valid GPU mode; any other set value leaves the default with
            // reason 7.
            if (multiProcessHint == -1) {
                multiProcessHint = getInRendererGpuMode();
                int gpuMode = GlobalSettings.getIntSetting101();
                if (CampReqListenerOwner.isGpuProcess(gpuMode)) {
                    multiProcessHint = gpuMode;
                } else if (gpuMode != -1) {
                    reason = 7;
                }
            }
            // On low-end devices a separate GPU process needs boolean setting 36; without it the
            // in-renderer mode is used with reason 48.
            if (multiProcessHint == 2 && !GlobalSettings.getBooleanSetting36() && SysUtils.isLowEndDevice()) {
                multiProcessHint = getInRendererGpuMode();
                reason = 48;
            }
        }
        // If the primary group's type is 0 and its mode field is 0, 11, 38 or 4, no separate GPU
        // process is used, and that value becomes the reason.
        if (multiProcessHint == 2 && primarySettings.type == 0) {
            int code = primarySettings.mode;
            if (code == 0 || code == 11 || code == 38 || code == 4) {
                multiProcessHint = getInRendererGpuMode();
                reason = code;
            }
        }
        MessageContent gpuServices;
        // gpuServices is read below only when the mode is still 2, which happens only after this
        // check has passed.
        if (multiProcessHint == 2) {
            gpuServices = ServiceUtils.testServiceEnabled("org.chromium.content.browser.NUM_GPU_SERVICES", "org.chromium.content.browser.GPU_SERVICES_NAME", null);
            if (gpuServices.count != 0) {
                multiProcessHint = getInRendererGpuMode();
                reason = gpuServices.count;
            }
        } else {
            gpuServices = null;
        }
        if (reason != 44 && multiProcessHint == 2) {
            // Same one-step health test as for the render tracker, but built with 1 instead of 0
            // as the fourth argument; an unhealthy GPU falls back to the in-renderer mode.
            ServiceHealth gpuTracker = new ServiceSetting(null, 0, 0, 1, multiProcessHint, 0, "").shortLifeTracker;
            if (gpuTracker.resolveState() != 0) {
                gpuTracker.checkCoreStamp();
                if (gpuTracker.resolveState() == 0) {
                    reason = 10;
                } else {
                    multiProcessHint = getInRendererGpuMode();
                    reason = gpuTracker.resolveState();
                }
            }
        }
        // Without direct compositing the GPU mode is forced to 0 (reason 49). With it, any mode
        // other than 2 becomes the in-renderer mode, which is 1 here, so the final mode is always
        // 0, 1 or 2.
        if (!RenderModeOverrides.isDirectCompositingAllowed()) {
            if (multiProcessHint != 0) {
                multiProcessHint = 0;
                reason = 49;
            }
        } else if (multiProcessHint != 2) {
            multiProcessHint = getInRendererGpuMode();
        }
        ConfigSink cs2 = ConfigSink.getInstance();
        // Only mode 2 runs GPU work outside the browser process, so every other mode sets the
        // in-process flag.
        if (multiProcessHint != 2) {
            cs2.addFlag("in-process-gpu");
        } else {
            cs2.removeFlag("in-process-gpu");
        }
        if (multiProcessHint > 0 && !RenderModeOverrides.isDirectCompositingAllowed()) {
            cs2.addFlag("webview_gpu_process");
        } else {
            cs2.removeFlag("webview_gpu_process");
        }
        if (multiProcessHint == 2) {
            gpuSettings = new ProcessGroup(1, multiProcessHint, reason, gpuServices.serviceName, gpuServices.serviceClass, 0);
        } else {
            gpuSettings = new ProcessGroup(1, multiProcessHint, reason, null, 0, 0);
        }
        // Cached so callers can reach the single GPU process setting without indexing the group.
        gpuSetting = gpuSettings.processes[0];
        if (sandboxedSettings != null) {
            int configuredSpareCount = GlobalSettings.getIntSetting106();
            if (configuredSpareCount >= 0) {
                maxSpareCount = configuredSpareCount;
            }
        } else {
            maxSpareCount = 0;
        }
        if (primarySettings.processes.length > 1) {
            int configuredSpareMode = GlobalSettings.getIntSetting92();
            if (configuredSpareMode >= 0) {
                spareMode = configuredSpareMode;
            }
        } else {
            spareMode = 0;
        }
        // The array length is the total process count of all non-null groups. Each setting is
        // placed at its procId, so procIds across groups must be distinct and lie in 0..length-1,
        // or the store fails or leaves a null slot.
        if (settings == null) {
            ProcessGroup[] allSettings = new ProcessGroup[]{primarySettings, sandboxedSettings, gpuSettings};
            int settingsLength = 0;
            for (int i = 0; i < allSettings.length; i++) {
                if (allSettings[i] != null) {
                    assert allSettings[i].processes != null && allSettings[i].processes.length > 0;
                    settingsLength += allSettings[i].processes.length;
                }
            }
            settings = new ServiceSetting[settingsLength];
            for (int i = 0; i < allSettings.length; i++) {
                if (allSettings[i] != null) {
                    for (ServiceSetting setting : allSettings[i].processes) {
                        settings[setting.procId] = setting;
                    }
                }
            }
        }
    }

    /**
     * Reports the first primary process's health to the pre-start hook only when it changes, so
     * repeated calls with the same state do nothing. The hook receives true only for state 0.
     */
    public static void updateRenderHealth() {
        int health = primarySettings.processes[0].shortLifeTracker.resolveState();
        if (lastRenderHealth != health) {
            ProcessLog.logWarn("ServiceConfig", "Render health change: %d -> %d", Integer.valueOf(lastRenderHealth), Integer.valueOf(health));
            lastRenderHealth = health;
            boolean isHealth = health == 0;
            if (!PreStartupGlue.isDisabled()) {
                try {
                    PreStartupMethods.getSetEnableMethod().invoke(null, Boolean.valueOf(isHealth));
                } catch (Throwable th) {
                    ProcessLog.logErrorThrowable("PreStartupGlue", "setEnable failed", th);
                }
            }
        }
    }

    /**
     * Falls back to a DefaultServiceProvider on first use when setProvider was never called.
     */
    public static CarClubReqListenerOwnerFive getProvider() {
        if (provider == null) {
            provider = new DefaultServiceProvider();
        }
        return provider;
    }

    /**
     * Returns parallel arrays in procId order plus the two spare values boxed as Integer. For
     * example, with three settings, each of the four arrays has length 3, and index 1 describes
     * the process whose procId is 1.
     */
    @CalledByNativeUnchecked
    public static Object[] getAllConfigs() {
        ensureInitialized();
        int length = settings.length;
        int[] procTypes = new int[length];
        int[] procIds = new int[length];
        int[] desiredModes = new int[length];
        int[] errorCodes = new int[length];
        for (int i = 0; i < length; i++) {
            ServiceSetting service = settings[i];
            procTypes[i] = service.procType;
            procIds[i] = service.procId;
            desiredModes[i] = service.desiredMode;
            errorCodes[i] = service.getErrorCode();
        }
        return new Object[]{procTypes, procIds, desiredModes, errorCodes, spareMode, maxSpareCount};
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Reads the value after the first "--proc.id=" argument. A missing argument makes
     * Integer.valueOf(null) throw, and so does a non-numeric value; the exception is swallowed and
     * procId stays 0, so the setting at index 0 is returned.
     */
    public static ServiceSetting getSettingFromArgs(String[] args) {
        String procIdString;
        int procId = 0;
        try {
            procIdString = null;
            String procIdPrefix = "--proc.id" + "=";
            if (args != null) {
                for (String arg : args) {
                    if (arg != null && arg.startsWith(procIdPrefix)) {
                        procIdString = arg.substring(procIdPrefix.length());
                        break;
                    }
                }
            }
            procId = Integer.valueOf(procIdString).intValue();
        } catch (Throwable th) {
        }
        return getSettingByProcId(procId);
    }

    /**
     * An id outside 0..length-1, or one whose slot is null, logs the id, a stack trace and every
     * known setting, then throws a RuntimeException; this method never returns null.
     */
    public static ServiceSetting getSettingByProcId(int procId) {
        ensureInitialized();
        if (settings != null) {
            if (procId >= 0 && procId < settings.length) {
                ServiceSetting seting = settings[procId];
                if (seting != null) {
                    return seting;
                }
            }
        }
        ProcessLog.logError("ServiceConfig", "procId: %d - sSettings: %s", Integer.valueOf(procId), settings, new Throwable());
        if (settings != null) {
            ProcessLog.logWarn("ServiceConfig", "setting count: %d", Integer.valueOf(settings.length));
            for (ServiceSetting setting : settings) {
                ProcessLog.logWarn("ServiceConfig", "setting: %s", setting);
            }
        } else {
            ProcessLog.logWarnMsg("ServiceConfig", "sSettings is null");
        }
        throw new RuntimeException(procId + " ServiceSetting not exists");
    }

    /**
     * The result depends only on whether direct compositing is allowed (1) or not (0);
     * RendererFlags.inRendererGpu does not change it.
     */
    public static int getInRendererGpuMode() {
        if (RenderModeOverrides.isDirectCompositingAllowed()) {
            boolean inRendererGpu = RendererFlags.inRendererGpu;
            return 1;
        }
        return 0;
    }

    /**
     * Lets native code turn a process event id into text for logging.
     */
    @CalledByNativeUnchecked
    public static String eventDesc(int eventId) {
        return ProcEventNames.getEventName(eventId);
    }

    /**
     * Lets native code turn a reason code, like those chosen in loadSettings, into text.
     */
    @CalledByNativeUnchecked
    public static String whyDesc(int why) {
        return ProcStatusCodes.getReasonText(why);
    }
}
