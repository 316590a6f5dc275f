/*
 * Reports bridge call outcomes, page performance and missing lazily registered bridge APIs, each
 * tagged with result, instance id and data.
 */
package com.taobao.windmill.rt.util;

import com.taobao.windmill.rt.runtime.WMLPageObject;

public interface PerformanceAnalysis {
    void commitBridgeInvoke(String apiName,String result,String instanceId,String data);
    void commitPagePerformance(WMLPageObject performance,String result,String instanceId,String data);
    void commitBridgeLazyRegisterNotFound(String apiName,String result,String instanceId,String data);
}
