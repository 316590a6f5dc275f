package app.export2;

import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.taopai.tracking.ImportTrackerListener;
import com.taobao.taopai.tracking.RecorderTracker;

/**
 * Creates the recorder, export and import trackers for one ExportContext.
 */
public interface TrackerFactory
{
    public RecorderTracker createRecorderTracker(final ExportContext context);

    public ExportTrackerListener createExporterTracker(final ExportContext context);

    public ImportTrackerListener createImporterTracker(final ExportContext context);
}
