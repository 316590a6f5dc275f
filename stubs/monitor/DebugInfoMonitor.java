// Stand-in for the mini-app kit's debug-info sampler (DebugInfoMonitor of the mini-app perf tools): plain,
// the sampler is not in this build; it only keeps whether it was started.
package monitor;

public class DebugInfoMonitor {
    private static final DebugInfoMonitor INSTANCE = new DebugInfoMonitor();
    private volatile boolean started;

    public static DebugInfoMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
