package module;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.container.edit.MediaEditorSession;

import app.customizer.CustomizerModule;

/**
 * A video editor's editing module (the cut and music panels): its fragment edits through the
 * session and reads the page parameters that the editor page sets here.
 */
public abstract class EditModule extends CustomizerModule {

    public MediaEditorSession editorSession;
    public DrabelorParams drabelorParams;

    public final void setEditorSession(MediaEditorSession editorSession) {
        this.editorSession = editorSession;
    }

    public final MediaEditorSession getEditorSession() {
        return editorSession;
    }

    public final void setDrabelorParams(DrabelorParams drabelorParams) {
        this.drabelorParams = drabelorParams;
    }

    public final DrabelorParams getDrabelorParams() {
        return drabelorParams;
    }
}
