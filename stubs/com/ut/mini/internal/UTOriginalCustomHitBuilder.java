// Stand-in for the analytics SDK's raw custom hit (com.ut.mini.internal.UTOriginalCustomHitBuilder): a plain map of the hit.
package com.ut.mini.internal;

import com.ut.mini.UTHitBuilders;

import java.util.Map;

public class UTOriginalCustomHitBuilder extends UTHitBuilders.UTHitBuilder {
    public UTOriginalCustomHitBuilder(String page, int eventId, String arg1, String arg2, String arg3, Map<String, String> args) {
        hit.put("page", page);
        hit.put("eventId", String.valueOf(eventId));
        hit.put("arg1", arg1);
        hit.put("arg2", arg2);
        hit.put("arg3", arg3);
        setProperties(args);
    }
}
