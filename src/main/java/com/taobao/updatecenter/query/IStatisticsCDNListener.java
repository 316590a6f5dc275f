/*
 * Callback that reports a statistics event code with its key-value details.
 */
package com.taobao.updatecenter.query;

import java.util.Map;

public interface IStatisticsCDNListener {
	boolean sendLog(int code, Map<String, Object> kvs);
}
