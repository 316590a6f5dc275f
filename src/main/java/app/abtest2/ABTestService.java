/*
 * Declares the A/B-testing calls the app makes, with no behaviour of its own: setup, activation of
 * server experiment groups, the activation track id, experiment and variation-set lookups by
 * source, domain and a context map, activation by switch name, real-time debugging, messages to
 * sub-processes and log reporting. The V2 forms take a domain and context in place of the older
 * argument lists.
 */
package app.abtest2;

import android.os.Bundle;

import com.alibaba.evo.EVOExperiment;
import com.alibaba.ut.abtest.VariationSet;
import com.alibaba.ut.abtest.internal.debug.Debug;

import java.util.List;
import java.util.Map;

/** The A/B-test calls the app makes: activation tracking, decisions and debugging. */
public interface ABTestService {
    void initialize();

    boolean addActivateServerExperimentGroup(String source, Object param);

    boolean addActivateServerExperimentGroupV2(String domain, Map<String, Object> context, Object param);

    String getAppActivateTrackId();

    List<EVOExperiment> getExperimentsByDomain(String domain, Map<String, Object> context);

    VariationSet getVariations(String source, String domain, Map<String, Object> context, boolean reTake, Object param);

    VariationSet getVariationsV2(String source, String domain, Map<String, Object> context, Object param);

    VariationSet activateBySwitchName(String switchName);

    void startRealTimeDebug(Debug info);

    void sendMsgToAllSubProcess(int what, Bundle bundle);

    void reportLog(String type, String tag, String subject, String content);
}
