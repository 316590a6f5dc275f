// Stand-in for the JS engine's log record (com.alipay.mobile.jsengine.LogData).
package com.alipay.mobile.jsengine;

public class LogData {
    public String tag;
    public String message;
}
