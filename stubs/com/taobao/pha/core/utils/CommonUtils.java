// Stand-in for the PHA SDK's common helpers (com.taobao.pha.core.utils.CommonUtils): the script that
// dispatches a native event to page JS as a DOM event on document.
package com.taobao.pha.core.utils;

import com.alibaba.fastjson.JSONObject;

public class CommonUtils {
    /** A script firing event `event` (detail = data) on document; source names the sending bridge. */
    public static String getEventScriptString(String event, JSONObject data, String source) {
        JSONObject detail = data == null ? new JSONObject() : data;
        return "(function(){var e=document.createEvent('Events');e.initEvent(" + JSONObject.toJSONString(event)
                + ",false,true);e.detail=" + detail.toJSONString() + ";e.source=" + JSONObject.toJSONString(source)
                + ";document.dispatchEvent(e);})();";
    }
}
