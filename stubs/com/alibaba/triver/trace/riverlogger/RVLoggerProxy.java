// Stand-in for the mini-app kit's event logger (com.alibaba.triver.trace.riverlogger.RVLoggerProxy):
// events go to the log.
package com.alibaba.triver.trace.riverlogger;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

@DefaultImpl("com.alibaba.triver.trace.riverlogger.RVLoggerProxy$Default")
public interface RVLoggerProxy extends Proxiable {
    void eventLog(String module, String event, String sessionId, JSONObject data);

    void eventLog(String module, String event, String sessionId, String traceId, JSONObject data);

    class Default implements RVLoggerProxy {
        @Override
        public void eventLog(String module, String event, String sessionId, JSONObject data) {
            eventLog(module, event, sessionId, null, data);
        }

        @Override
        public void eventLog(String module, String event, String sessionId, String traceId, JSONObject data) {
            RVLogger.d(module, event + " session=" + sessionId + " trace=" + traceId + " " + data);
        }
    }
}
