// Stand-in for the TMS (themis) kernel's executor kinds.
package com.taobao.themis.kernel.executor;

public enum ExecutorType {
    URGENT
}
