// Stand-in for the mini-app engine's trace-debug record (com.alibaba.ariver.tracedebug.bean.TraceDataBean):
// one trace entry (source, module, action, start/end time, data) handed to a TraceDataReporter.
package com.alibaba.ariver.tracedebug.bean;

public class TraceDataBean {
    public String source;
    public String module;
    public String action;
    public long startTime;
    public long endTime;
    public String data;

    public static TraceDataBean obtain(String source, String module, String action, long timestamp, String data) {
        return obtain(source, module, action, timestamp, timestamp, data);
    }

    public static TraceDataBean obtain(String source, String module, String action, long startTime, long endTime, String data) {
        TraceDataBean bean = new TraceDataBean();
        bean.source = source;
        bean.module = module;
        bean.action = action;
        bean.startTime = startTime;
        bean.endTime = endTime;
        bean.data = data;
        return bean;
    }
}
