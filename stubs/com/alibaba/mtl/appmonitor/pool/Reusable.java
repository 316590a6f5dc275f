// Stand-in for the AppMonitor SDK's pooled-object contract (com.alibaba.mtl.appmonitor.pool.Reusable).
package com.alibaba.mtl.appmonitor.pool;

public interface Reusable {
    void clean();

    void fill(Object... args);
}
