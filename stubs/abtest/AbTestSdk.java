// Stand-in for the A/B-test SDK's core (abtest.AbTestSdk): its decision, push, track and debug services.
// There is no experiment server (experiments come by pull): syncs only count and log, no experiment is held, so decisions give no
// variations; activated server groups are kept in memory.
package abtest;

import android.util.Log;

import com.alibaba.evo.EVOExperiment;
import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.VariationSet;
import com.alibaba.ut.abtest.internal.debug.Debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AbTestSdk {
    private static final String TAG = "AbTestSdk";
    private static final AbTestSdk INSTANCE = new AbTestSdk();
    private final UTABMethod currentApiMethod = UTABMethod.Pull;
    private final SyncService decisionService = new SyncService("decision");
    private final SyncService pushService = new SyncService("push");
    private final TrackService trackService = new TrackService();
    private final DebugService debugService = new DebugService();

    public static AbTestSdk getInstance() {
        return INSTANCE;
    }

    public UTABMethod getCurrentApiMethod() {
        return currentApiMethod;
    }

    public SyncService getDecisionService() {
        return decisionService;
    }

    public SyncService getPushService() {
        return pushService;
    }

    public TrackService getTrackService() {
        return trackService;
    }

    public DebugService getDebugService() {
        return debugService;
    }

    public static class SyncService {
        private final String name;
        private int syncCount;

        SyncService(String name) {
            this.name = name;
        }

        public synchronized void syncExperiments(boolean force, String reason) {
            Log.i(TAG, name + " sync #" + (++syncCount) + " force=" + force + " reason=" + reason);
        }

        public List<EVOExperiment> getExperimentsByDomain(String domain, Map<String, Object> context) {
            return Collections.emptyList();
        }

        public VariationSet getVariations(String source, String domain, Map<String, Object> context, boolean reTake, Object param) {
            return new VariationSet(null);
        }

        public VariationSet getVariationsV2(String source, String domain, Map<String, Object> context, Object param) {
            return new VariationSet(null);
        }

        public VariationSet activateBySwitchName(String switchName) {
            return new VariationSet(null);
        }
    }

    public static class TrackService {
        private final List<String> activatedGroups = new ArrayList<>();

        public synchronized boolean addActivateServerExperimentGroup(String source, Object param) {
            return source != null && activatedGroups.add(source);
        }

        public synchronized boolean addActivateServerExperimentGroupV2(String domain, Map<String, Object> context, Object param) {
            return domain != null && activatedGroups.add(domain);
        }

        public synchronized String getAppActivateTrackId() {
            return android.text.TextUtils.join(".", activatedGroups);
        }
    }

    public static class DebugService {
        public void startRealTimeDebug(Debug info) {
            Log.i(TAG, "realtime debug " + (info != null ? info.key : null));
        }

        public void reportLog(int level, String type, String tag, String subject, String content) {
            Log.i(TAG, type + " " + tag + " " + subject + " " + content);
        }
    }
}
