// Stand-in for the mini-app engine's trace cookie counter (com.alibaba.ariver.kernel.common.utils.RVTracePhase).
package com.alibaba.ariver.kernel.common.utils;

public class RVTracePhase {
    public static int cookieSeed;
}
