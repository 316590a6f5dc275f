// Stand-in for the remote log SDK's constants (com.taobao.tao.log.LogConstants).
package com.taobao.tao.log;

public class LogConstants {
    public static final String DELIMITER = "\u0001";
    public static final String SEPARATOR = "\n";
    public static String FILE_PREFIX = "tlog";
}
