/*
 * Base for capture tools whose subclasses supply an overlay fragment and an inside-content
 * fragment, either of which may be null. getFragments collects the non-null ones with the overlay
 * first. The bundle is only stored here for callers to set and read.
 */
package drabelor.module;

import android.os.Bundle;

import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.record.module.MediaCaptureToolFragment;

import recordmodule.RecordModule;

import java.util.ArrayList;
import java.util.List;

/**
 * A tool of the capture page: an overlay above the hub and/or a content part under it, opened with
 * the bundle its entrance passes.
 */
public abstract class RecordToolModule extends RecordModule {

    public Bundle bundle;

    public RecordToolModule(String moduleName, MediaEditorSession editorSession, RecorderModel recorderModel) {
        super(moduleName, editorSession, recorderModel);
    }

    public final void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle getBundle() {
        return bundle;
    }

    public abstract MediaCaptureToolFragment getOverlayFragment();

    public abstract MediaCaptureToolFragment getInsideContentFragment();

    @Override
    public List<MediaCaptureToolFragment> getFragments() {
        List<MediaCaptureToolFragment> fragments = new ArrayList<>();
        // Each getter runs twice, once for the test and once for the add, so a getter that builds
        // a new fragment per call adds a different instance from the one tested.
        if (getOverlayFragment() != null) {
            fragments.add(getOverlayFragment());
        }
        if (getInsideContentFragment() != null) {
            fragments.add(getInsideContentFragment());
        }
        // A new mutable list comes back on each call, and it is empty when both getters return
        // null.
        return fragments;
    }
}
