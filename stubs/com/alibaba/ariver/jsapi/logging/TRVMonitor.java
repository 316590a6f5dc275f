// Stand-in for the mini-app container's stat monitor proxy (com.alibaba.ariver.jsapi.logging.TRVMonitor): a stat
// point with its measures and dimensions. No monitoring backend is registered in this build.
package com.alibaba.ariver.jsapi.logging;

import com.alibaba.fastjson.JSONObject;

public interface TRVMonitor {
    void trackStat(String module, String point, JSONObject args, JSONObject dimension);
}
