/*
 * Declares the logging calls, at verbose, debug, info, warn and error levels with tag, message and
 * throwable variants, plus printError and printInfo.
 */
package app.logging;

public interface Logger {


	public void error(String tag, Throwable error);

	public void warn(String tag, Throwable error);

	public void error(String tag, String msg, Throwable error);

	public void warn(String tag, String msg, Throwable error);

	public void debug(String tag, String msg);

	public void info(String tag, String msg);

	public void warn(String tag, String msg);

	public void error(String tag, String msg);

	public void printError(String tag, Throwable error);

	public void printInfo(String tag, String msg);

	public void verbose(String tag, String msg);

}
