/*
 * Tracks launch and lifetime counters for one service process and turns them into a status code.
 * Counters are read with q_2.a at construction and passed to q_2.b when they change, under keys
 * built from the process's type, desired mode and index, so separate instances keep separate
 * counts. onEvent updates the counters from process events. resolveState checks them against
 * limits in a fixed order and records the first time a nonzero code appears. checkCoreStamp clears
 * the counters when the stamp read back differs from CORE_TIMESTAMP, or once after more than a day
 * since forbidden_time.
 */
package com.uc.proc;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Locale;

final class ServiceHealth {
    private static final int FORBID_REASON_BFC_LIMIT = 3;
    private static final int FORBID_REASON_BTC_LIMIT = 3;
    private static final int FORBID_REASON_LSC_LIMIT = 3;
    private static final String CORE_TIMESTAMP = "241129231456";

    private final ServiceSetting process;
    private int btcCount;
    private int bfcCount;
    private int lscCount;
    private int sgcCount;
    private int retryCount;
    private long lastEventTime;
    private Runnable resetTask;

    public ServiceHealth(ServiceSetting process) {
        // process must be assigned first, since every loadInt call builds its key from the process
        // fields.
        this.process = process;
        btcCount = loadInt("btc");
        bfcCount = loadInt("bfc");
        lscCount = loadInt("lsc");
        sgcCount = loadInt("sgc");
        retryCount = loadInt("retry");
        // The lifetime measured by event 35 runs from here until a 3, 23 or 25 event moves it.
        lastEventTime = System.currentTimeMillis();
    }

    public final void checkCoreStamp() {
        boolean updated = false;
        String prefKey = buildKey("core_stamp");
        String recorded = org.chromium.base.q_2.a(prefKey);
        if (TextUtils.isEmpty(recorded)) {
            updated = true;
            ProcessLog.logWarn("HealthInfo", "core updated, timestamp: %s", "241129231456");
        } else if (!CORE_TIMESTAMP.equals(recorded)) {
            updated = true;
            ProcessLog.logWarn("HealthInfo", "core timestamp changed - %s <- %s", "241129231456", recorded);
        }

        boolean retry = updated;
        if (updated) {
            ProcessLog.logDebug("HealthInfo", ".\nU4 core timestamp changed, retry again\n.");
            retryCount = 0;
            org.chromium.base.q_2.b(buildKey("forbidden_time"), 0);
        } else if (retryCount < 1) {
            int now = (int) (System.currentTimeMillis() / 1000);
            int forbiddenTime = loadInt("forbidden_time");
            // retry once when more than a day has passed since the service was forbidden
            if (now - forbiddenTime > 86400) {
                retry = true;
                retryCount++;
                ProcessLog.logDebug("HealthInfo", ".\nMore than one days from forbidden, retry again\n.");
            }
        }

        // A retry clears the counters and passes on retryCount, which is 0 after a stamp change
        // and 1 after a time-based retry, so the day-based path fires at most once until the stamp
        // changes.
        if (retry) {
            reset();
            int retries = retryCount;
            org.chromium.base.q_2.b(buildKey("retry"), retries);
        }
    }

    public final int resolveState() {
        int statusCode = 0;

        // Limits are checked in order and the first one reached wins: with btc 1, bfc 3 and lsc 4,
        // the slot 3 code is returned.
        if (btcCount >= FORBID_REASON_BTC_LIMIT) {
            statusCode = ProcStatusCodes.getCodeSlot0(process.procType, process.desiredMode);
        } else if (bfcCount >= FORBID_REASON_BFC_LIMIT) {
            statusCode = ProcStatusCodes.getCodeSlot3(process.procType, process.desiredMode);
        } else if (lscCount >= FORBID_REASON_LSC_LIMIT) {
            statusCode = ProcStatusCodes.getCodeSlot6(process.procType, process.desiredMode);
        } else if (meetShortLifeCondition()) {
            statusCode = ProcStatusCodes.getCodeSlot9(process.procType, process.desiredMode);
        }

        // A zero result passes the current stamp to q_2.a under the core_stamp key whenever the
        // value read back differs.
        if (statusCode == 0) {
            String prefKey = buildKey("core_stamp");
            String prefString = org.chromium.base.q_2.a(prefKey);
            if (!"241129231456".equals(prefString)) {
                org.chromium.base.q_2.a("u4sdk_svc", buildKey("core_stamp"), "241129231456");
            }
        } else {
            // remember when the service was first forbidden
            int forbiddenTime = loadInt("forbidden_time");
            // forbidden_time is passed to q_2.b only while it reads as 0, so it keeps the first
            // time, in seconds, that a nonzero code was returned; checkCoreStamp's stamp-change
            // path sets it back to 0.
            if (forbiddenTime == 0) {
                int now = (int) (System.currentTimeMillis() / 1000);
                org.chromium.base.q_2.b(buildKey("forbidden_time"), now);
            }
        }

        return statusCode;
    }

    /**
     * Only nonzero counters are written, and retryCount and lastEventTime are left as they are.
     */
    public final void reset() {
        if (btcCount != 0) {
            btcCount = 0;
            saveInt("btc", 0);
        }

        if (bfcCount != 0) {
            bfcCount = 0;
            saveInt("bfc", 0);
        }

        if (lscCount != 0) {
            lscCount = 0;
            saveInt("lsc", 0);
        }

        if (sgcCount != 0) {
            sgcCount = 0;
            saveInt("sgc", 0);
        }
    }

    private String buildKey(String key) {
        // For type 2, desired mode 1 and index 0, key btc becomes svc_2_1.0.btc.
        String uck = "svc_" + process.procType + "_" + process.desiredMode + "." + process.index + "." + key;
        return uck;
    }

    public final void onEvent(int eventType) {
        switch (eventType) {
            case 3: {
                ++btcCount;
                lastEventTime = System.currentTimeMillis();
                String ucsb = buildKey("btc");
                org.chromium.base.q_2.b(ucsb, btcCount);
                break;
            }
            case 7: {
                btcCount = 0;
                bfcCount = 0;
                String ucsb = buildKey("btc");
                org.chromium.base.q_2.b(ucsb, 0);
                ucsb = buildKey("bfc");
                org.chromium.base.q_2.b(ucsb, bfcCount);
                break;
            }
            case 34: {
                // The delayed clear is armed only for a special real mode once sgc reaches 4, one
                // below the threshold of 5.
                if (!process.isRealModeSpecial() || sgcCount < SERVICE_LAUNCH_NORMAL) {
                    return;
                }
                Handler handler = process.processGroup.getHandler();
                if (handler != null) {
                    // A pending clear is removed before reposting, so repeated 34 events push the
                    // 10-second deadline back instead of stacking tasks.
                    if (resetTask != null) {
                        handler.removeCallbacks(resetTask);
                    } else {
                        resetTask = () -> {
                            // The task runs on the group handler and holds ServiceMonitor.class
                            // while it clears sgc and, for instance 0, refreshes render health.
                            synchronized (ServiceMonitor.class) {
                                ProcessLog.logDebug("HealthInfo", ".\n. Reset short life count\n.");
                                sgcCount = 0;
                                saveInt("sgc", 0);
                                if (process.index == 0) {
                                    ServiceConfig.updateRenderHealth();
                                }
                            }
                        };
                    }
                    long cleanSGCInterval = 10000L;
                    handler.postDelayed(resetTask, cleanSGCInterval);
                }
                break;
            }
            case 35: {
                int lifeTime = (int) (System.currentTimeMillis() - lastEventTime);
                // A lifetime over 10 seconds clears the run of short lives; a shorter one extends
                // it.
                if (lifeTime > 10000) {
                    sgcCount = 0;
                    saveInt("sgc", 0);
                } else {
                    sgcCount++;
                }

                // A cleared count is written out at once; otherwise the count is written out only
                // at or above the threshold, and below it the new value stays in memory.
                if (meetShortLifeCondition()) {
                    String key = buildKey("sgc");
                    org.chromium.base.q_2.b(key, sgcCount);
                }

                // For example, 3723456 ms gives 1:02:03_456.
                int secs = lifeTime / 1000;
                int seconds = secs % 60;
                int minutes = secs / 60 % 60;
                int hours = secs / 3600;
                Object[] args = new Object[3];
                args[0] = String.format(Locale.getDefault(), "%d:%02d:%02d_%03d", Integer.valueOf(hours),
                        Integer.valueOf(minutes), Integer.valueOf(seconds), Integer.valueOf(lifeTime % 1000));
                args[1] = Boolean.valueOf(meetShortLifeCondition());
                args[2] = Integer.valueOf(sgcCount);
                ProcessLog.logDebug("HealthInfo",
                        ".\n. life time: %s, meetShortLifeCondition: %b, short life count: %d\n.", args);
                // Event 35 cancels any pending clear and drops the task, so the next event 34 that
                // arms a clear builds a new one.
                Handler handler = process.processGroup.getHandler();
                if (handler != null && resetTask != null) {
                    handler.removeCallbacks(resetTask);
                    resetTask = null;
                }
                break;
            }
            case 39: {
                if (!process.isSpecialMode()) {
                    return;
                }
                lscCount = 0;
                String ucsb = buildKey("lsc");
                org.chromium.base.q_2.b(ucsb, 0);
                break;
            }
            case 6: {
                // Event 6 moves one count from btc to bfc and passes both on.
                --btcCount;
                ++bfcCount;
                org.chromium.base.q_2.b(buildKey("btc"), btcCount);
                org.chromium.base.q_2.b(buildKey("bfc"), bfcCount);
                break;
            }
            case 23: {
                lastEventTime = System.currentTimeMillis();
                ++lscCount;
                String ucsb = buildKey("lsc");
                org.chromium.base.q_2.b(ucsb, lscCount);
                break;
            }
            case 25:
                // Event 25 only restarts the lifetime clock and returns before the render-health
                // update.
                lastEventTime = System.currentTimeMillis();
                return;
            default:
                return;
        }

        // Only instance 0 calls updateRenderHealth, and only after events that reach here: 3, 7, 6
        // and 23, plus 34 or 39 when their conditions pass.
        if (process.index == 0) {
            ServiceConfig.updateRenderHealth();
        }
    }

    private int loadInt(String key) {
        String ucsb = buildKey(key);
        return org.chromium.base.q_2.a(ucsb, 0);
    }

    private void saveInt(String key, int value) {
        String ucsb = buildKey(key);
        org.chromium.base.q_2.b(ucsb, value);
    }

    public final boolean meetShortLifeCondition() {
        return sgcCount >= SHORT_LIFE_COUNT_THRESHOLD;
    }

    public final int getShortLifeCount() {
        return sgcCount;
    }

    private static final int SHORT_LIFE_COUNT_THRESHOLD = 5;
    /**
     * Gate for arming the delayed sgc clear in event 34.
     */
    private static final int SERVICE_LAUNCH_NORMAL = 4;
}
