// Stand-in for the security AOP SDK's intercepted-call record (com.alibaba.wireless.security.aopsdk.Invocation).
package com.alibaba.wireless.security.aopsdk;

import aspect.JoinPoint;

public class Invocation {
    private final JoinPoint joinPoint;

    public Invocation(JoinPoint joinPoint) {
        this.joinPoint = joinPoint;
    }

    public JoinPoint getJoinPoint() {
        return joinPoint;
    }
}
