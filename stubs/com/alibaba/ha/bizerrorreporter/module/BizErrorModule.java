// Stands in for the biz-error reporting SDK's error record (com.alibaba.ha.bizerrorreporter).
package com.alibaba.ha.bizerrorreporter.module;

public class BizErrorModule {
    public AggregationType aggregationType;
    public String businessType;
    public String exceptionCode;
    public String exceptionId;
    public String exceptionDetail;
    public String exceptionArg1;
    public Thread thread;
    public Throwable throwable;
}
