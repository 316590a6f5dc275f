/*
 * Runs the service side of a child process, from the first bind to the start of the child's main
 * thread. onCreate must run first: it saves the class loader and rejects a second creation in the
 * same process. The first onBind reads the launch settings from the intent extras, configures
 * global settings, logging and the library loader, and starts the ChildProcessMain thread.
 * receiveArgs later fills in the command line and extra files while holding that thread's monitor,
 * then wakes the threads that wait on it. The static accessors let the binder and the helper tasks
 * in this package read and change this private state.
 */
package com.uc.base.process_launcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.uc.proc.ProcessLog;
import com.uc.proc.ProcTypes;
import com.uc.proc.ProcessRegistry;
import org.chromium.base.CrashSDK;
import org.chromium.base.global_settings.GlobalSettingsImpl;
import org.chromium.base.i1_2;
import org.chromium.base.library_loader.LibraryLoader;
import org.chromium.base.z_2;
import org.chromium.content.app.ContentChildProcessServiceDelegate;

public final class ChildProcessService {
    /**
     * The static block fixes this at true, so every assertion check in this class is skipped.
     */
    private static final boolean assertionsDisabled;
    /**
     * This flag is static, so it covers every instance loaded by this class loader, which in
     * practice means the whole process.
     */
    private static boolean created;
    private int pid;
    private final Service service;

    private final Context context;
    private ChildProcessCallbackInterface callback;
    private boolean enableSeccomp;
    private FileDescriptorInfo[] extraFiles;
    private boolean isBound;
    private String dexPath;
    private String libPath;

    private final ChildProcessServiceStub binder;
    /**
     * setDescriptorsTask only stores this task; nothing in this class runs it.
     */
    protected Runnable descriptorsTask;

    private ClassLoader classLoader;
    /**
     * This lock is only handed out through getLock, and no method in this class synchronizes on
     * it.
     */
    private final Object lock;
    private Thread mainThread;
    private String[] commandLine;
    private boolean bindToCaller;
    private final ChildServiceDelegate delegate;
    private boolean useExportedService;

    static {
        assertionsDisabled = true;
    }

    public ChildProcessService(ContentChildProcessServiceDelegate delegate, Service service, Context context) {
        super();
        this.lock = new Object();
        this.binder = new ChildProcessBinder(this);
        this.delegate = delegate;
        this.service = service;
        this.context = context;
    }

    /**
     * Static accessors like this one give the binder and tasks in this package access to private
     * fields; setPid returns the pid it stored.
     */
    public static int setPid(ChildProcessService service, int pid) {
        service.pid = pid;
        return pid;
    }

    public static boolean isBound(ChildProcessService service) {
        return service.isBound;
    }

    public static ChildServiceDelegate getDelegate(ChildProcessService service) {
        return service.delegate;
    }

    public static boolean isSpecialDevice(ChildProcessService service) {
        // Returns true in three cases: an isolated uid, a build display string containing "Flyme",
        // or the i1_2.w flag being set.
        return isIsolatedProcess() || Build.DISPLAY.contains("Flyme") || i1_2.w;
    }

    public static ChildProcessCallbackInterface setCallback(ChildProcessService service,
            ChildProcessCallbackInterface callback) {
        service.callback = callback;
        return callback;
    }

    public final void release() {
        LibraryLoader.getInstance().l();
    }

    public final void onCreate() {
        ProcessLog.logWarn(
                "ChildService", "onCreate, pid: %d", Integer.valueOf(android.os.Process.myPid()));
        // A second onCreate in the same process throws instead of running setup again.
        if (!created) {
            created = true;
            // receiveArgs uses this loader to unpack bundles, and falls back to the context's
            // loader if onCreate has not run yet.
            this.classLoader = ChildProcessService.class.getClassLoader();
            z_2.b(this.context);
            return;
        }
        throw new RuntimeException("Illegal child process reuse.");
    }

    public static void initCrashSdk(ChildProcessService service, ParcelFileDescriptor descriptor) {
        // If no descriptor is given, the crash host fd is simply not set.
        if (descriptor != null) {
            ProcessLog.logWarn(
                    "ChildService", "initCrashSdkIfNeeded, crashFd: ", Integer.valueOf(descriptor.getFd()));
            CrashSDK.setHostFd(descriptor);
        }
    }

    public static boolean isBindToCaller(ChildProcessService service) {
        return service.bindToCaller;
    }

    public final IBinder onBind(Intent intent) {
        // A later bind returns the existing binder and skips all setup, so the extras in that
        // intent are ignored.
        if (this.isBound) {
            return this.binder;
        }
        // stopSelf clears any started state, so the service stays alive only while clients are
        // bound to it.
        this.service.stopSelf();
        Serializable startupSettings = intent.getSerializableExtra("global_settings.startup");
        // Settings other than a HashMap are ignored. Each key must be an Integer and each value a
        // String, otherwise the cast throws ClassCastException.
        if ((startupSettings instanceof HashMap)) {
            Iterator keys = ((HashMap) startupSettings).keySet().iterator();
            while (keys.hasNext()) {
                Object key = keys.next();
                GlobalSettingsImpl.setValue(
                        ((Integer) key).intValue(), (String) ((HashMap) startupSettings).get(key));
            }
        }

        this.bindToCaller = intent.getBooleanExtra(
                "org.chromium.base.process_launcher.extra.bind_to_caller", false);
        this.isBound = true;
        LibraryLoader.getInstance().f().a(intent.getExtras());
        // The library process type is 2 when the extra is missing.
        LibraryLoader.getInstance().a(
                intent.getExtras().getInt("org.chromium.content.common.child_service_params.library_process_type", 2));
        int procType = ProcTypes.parse(intent.getStringExtra("org.chromium.base.process_launcher.proc_type"));
        // If the extras are missing, procId is -1 and browserPid is 0, and both are passed on to
        // the log tag and the registry.
        int procId = intent.getIntExtra("proc.id", -1);
        String browserProcName = intent.getStringExtra(
                "org.chromium.base.process_launcher.browser_proc_name");
        int browserPid = intent.getIntExtra(
                "org.chromium.base.process_launcher.browser_proc_pid", 0);
        this.useExportedService = intent.getBooleanExtra(
                "org.chromium.base.process_launcher.use.exported_service", false);
        this.enableSeccomp = intent.getBooleanExtra(
                "org.chromium.base.process_launcher.enable.seccomp", false);
        this.dexPath = intent.getStringExtra("dex.path");
        this.libPath = intent.getStringExtra("lib.path");
        // The log tag is set before the bind details are logged, so that line already carries the
        // process tag.
        ProcessLog.setLogTag(procType, procId, browserPid);
        Object[] logArgs = new Object[7];
        logArgs[0] = browserProcName;
        logArgs[1] = Boolean.valueOf(this.useExportedService);
        logArgs[2] = Boolean.valueOf(this.enableSeccomp);
        logArgs[3] = Boolean.valueOf(isIsolatedProcess());
        logArgs[4] = this.dexPath;
        logArgs[5] = this.libPath;
        logArgs[6] = intent;
        ProcessLog.logWarn(
                "ChildService", "onBind - browser: %s, mUseExportedService: %b, mEnableSeccomp: %b, isIsolatedProcess: %b, dexPath: %s, libPath: %s, %s", logArgs);
        ProcessRegistry.register(procType, procId);
        if (procType == 0) {
            isIsolatedProcess();
        }

        // Example: before Android P, the stack is 2 MiB when d_2.f() is false and 4 MiB when it is
        // true. On P and later it is 8 MiB when d_2.f() is true and 4 MiB when it is false.
        long stackSize = Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                ? (!org.chromium.base.utils.d_2.f() ? 2097152L : 4194304L)
                : (org.chromium.base.utils.d_2.f() ? 8388608L : 4194304L);
        // receiveArgs synchronizes on this Thread object and notifies through it, so this field
        // must be set before any arguments arrive.
        this.mainThread = new Thread(null, new ChildMainTask(this), "ChildProcessMain", stackSize);
        this.mainThread.start();
        String packageName = this.context.getApplicationInfo().packageName;
        // The name notification runs later on the main looper, so it never blocks onBind's return.
        new Handler(Looper.getMainLooper()).post(new NameNotifyTask(this, packageName));
        return this.binder;
    }

    public static void receiveArgs(
            ChildProcessService service,
            Bundle bundle,
            List callbacks) {
        // Parcelables in the bundle are unpacked with this loader; if a different loader were
        // used, FileDescriptorInfo might not be found.
        ClassLoader loader = service.classLoader == null ? service.context.getClassLoader() :
                service.classLoader;
        bundle.setClassLoader(loader);
        Thread mainThread = service.mainThread;
        // Precondition: onBind must already have run, because synchronizing on a null mainThread
        // throws NullPointerException.
        synchronized (mainThread) {
            // The command line is read from the first bundle only; later bundles keep the one
            // already stored.
            if (service.commandLine == null) {
                service.commandLine = bundle.getStringArray(
                        "org.chromium.base.process_launcher.extra.command_line");
                service.mainThread.notifyAll();
            }

            if (!assertionsDisabled) {
                if (service.commandLine == null) {
                    throw new AssertionError();
                }
            }

            Parcelable[] files = bundle.getParcelableArray(
                    "org.chromium.base.process_launcher.extra.extraFiles");
            if (files != null) {
                // arraycopy throws ArrayStoreException if any element is not a FileDescriptorInfo.
                service.extraFiles = new FileDescriptorInfo[files.length];
                System.arraycopy(files, 0, service.extraFiles, 0, files.length);
            }

            ((ContentChildProcessServiceDelegate) service.delegate).a(bundle, callbacks);
            // Threads waiting on the monitor are woken a second time, now that the extra files and
            // the delegate's arguments are in place.
            service.mainThread.notifyAll();
            return;
        }
    }

    // Isolated processes run with an app id in the range 99000..99999.
    public static boolean isIsolatedProcess() {
        // Example: uid 10099012 gives appId 10099012 % 100000 = 99012, which falls inside the
        // range, so the result is true.
        int appId = android.os.Process.myUid() % 100000;
        return (appId < 99000 || appId > 99999) ? false : true;
    }

    public static void notifyProcessName(ChildProcessService service, String name) {
        ((ContentChildProcessServiceDelegate) service.delegate).a(z_2.c(), name);
    }

    public static void handOffDescriptors(ChildProcessService service, ParcelFileDescriptor[] descriptors) {
        ((ContentChildProcessServiceDelegate) service.delegate).a(z_2.c(), descriptors);
        // After the delegate receives the descriptors, each one is closed. Any failure is
        // swallowed, including the NullPointerException from a null entry, so one bad entry does
        // not stop the rest from closing.
        if ((descriptors != null) && (descriptors.length > 0)) {
            int index;
            for (index = 0; index < descriptors.length; ++index) {
                try {
                    descriptors[index].close();
                } catch (Throwable unused) {
                }
            }
        }
    }

    /**
     * The DescriptorsTask is only stored here; nothing in this class runs it.
     */
    public final void setDescriptorsTask(ParcelFileDescriptor[] descriptors) {
        this.descriptorsTask = new DescriptorsTask(this, descriptors);
    }

    public static Context getContext(ChildProcessService service) {
        return service.context;
    }

    public static boolean isEnableSeccomp(ChildProcessService service) {
        return service.enableSeccomp;
    }

    public static FileDescriptorInfo[] getExtraFiles(ChildProcessService service) {
        return service.extraFiles;
    }

    public static String getDexPath(ChildProcessService service) {
        return service.dexPath;
    }

    public static String getLibPath(ChildProcessService service) {
        return service.libPath;
    }

    public static Object getLock(ChildProcessService service) {
        return service.lock;
    }

    public static int getPid(ChildProcessService service) {
        return service.pid;
    }

    public static ChildProcessCallbackInterface getCallback(ChildProcessService service) {
        return service.callback;
    }

    public static Thread getMainThread(ChildProcessService service) {
        return service.mainThread;
    }

    public static String[] getCommandLine(ChildProcessService service) {
        return service.commandLine;
    }

    public static boolean isUseExportedService(ChildProcessService service) {
        return service.useExportedService;
    }
}
