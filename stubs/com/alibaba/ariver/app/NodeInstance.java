// Stand-in for the mini-app container's node id source (com.alibaba.ariver.app.NodeInstance).
package com.alibaba.ariver.app;

import java.util.concurrent.atomic.AtomicLong;

public class NodeInstance {
    private static final AtomicLong NEXT = new AtomicLong(1);

    public static long generateNodeId() {
        return NEXT.getAndIncrement();
    }
}
