/*
 * Static facade that forwards each call to the logger from LogManager.getSCLog and adds a WS_
 * prefix to the tag; for example, tag Conn is logged as WS_Conn.
 */
package app.logging;

public final class WsLogger {
	
	public static final void error(String tag, String msg) {
		getLogger().error("WS_" + tag, msg);
	}

	public static final void warn(String tag, String msg) {
		getLogger().warn("WS_" + tag, msg);
	}

	public static final void error(String tag, Throwable error) {
		getLogger().error("WS_" + tag, error);
	}

	public static final void warn(String tag, Throwable error) {
		getLogger().warn("WS_" + tag, error);
	}

	public static final void error(String tag, String msg, Throwable error) {
		getLogger().error("WS_" + tag, msg, error);
	}

	public static final void warn(String tag, String msg, Throwable error) {
		getLogger().warn("WS_" + tag, msg, error);
	}
	/**
	 * Looked up on every call instead of cached, so a logger installed later through
	 * LogManager.setLogImpl takes effect for the next call.
	 */
	public static Logger getLogger() {
		return LogManager.getSCLog();
	}

	public static final void debug(String tag, String msg) {
		getLogger().debug("WS_" + tag, msg);
	}

	public static final void info(String tag, String msg) {
		getLogger().info("WS_" + tag, msg);
	}

	public static final void printError(String tag, Throwable error) {
		getLogger().printError("WS_" + tag, error);
	}

	public static final void printInfo(String tag, String msg) {
		getLogger().printInfo("WS_" + tag, msg);
	}

	public static final void verbose(String tag, String msg) {
		getLogger().verbose("WS_" + tag, msg);
	}
}
