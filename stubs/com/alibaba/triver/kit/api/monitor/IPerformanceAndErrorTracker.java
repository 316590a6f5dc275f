// Stand-in for the mini-app kit's performance tracker (com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker).
package com.alibaba.triver.kit.api.monitor;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface IPerformanceAndErrorTracker extends Proxiable {
    void sendPerfStageLog(String stage, String message);

    void sendPerfV2(String data);
}
