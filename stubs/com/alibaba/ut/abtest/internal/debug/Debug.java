// Stand-in for the A/B-test SDK's realtime-debug request (com.alibaba.ut.abtest.internal.debug.Debug).
package com.alibaba.ut.abtest.internal.debug;

public class Debug {
    public String key;
}
