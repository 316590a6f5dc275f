/*
 * Wraps a backend player made by PlayerFactory and acts as that player's PlayerListener. Each
 * callback updates the local status and forwards the event to the static VControl hub and its
 * player view. Status becomes PLAYER_PREPARING on start and PLAYER_PREPARED on prepare. It becomes
 * PLAYER_IDLE on error, completion or recycle. Resume replays currentUrl only from the idle state,
 * and completion is also relayed to an optional external listener.
 */
package com.taobao.kepler.video.player;

import android.content.Context;
import android.net.Uri;

import com.taobao.kepler.utils.KLog;

import java.util.Map;

public class PlayerController2 extends AbsVPlayer implements PlayerListener{

    public PlayerController2(Context context,VType type) {
        super(context, type);
        // The backend comes from the shared factory for the same type given to the base
        // constructor.
        this.backend = PlayerFactory.getInstance().create(context, type);
    }

    private static final String TAG = PlayerController2.class.getSimpleName();

    private VControl.PLAYER_STATUS status = VControl.PLAYER_STATUS.PLAYER_NONE;

    private PlayerListener externalListener;

    public VControl.PLAYER_STATUS getStatus() {
        return status;
    }

    public void setStatus(VControl.PLAYER_STATUS status) {
        this.status = status;
    }

    public void setExternalListener(PlayerListener listener) {
        this.externalListener = listener;
    }


    public void recycle() {
        KLog.d(TAG,"recycle");
        // Going through onCompletion with type 1 tells VControl and the external listener that
        // playback ended before the backend is ended; status is then set to idle again.
        onCompletion(1);
        status = VControl.PLAYER_STATUS.PLAYER_IDLE;
        if(this.backend != null) {
            this.backend.end();
        }
    }

    @Override
    public void resume() {
        // Only an idle player, after completion, error or recycle, restarts from currentUrl; in
        // other states only the base resume runs.
        if(status == VControl.PLAYER_STATUS.PLAYER_IDLE) {
            this.backend.playVideo(this.currentUrl);
        }
        super.resume();
    }

    /**
     * setVideoURI, stop and end do nothing here; recycle is the method that ends the backend.
     */
    @Override
    public void setVideoURI(Uri uri, Map<String, String> headers) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void end() {
    }

    @Override
    public void onStart() {
        status = VControl.PLAYER_STATUS.PLAYER_PREPARING;

        VControl.onStart();
    }

    @Override
    public void onError(int what, int extra) {
        status = VControl.PLAYER_STATUS.PLAYER_IDLE;
        // The error code is handed to VControl.onCompletion as the completion type, and the
        // external listener is not called on this path.
        VControl.onCompletion(what);
        VControl.getPlayerView().onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        // 701 turns VControl's cache state on and 702 turns it off; any other info code is
        // ignored.
        if (what == 701) {
            VControl.onCache(true);
        } else if (what == 702) {
            VControl.onCache(false);
        }
    }

    @Override
    public void onCompletion(int completeType) {
        status = VControl.PLAYER_STATUS.PLAYER_IDLE;
        VControl.onCompletion(completeType);
        if(externalListener != null) {
            externalListener.onCompletion(completeType);
        }
    }

    @Override
    public void onPrepared() {
        status = VControl.PLAYER_STATUS.PLAYER_PREPARED;

        // The view is told before VControl, so the view has its prepared state when VControl's
        // handler runs.
        VControl.getPlayerView().onPrepared();

        VControl.onPrepared();
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSeekTo(int msec) {
    }
}
