package recordmodule;

import android.content.Intent;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.record.module.MediaCaptureToolFragment;

import join.JoinTask;

import java.util.List;

/**
 * One module of the capture page: it works on the page's editor session and recorder model, and
 * passes the recorder's state, completions and activity results on to the fragments it has made.
 */
public abstract class RecordModule {

    public final String moduleName;
    public final MediaEditorSession editorSession;
    public final RecorderModel recorderModel;
    public final DrabelorParams drabelorParams;

    public RecordModule(String moduleName, MediaEditorSession editorSession, RecorderModel recorderModel) {
        this.moduleName = moduleName;
        this.editorSession = editorSession;
        this.recorderModel = recorderModel;
        this.drabelorParams = recorderModel == null ? null : recorderModel.getDrabelorParams();
    }

    public final String getModuleName() {
        return moduleName;
    }

    /** The fragments made so far; none before the module is shown. */
    public abstract List<MediaCaptureToolFragment> getFragments();

    public final void updateState(String state, Object value) {
        for (MediaCaptureToolFragment fragment : getFragments()) {
            fragment.onStateUpdated(state, value);
        }
    }

    public final void complete(JoinTask task) {
        for (MediaCaptureToolFragment fragment : getFragments()) {
            fragment.complete(task);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (MediaCaptureToolFragment fragment : getFragments()) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void destroy() {
    }
}
