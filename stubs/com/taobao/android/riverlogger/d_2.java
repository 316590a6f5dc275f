// Stand-in for the river logger's event builder (obfuscated com.taobao.android.riverlogger.d_2): an event
// with key/value fields, written to the log when done.
package com.taobao.android.riverlogger;

import android.util.Log;

public class d_2 {
    private final RVLLevel level;
    private final String module;
    private final StringBuilder text = new StringBuilder();

    private d_2(RVLLevel level, String module) {
        this.level = level;
        this.module = module;
    }

    public static d_2 build(RVLLevel level, String module) {
        return new d_2(level, module);
    }

    public d_2 event(String event) {
        text.append(event);
        return this;
    }

    public d_2 append(String key, Object value) {
        text.append(' ').append(key).append('=').append(value);
        return this;
    }

    public void done() {
        int priority = level == RVLLevel.Error ? Log.ERROR : level == RVLLevel.Warn ? Log.WARN
                : level == RVLLevel.Info ? Log.INFO : Log.DEBUG;
        Log.println(priority, module, text.toString());
    }
}
