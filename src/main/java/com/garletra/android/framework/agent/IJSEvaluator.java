/*
 * Declares one method that takes a command string to evaluate.
 */
package com.garletra.android.framework.agent;

public interface IJSEvaluator {
	public void evaluate(String command);
}
