/*
 * Logging contract with debug, info, warning, error and monitor output plus toggles; interface
 * fields are implicitly static final, so defaultTag, isShowLog and isShowStackTrace are fixed
 * constants.
 */
package app.router;

public interface RouterLogger {
    String defaultTag = "ARouter::";
    boolean isShowLog = false;
    boolean isShowStackTrace = false;
    boolean isMonitorMode();
    String getDefaultTag();
    void showLog(boolean showLog);
    void showStackTrace(boolean showStackTrace);
    void debug(String tag, String message);
    void info(String tag, String message);
    void warning(String tag, String message);
    void error(String tag, String message);
    void monitor(String message);
}
