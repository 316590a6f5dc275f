// Stand-in for the page-monitor SDK's visible-area algorithm choice
// (com.taobao.monitor.impl.common.PageVisibleAlgorithm): the two algorithms the calculator factory picks from.
package com.taobao.monitor.impl.common;

public enum PageVisibleAlgorithm {
    SHADOW, CANVAS
}
