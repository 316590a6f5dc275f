// Stand-in for the dev-tools performance monitor (apm.ApmMonitorTaskManager).
package apm;

public interface ApmMonitorTaskManager {
    void startRecord();

    void stopRecord();

    void tearDown();

    void onAppPause();

    void onAppResume();
}
