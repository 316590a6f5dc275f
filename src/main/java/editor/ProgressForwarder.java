/*
 * Player progress listener that hands each progress time, with the reporting player, to
 * EditorModel.forwardTimeChanged for its model.
 */
package editor;

import app.media.AbstractPlayer;

import com.taobao.taopai.business.edit.EditorModel;

public final class ProgressForwarder implements AbstractPlayer.ProgressListener
{
    public final EditorModel model;

    public ProgressForwarder(EditorModel model) {
        this.model = model;
    }

    @Override
    public final void onProgress(AbstractPlayer player, int time) {
        EditorModel.forwardTimeChanged(model, player, time);
    }
}
