// Stand-in for the mini-app engine's trace-debug mode (com.alibaba.ariver.tracedebug.core.TraceDebugMode):
// how a trace-debug session was started (and what it debugs: network, experience, trace); the engine passes it to
// TraceDebugPoint.
package com.alibaba.ariver.tracedebug.core;

public enum TraceDebugMode {
    LOCAL,
    REMOTE,
    NET_DEBUG,
    EXPERIENCE_DEBUG,
    TRACE_DEBUG
}
