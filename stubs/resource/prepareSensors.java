// Stand-in for the dev-tools resource-timing collector (resource.prepareSensors): a plain stand-in,
// it collects no tasks, so there is nothing to flush.
package resource;

public class prepareSensors {
    private static final prepareSensors INSTANCE = new prepareSensors();

    public static prepareSensors getInstance() {
        return INSTANCE;
    }

    public void flushAllTasks() {
    }
}
