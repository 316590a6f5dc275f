package com.taobao.kepler2.common.util;

/**
 * The name callers of this package log through; the logging itself is LogUtil's.
 */
public class LogUtils2 extends LogUtil {
}
