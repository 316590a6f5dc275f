/*
 * Records timestamps for a service process's launch and connection events. On a completion or
 * failure event it turns them, together with the process's state, into a comma-separated key:value
 * line, keeps the line in content and then calls StatsItem's upload. onEvent is the entry point:
 * event 3 clears all timestamps and starts a new round, later events stamp times, and events 34,
 * 38, 53 and the failure codes call commit. setForegroundState feeds the visibility, foreground,
 * bids and background-duration fields, which reset leaves untouched, so they carry across rounds.
 */
package com.uc.proc;

import android.text.TextUtils;

import com.uc.core.stat.StatsItem;

import org.chromium.base.ApplicationStatus;

final class ProcessStats extends StatsItem {
    private final ServiceSetting process;
    private final String statsName;
    private String bids;
    private long cTime;
    /**
     * lastType, visibility and inForeground stay -1 until an event or setForegroundState sets
     * them, and -1 is reported as is.
     */
    private int lastType = -1;
    private int visibility = -1;
    private int inForeground = -1;
    private long rTime;
    private long brTime;
    private long connectTime;
    private int backgroundCount;
    private boolean foreground;
    private long startTime;
    private long osTime;
    private long pTime;
    private long sTime;
    private long duration;

    public ProcessStats(ServiceSetting processSetting) {
        statsName = processSetting.logTag + ".stats";
        process = processSetting;
        reset();
    }

    @Override
    public final void reset() {
        // Timestamps use -1 for unset; commit treats any value not above zero as missing and
        // reports 0 for that interval.
        content = null;
        foreground = false;
        startTime = -1L;
        cTime = -1L;
        brTime = -1L;
        connectTime = -1L;
        osTime = -1L;
        pTime = -1L;
        sTime = -1L;
        rTime = -1L;
    }

    private void commit(int realMode) {
        long foregroundFlag = foreground ? 1L : 0L;
        long rendererProcess = ApplicationStatus.g() ? 1L : 0L;
        long procTypeLong = process.procType;
        long procIndexLong = process.index;
        long coreStampChanged = ServiceUtils.checkCoreStamp() ? 1L : 0L;
        long desiredModeLong = process.desiredMode;
        long realModeLong = realMode;
        long errCode = process.getErrorCode();
        long last = lastType;
        long fcc = process.foregroundCrashCount;
        long bcc = process.backgroundCrashCount;
        long vis = visibility;
        long inFg = inForeground;
        long fromCondition = ServiceConfig.getEnabled() ? 1L : 0L;
        // For example, startTime 1000 and brTime 1350 give b:350; if brTime was never stamped it
        // stays -1 and b is 0.
        long tbrTime = brTime > 0L ? brTime - startTime : 0L;
        long tbrTimec = connectTime > 0L ? connectTime - cTime : 0L;
        long tp = pTime > 0L ? pTime - osTime : 0L;
        long stp;
        // When the desired and real modes differ, stp is measured from rTime; otherwise it is
        // measured from pTime, with an unset pTime clamped to 0.
        if (sTime > 0L) {
            if (process.desiredMode != process.getRealMode()) {
                stp = sTime - rTime;
            } else {
                long p = Math.max(0L, pTime);
                stp = sTime - p;
            }
        } else {
            stp = 0L;
        }
        long bgCount = backgroundCount;
        long bgDuration = duration;

        StringBuilder sB;
        // Settings without a class name get the short form: index 0, type 2, desired mode 1 and
        // error 0 give i:0,t:2,d:1,w:0 once the last comma is dropped.
        if (!process.hasClassName()) {
            sB = new StringBuilder(64);
            sB.append("i");
            sB.append(':');
            sB.append(procIndexLong);
            AppendHelper.appendPair(sB, ',', sB, "t", ':');
            sB.append(procTypeLong);
            AppendHelper.appendPair(sB, ',', sB, "d", ':');
            sB.append(desiredModeLong);
            AppendHelper.appendPair(sB, ',', sB, "w", ':');
            sB.append(errCode);
            sB.append(',');
        } else {
            sB = new StringBuilder(128);
            sB.append("i");
            sB.append(':');
            sB.append(procIndexLong);
            AppendHelper.appendPair(sB, ',', sB, "t", ':');
            sB.append(procTypeLong);
            AppendHelper.appendPair(sB, ',', sB, "f", ':');
            sB.append(coreStampChanged);
            AppendHelper.appendPair(sB, ',', sB, "d", ':');
            sB.append(desiredModeLong);
            AppendHelper.appendPair(sB, ',', sB, "r", ':');
            sB.append(realModeLong);
            AppendHelper.appendPair(sB, ',', sB, "w", ':');
            sB.append(errCode);
            AppendHelper.appendPair(sB, ',', sB, "y", ':');
            sB.append(fcc);
            AppendHelper.appendPair(sB, ',', sB, "z", ':');
            sB.append(bcc);
            AppendHelper.appendPair(sB, ',', sB, "e", ':');
            sB.append(last);
            AppendHelper.appendPair(sB, ',', sB, "br", ':');
            sB.append(foregroundFlag);
            AppendHelper.appendPair(sB, ',', sB, "bcc", ':');
            sB.append(bgCount);
            AppendHelper.appendPair(sB, ',', sB, "ro", ':');
            sB.append(rendererProcess);
            AppendHelper.appendPair(sB, ',', sB, "a", ':');
            sB.append(vis);
            AppendHelper.appendPair(sB, ',', sB, "o", ':');
            sB.append(inFg);
            AppendHelper.appendPair(sB, ',', sB, "os", ':');
            sB.append(fromCondition);
            AppendHelper.appendPair(sB, ',', sB, "bct", ':');
            sB.append(bgDuration);
            AppendHelper.appendPair(sB, ',', sB, "b", ':');
            sB.append(tbrTime);
            AppendHelper.appendPair(sB, ',', sB, "c", ':');
            sB.append(tbrTimec);
            AppendHelper.appendPair(sB, ',', sB, "s", ':');
            sB.append(tp);
            AppendHelper.appendPair(sB, ',', sB, "p", ':');
            sB.append(stp);
            sB.append(',');
            // bids is written only when non-empty, so the key is absent rather than blank.
            if (!TextUtils.isEmpty(bids)) {
                sB.append("bids");
                sB.append(':');
                sB.append(bids);
                sB.append(',');
            }
        }
        // For default error code 28 the kernel version is appended: "4.14.180-perf" splits on "-"
        // into "4.14.180". A value without "-" is split on spaces instead, and with fewer than two
        // parts the whole string is used.
        if (process.defaultErrorCode == 28) {
            sB.append("los");
            sB.append(':');
            String osVer = System.getProperty("os.version").trim();
            String[] infos = osVer.split("-");
            if (infos == null || infos.length < 2) {
                infos = osVer.split(" ");
            }
            sB.append(infos != null && infos.length >= 2 ? infos[0] : osVer);
            sB.append(',');
        }
        // drop the trailing separator
        sB.setLength(sB.length() - 1);
        String message = content = sB.toString();
        if (ProcDebugFlags.enabled) {
            ProcessLog.logWarn(statsName, "commit - proc_stats: {%s}", message);
        }
        super.upload();
        // backgroundCount is cleared only after an upload made while ApplicationStatus.g() is
        // true; otherwise it keeps accumulating across commits.
        if (ApplicationStatus.g()) {
            backgroundCount = 0;
        }
    }

    public final void onEvent(int event) {
        switch (event) {
            // Event 3 starts a round: every timestamp is cleared, so intervals from a previous
            // launch cannot leak into this one.
            case 3:
                reset();
                foreground = !ApplicationStatus.g();
                startTime = System.currentTimeMillis();
                break;
            case 17:
                connectTime = System.currentTimeMillis();
                break;
            case 23:
                osTime = System.currentTimeMillis();
                break;
            case 25:
                pTime = System.currentTimeMillis();
                break;
            case 30:
            case 47:
            case 52:
                rTime = System.currentTimeMillis();
                break;
            // Event 34 is the only commit that reports the real mode; the other commits pass -1
            // for r.
            case 34:
                sTime = System.currentTimeMillis();
                commit(process.getRealMode());
                break;
            case 38:
            case 53:
                this.lastType = event;
                commit(-1);
                break;
            case 7:
                brTime = System.currentTimeMillis();
                break;
            case 8:
                cTime = System.currentTimeMillis();
                break;
            case 5:
            case 6:
            case 10:
            case 12:
            case 13:
            case 18:
            case 19:
            case 26:
            case 27:
            case 40:
            case 41:
            case 42:
            case 43:
                // failure events are reported with an offset of 100
                this.lastType = event + 100;
                // For example, event 12 is reported as e:112, which cannot collide with 38 or 53.
                commit(-1);
                break;
            default:
                break;
        }
    }

    /**
     * With inForeground false, the background duration counts from the later of sTime and
     * ApplicationStatus.d(): sTime 5000, d() 8000 and now 9000 give 1000 ms, and backgroundCount
     * grows by one per such call.
     */
    public final void setForegroundState(boolean inForeground, boolean visible, String bids) {
        this.inForeground = inForeground ? 1 : 0;
        this.visibility = visible ? 1 : 0;
        this.bids = bids;
        if (!inForeground) {
            long lastTime = ApplicationStatus.d();
            if (sTime > lastTime) {
                duration = System.currentTimeMillis() - sTime;
            } else {
                duration = System.currentTimeMillis() - lastTime;
            }
            this.backgroundCount++;
        } else {
            // Returning to the foreground zeroes the duration but leaves backgroundCount.
            duration = 0L;
        }
    }
}
