/*
 * Builds the hub fragment lazily on the first getHubFragment call and wires it to this module and
 * its params. getFragments lists the fragment only once it exists, and destroy drops the
 * reference, so the next getHubFragment makes a fresh one.
 */
package drabelor.module;

import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.record.module.MediaCaptureToolFragment;
import com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub.RecordHubFragment;

import recordmodule.RecordModule;

import java.util.Collections;
import java.util.List;

/**
 * The capture page's hub: the record controls laid over the camera preview, made once.
 */
public class HubModule extends RecordModule {

    public RecordHubFragment hubFragment;

    public HubModule(String moduleName, MediaEditorSession editorSession, RecorderModel recorderModel) {
        super(moduleName, editorSession, recorderModel);
    }

    public final RecordHubFragment getHubFragment() {
        // Params and module are handed over only at creation, so a later reassignment of
        // drabelorParams does not reach an existing fragment.
        if (hubFragment == null) {
            hubFragment = new RecordHubFragment();
            hubFragment.setDrabelorParams(drabelorParams);
            hubFragment.setModule(this);
        }
        return hubFragment;
    }

    @Override
    public List<MediaCaptureToolFragment> getFragments() {
        // Before the first getHubFragment call, or after destroy, this returns an empty immutable
        // list.
        return hubFragment == null ? Collections.<MediaCaptureToolFragment>emptyList() : Collections.<MediaCaptureToolFragment>singletonList(hubFragment);
    }

    @Override
    public void destroy() {
        hubFragment = null;
    }
}
