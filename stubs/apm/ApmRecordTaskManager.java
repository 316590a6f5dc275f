// Stand-in for the dev-tools performance recorder (apm.ApmRecordTaskManager): a plain stand-in
// that records nothing (the sampling engine is not shipped).
package apm;

import android.content.Context;

public class ApmRecordTaskManager implements ApmMonitorTaskManager {
    public ApmRecordTaskManager(Context context) {
    }

    @Override
    public void startRecord() {
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void onAppPause() {
    }

    @Override
    public void onAppResume() {
    }
}
