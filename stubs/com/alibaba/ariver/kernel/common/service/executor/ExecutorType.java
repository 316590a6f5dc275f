// Stand-in for the mini-app engine's executor kinds (com.alibaba.ariver.kernel.common.service.executor.ExecutorType).
package com.alibaba.ariver.kernel.common.service.executor;

public enum ExecutorType {
    NORMAL, IO, UI, URGENT, URGENT_DISPLAY, NETWORK, IDLE, SERIAL
}
