package app.export2;

import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;
import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.taopai.tracking.ImportTrackerListener;
import com.taobao.taopai.tracking.RecorderTracker;

/**
 * Creates the recorder, export and import trackers for one SessionClient.
 */
public interface TrackerFactory
{
    public RecorderTracker createRecorderTracker(final SessionClient context);

    public ExportTrackerListener createExporterTracker(final SessionClient context);

    public ImportTrackerListener createImporterTracker(final SessionClient context);

    /**
     * A tracker of its own (with its own chain) that sends errors and messages on to the shared
     * tracker.
     */
    static AbstractTracker newTracker() {
        return new AbstractTracker() {
            @Override
            public void onMessage(String category, String subCategory, Throwable thrown, String detail) {
                TrackerRegistry.TRACKER.sendMessage(category, subCategory, thrown, detail);
            }

            @Override
            public void guardedSendThrowable(int type, Throwable thrown, String subCategory, String detail) {
                TrackerRegistry.TRACKER.sendError(type, thrown, subCategory, detail);
            }
        };
    }
}
