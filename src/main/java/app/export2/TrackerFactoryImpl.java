/*
 * Creates a new tracker on each call for the given session. Import and export trackers also get
 * the DrabelorParams passed at construction, while the recorder tracker gets only the session.
 * Every tracker this factory makes shares the same params object.
 */
package app.export2;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.ut.ExportTracker;
import com.taobao.drabelor.business.ut.ImportTracker;
import com.taobao.taopai.tracking.ExportTrackerListener;
import com.taobao.taopai.tracking.ImportTrackerListener;
import com.taobao.taopai.tracking.RecorderTracker;

import app.tracking2.RecordTracker;

public class TrackerFactoryImpl implements TrackerFactory {
    public final DrabelorParams params;

    public TrackerFactoryImpl(DrabelorParams params) {
        this.params = params;
    }

    @Override
    public ImportTrackerListener createImporterTracker(SessionClient session) {
        return new ImportTracker(params, session);
    }

    @Override
    public ExportTrackerListener createExporterTracker(SessionClient session) {
        return new ExportTracker(params, session);
    }

    @Override
    public RecorderTracker createRecorderTracker(SessionClient session) {
        return new RecordTracker(session);
    }
}
