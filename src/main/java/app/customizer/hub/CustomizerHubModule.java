package app.customizer.hub;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.custom.imp.defaultCustom.customizer.videoedit.module.hub.HubFragment;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.module.fragment.CustomFragment;

import app.customizer.CustomizerModule;

/**
 * The video editor's hub: its fragment holds the tool bar that opens the other editing modules
 * through the session the editor page sets here.
 */
public class CustomizerHubModule extends CustomizerModule {

    public MediaEditorSession editorSession;
    public DrabelorParams drabelorParams;

    @Override
    public CustomFragment createFragment() {
        HubFragment fragment = new HubFragment();
        fragment.setModule(this);
        fragment.setArguments(getBundle());
        return fragment;
    }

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
