// Stand-in for the widget engine's instance manager (com.alibaba.triver.cannal_engine.manager.b.i_2):
// fires a global event into the widget's page.
package com.alibaba.triver.cannal_engine.manager.b;

import com.alibaba.fastjson.JSONObject;

public interface i_2 {
    void fireGlobalEvent(String event, JSONObject param);
}
