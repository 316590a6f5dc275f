// Stand-in for the AppMonitor SDK's mergeable-value interface (com.alibaba.mtl.appmonitor.model.IMerge).
package com.alibaba.mtl.appmonitor.model;

public interface IMerge {
    void merge(Object other);
}
