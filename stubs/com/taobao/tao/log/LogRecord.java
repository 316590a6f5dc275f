// Stand-in for the remote log SDK's log line (com.taobao.tao.log.LogRecord).
package com.taobao.tao.log;

public class LogRecord {
    public LogLevel logLevel;
    public long timestamp;
    public String type;
    public String clientID;
    public String serverID;
    public String tag;
    public String format;
    public Object[] content;
    public int length;
}
