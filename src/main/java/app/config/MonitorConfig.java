/*
 * Process-wide APM feature switches, each a static volatile boolean with its default, so a value
 * written on one thread is seen by readers on any other without locking.
 */
package app.config;

/** APM sample switches; ApmPrefsLoader sets them from the "apm" preferences at start. */
public class MonitorConfig {
    /**
     * Until these are overwritten, code that reads them gets the defaults here: six switches start
     * on and nine start off.
     */
    public static volatile boolean needPageLoad = true;
    public static volatile boolean needFragment = true;
    public static volatile boolean needNextLaunchUpload = true;
    public static volatile boolean needWxEndRuntimeInfo = false;
    public static volatile boolean needMainThreadMonitor = true;
    public static volatile boolean needBatteryCanary = false;
    public static volatile boolean needBlockStack = false;
    public static volatile boolean needFilteredPageTag = false;
    public static volatile boolean closeSampleOnGrey = false;
    public static volatile boolean needWindVaneH5 = true;
    public static volatile boolean needWindVaneUCT2 = true;
    public static volatile boolean needLooperObserver = false;
    public static volatile boolean needPagePss = false;
    public static volatile boolean useNewStandard = false;
    public static volatile boolean needWeex = false;
}
