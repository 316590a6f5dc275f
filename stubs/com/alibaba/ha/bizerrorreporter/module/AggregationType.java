// Stands in for the biz-error reporting SDK's aggregation kinds (com.alibaba.ha.bizerrorreporter).
package com.alibaba.ha.bizerrorreporter.module;

public enum AggregationType {
    STACK, CONTENT
}
