// Stand-in for the dev-tools first-render (T2) reporter (apm.PerformanceTracker): a plain stand-in,
// the render timing it reports comes from the engine, which is not shipped.
package apm;

public class PerformanceTracker {
    private static final PerformanceTracker INSTANCE = new PerformanceTracker();

    public static PerformanceTracker getInstance() {
        return INSTANCE;
    }

    public void reportT2IfNeeded() {
    }
}
