// Stand-in for the Falco tracing SDK's global tracer (com.taobao.analysis.v3.FalcoGlobalTracer).
package com.taobao.analysis.v3;

import tracing.FalcoTracer;

public class FalcoGlobalTracer {
    private static final FalcoTracer TRACER = new FalcoTracer();

    public static FalcoTracer get() {
        return TRACER;
    }
}
