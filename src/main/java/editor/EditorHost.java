/*
 * Reports a finished cut and supplies the text editor layer.
 */
package editor;

import android.widget.FrameLayout;

public interface EditorHost {

    void onCutFinish();

    FrameLayout getTextEditorLayer();
}
