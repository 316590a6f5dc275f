/*
 * Implements ABTestService by forwarding nearly every call to the shared AbTestSdk instance.
 * Tracking calls go to its track service, experiment and variation lookups go to its decision
 * service, and debug and log calls go to its debug service. The facade keeps no state of its own,
 * so each result comes only from that SDK instance. initialize and sendMsgToAllSubProcess have
 * empty bodies and do nothing.
 */
package app.abtest2;

import android.os.Bundle;

import com.alibaba.evo.EVOExperiment;
import com.alibaba.ut.abtest.VariationSet;
import com.alibaba.ut.abtest.internal.debug.Debug;

import abtest.AbTestSdk;

import java.util.List;
import java.util.Map;

public class ABTestFacade implements ABTestService {
    /**
     * Empty body, so calling it has no effect; every other method reaches the SDK through
     * AbTestSdk.getInstance() on each call instead.
     */
    @Override
    public void initialize() {

    }

    @Override
    public boolean addActivateServerExperimentGroup(String source, Object param) {
        return AbTestSdk.getInstance().getTrackService().addActivateServerExperimentGroup(source, param);
    }

    @Override
    public boolean addActivateServerExperimentGroupV2(String domain, Map<String, Object> context, Object param) {
        return AbTestSdk.getInstance().getTrackService().addActivateServerExperimentGroupV2(domain, context, param);
    }

    @Override
    public String getAppActivateTrackId() {
        return AbTestSdk.getInstance().getTrackService().getAppActivateTrackId();
    }

    @Override
    public List<EVOExperiment> getExperimentsByDomain(String domain, Map<String, Object> context) {
        return AbTestSdk.getInstance().getDecisionService().getExperimentsByDomain(domain, context);
    }

    @Override
    public VariationSet getVariations(String source, String domain, Map<String, Object> context, boolean reTake, Object param) {
        return AbTestSdk.getInstance().getDecisionService().getVariations(source, domain, context, reTake, param);
    }

    @Override
    public VariationSet getVariationsV2(String source, String domain, Map<String, Object> context, Object param) {
        return AbTestSdk.getInstance().getDecisionService().getVariationsV2(source, domain, context, param);
    }

    @Override
    public VariationSet activateBySwitchName(String switchName) {
        return AbTestSdk.getInstance().getDecisionService().activateBySwitchName(switchName);
    }

    @Override
    public void startRealTimeDebug(Debug info) {
        AbTestSdk.getInstance().getDebugService().startRealTimeDebug(info);
    }

    /**
     * Empty body, so the message code and bundle are dropped.
     */
    @Override
    public void sendMsgToAllSubProcess(int what, Bundle bundle) {

    }

    @Override
    public void reportLog(String type, String tag, String subject, String content) {
        // Adds a fixed leading argument of 0 before the four caller values; this is the only
        // method that does not pass its arguments through unchanged.
        AbTestSdk.getInstance().getDebugService().reportLog(0, type, tag, subject, content);
    }
}
