package com.garletra.android.framework.agent;

import com.garletra.android.framework.agent.api.ResultType;

/**
 * Callback for Push notification.
 *
 */
public interface ProcessCallbacks {
	/**
	 * Callback to indicate completion of NotifyResult.
	 * 
	 * @param result Result of NotifyResult operation, an object of {@link ResultType}.
	 * 
	 */
	void NotifyResponseCompleted(ResultType result);
}
