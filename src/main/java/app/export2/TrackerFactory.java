package app.export2;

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
}
