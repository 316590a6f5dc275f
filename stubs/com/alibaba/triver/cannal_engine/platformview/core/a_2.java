// Stand-in for the widget engine's platform-view message delegate (com.alibaba.triver.cannal_engine.platformview.core.a_2):
// says whether it takes a message and takes it.
package com.alibaba.triver.cannal_engine.platformview.core;

import com.alibaba.fastjson.JSONObject;

public interface a_2 {
    boolean shouldDelegate(String action, JSONObject param);

    void dispatchMessage(String action, JSONObject param);
}
