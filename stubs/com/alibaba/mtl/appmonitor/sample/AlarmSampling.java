// Stand-in for the AppMonitor SDK's alarm rule (com.alibaba.mtl.appmonitor.sample.AlarmSampling): alarms are
// sampled like other events; a failed alarm is always kept.
package com.alibaba.mtl.appmonitor.sample;

import com.alibaba.mtl.appmonitor.event.EventType;

import java.util.Map;

class AlarmSampling extends EventTypeSampling {
    AlarmSampling(EventType eventType, int sampling) {
        super(eventType, sampling);
    }

    public boolean isSampled(int samplingSeed, String module, String monitorPoint, Boolean success, Map<String, String> values) {
        if (Boolean.FALSE.equals(success)) {
            return true;
        }
        return isSampled(samplingSeed, module, monitorPoint, values);
    }
}
