// Stand-in for the mini-app engine's trace-debug mode (com.alibaba.ariver.tracedebug.core.TraceDebugMode):
// how a trace-debug session was started; the engine passes it to TraceDebugPoint.
package com.alibaba.ariver.tracedebug.core;

public enum TraceDebugMode {
    LOCAL,
    REMOTE
}
