/*
 * Relays video-editing callbacks to a VideoPlayer taken from a PlayerCallbackHub. Each
 * track-change callback passes one single-bit flag to notifyContentChanged: filter 1, sticker 8,
 * audio 16, primary audio 32, text 64, effect 128, cut 512. dataOperationChange hands a new
 * Project to the player, and the beauty callbacks do nothing. maskCompare keeps only the mask bits
 * the player reports as shared.
 */
package control;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.container.edit.comprovider.BaseVideoProvider;
import app.media3.VideoPlayer;
import editor2.PlayerCallbackHub;

public class PlayerTrackAdapter extends BaseVideoProvider {
    public PlayerCallbackHub host;
    public VideoPlayer player;

    /**
     * The player is read from the host once and cached; every method except dataOperationChange
     * uses this cached reference.
     */
    public PlayerTrackAdapter(PlayerCallbackHub host) {
        this.host = host;
        this.player = host.getPlayer();
    }

    @Override
    public void dataOperationChange(Project project) {
        // This re-reads the player from the host instead of using the cached field.
        host.getPlayer().setProject(project);
    }

    @Override
    public void filterTrackChange() {
        player.notifyContentChanged(1);
    }

    @Override
    public void stickerTrackChange() {
        player.notifyContentChanged(8);
    }

    @Override
    public void textTrackChange() {
        player.notifyContentChanged(64);
    }

    @Override
    public void primaryAudioTrackChange() {
        player.notifyContentChanged(32);
    }

    @Override
    public void audioTrackChange() {
        player.notifyContentChanged(16);
    }

    @Override
    public void beautyTrackChange() {

    }

    @Override
    public void beautyShapeTrackChange() {

    }

    // keeps only the bits of masks that the player shares
    @Override
    public int maskCompare(int masks) {
        // With masks 9 (8 | 1) and a shared mask of 1, this returns 1; with no overlapping bits it
        // returns 0.
        return masks & player.getShardMask();
    }


    @Override
    public void effectTrackChange() {
        player.notifyContentChanged(128);
    }


    @Override
    public Object getComposotor() {
        return host;
    }

    @Override
    public void play(boolean loop) {
        player.play();
        player.setLoop(loop);
    }

    @Override
    public void videoCut() {
        // The content change is flagged before play() is called, so playback starts after the
        // player has been told about the cut.
        player.notifyContentChanged(512);
        player.play();
    }


}
