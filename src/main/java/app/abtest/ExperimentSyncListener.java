/*
 * Ignores the event's payload and forces an experiment sync tagged "user" through the decision
 * service on every user event. It also syncs through the push service when the SDK's current API
 * method is Push.
 */
package app.abtest;

import com.alibaba.ut.abtest.UTABMethod;

import abtest.AbTestSdk;
import events.Event;
import events.EventListener;
import events.UserEventData;

/**
 * Re-syncs experiments when a user event arrives.
 */
public class ExperimentSyncListener implements EventListener<UserEventData> {

    @Override
    public void onEvent(Event<UserEventData> event) {
        AbTestSdk.getInstance().getDecisionService().syncExperiments(true, "user");
        if (AbTestSdk.getInstance()
               .getCurrentApiMethod() == UTABMethod.Push) {
            AbTestSdk.getInstance().getPushService().syncExperiments(true, "user");
        }
    }
}
