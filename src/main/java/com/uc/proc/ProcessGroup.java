/*
 * Builds a group of service process settings that share one type, mode and launch flags, and hands
 * out a lazily created Handler for the group. The constructor makes one ServiceSetting per
 * requested instance, named from the group name and index. When the count is zero or less it makes
 * a single unnamed setting instead. Every setting takes its id from one static counter shared by
 * all groups and by createProcess, so ids stay distinct within the running process. toString and
 * getFsaName derive display labels from the type name.
 */
package com.uc.proc;

import android.os.Handler;
import android.text.TextUtils;

import com.uc.base.process_launcher.ProcessNames;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class ProcessGroup {
    /**
     * getAndIncrement hands out 0, 1, 2 and so on atomically, so concurrent group construction
     * never repeats an id.
     */
    private static AtomicInteger nextProcessId;
    private static final boolean assertionsOff;
    static {
        nextProcessId = new AtomicInteger(0);
        assertionsOff = true;
    }
    /**
     * Creates a setting at index 0 with no process name; the constructor's single-process branch
     * uses it.
     */
    public static ServiceSetting createProcess(ProcessGroup group, int type, int mode, int launchFlags) {
        int processId = nextProcessId.getAndIncrement();
        ServiceSetting process = new ServiceSetting(group, processId, 0, type, mode, launchFlags, null);
        return process;
    }

    private volatile Handler handler;

    public ProcessGroup(int type, int mode, int launchFlags, String name, int instanceCount, int reserved) {
        boolean assertionCheck = ProcessGroup.assertionsOff;
        if (!assertionCheck && instanceCount < 0) {
            throw new AssertionError();
        }
        if (!assertionCheck) {
            boolean skipNameCheck = instanceCount == 0;
            if (!skipNameCheck || name != null) {
                boolean isEmpty = TextUtils.isEmpty(name);
                if (isEmpty) {
                    throw new AssertionError();
                }

            }
        }
        this.type = type;
        this.mode = mode;
        this.launchFlags = launchFlags;
        this.name = name;
        this.instanceCount = instanceCount;
        this.enabled = false;
        if (instanceCount > 0) {
            ServiceSetting[] instances = new ServiceSetting[instanceCount];
            processes = instances;
            for (int i = 0; i < instanceCount; i++) {
                String processName = ProcessNames.getName(name, i);
                int processId = nextProcessId.getAndIncrement();
                ServiceSetting process = new ServiceSetting(this, processId, i, type, mode, launchFlags, processName);
                processes[i] = process;
                // Instance 0 keeps the short-life state its tracker loaded, while every later
                // instance has its btc, bfc, lsc and sgc counters cleared at once.
                if (i != 0) {
                    ServiceSetting p = processes[i];
                    ServiceHealth health = p.shortLifeTracker;
                    health.reset();
                }
            }
        } else {
            // Type 0 admits only mode 0, and other types admit mode 0 or 1, when these checks run.
            boolean typeNonZero = type == 0;
            if (typeNonZero) {
                if (!assertionCheck) {
                    boolean modeZero = mode == 0;
                    if (!modeZero) {
                        throw new AssertionError();
                    }
                }
            } else {
                boolean modeZero = mode == 0;
                if (!modeZero) {
                    boolean modeOne = mode == 1;
                    if (!modeOne && !assertionCheck) {
                        throw new AssertionError();
                    }
                }
            }
            ServiceSetting p;
            p = createProcess(this, type, mode, launchFlags);
            ServiceSetting[] single = new ServiceSetting[1];
            processes = single;
            int index = 0;
            processes[index] = p;
        }
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and the lock on
     * ProcessGroup.class is shared by all groups, so each group creates at most one handler even
     * under races.
     */
    public final Handler getHandler() {
        if (handler == null) {
            synchronized (ProcessGroup.class) {
                if (handler == null) {
                    handler = ServiceConfig.getProvider().createHandler(type, mode);
                }
            }
        }
        return handler;
    }

    @Override
    public final String toString() {
        Locale currentLocale = Locale.getDefault();
        Object[] argv = new Object[4];
        argv[0] = ProcTypes.getName(type);
        argv[1] = Integer.valueOf(mode);
        // A group named "render" with 2 instances yields "render[2] "; an unnamed group
        // contributes nothing, so the reason text follows the mode's trailing space directly.
        String labelName = TextUtils.isEmpty(name) ? "" : name + "[" + instanceCount + "] ";
        argv[2] = labelName;
        argv[3] = ProcStatusCodes.getReasonText(launchFlags);
        String result = String.format(currentLocale, "%s process: %d %s%s", argv);
        return result;
    }

    public final String getFsaName() {
        // Both branches produce the type name followed by ".FSA".
        boolean equals = type == 1;
        if (equals) {
            return ProcTypes.getName(type) + ".FSA";
        }
        Locale currentLocale = Locale.getDefault();
        Object[] objects = new Object[2];
        objects[0] = ProcTypes.getName(type);
        objects[1] = "FSA";
        String result = String.format(currentLocale, "%s.%s", objects);
        return result;
    }

    public final int type;
    public final int mode;
    public final int launchFlags;
    public final String name;
    public final int instanceCount;
    /**
     * Set only to false, in the constructor.
     */
    public final boolean enabled;
    public final ServiceSetting[] processes;
}
