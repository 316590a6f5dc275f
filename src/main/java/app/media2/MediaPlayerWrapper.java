/*
 * Adapts an Android MediaPlayer to the RecordPlayer interface and forwards the player's prepared
 * and completion events to every registered PlayListener. Callers drive the player's state order
 * themselves: setSource, optionally setSurface, then prepare before start, since the wrapper never
 * prepares on its own. Most control calls catch and print exceptions rather than throwing, so a
 * call made in the wrong state shows only as a printed trace. resetPlayer and destroy release the
 * native player; only resetPlayer builds a new one.
 */
package app.media2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;

import com.taobao.taopai.stage.RecordPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayerWrapper implements RecordPlayer {

    /**
     * Replaced by initPlayer on each resetPlayer, so references to it held elsewhere can go stale.
     */
    public MediaPlayer player;
    public Context context;

    /**
     * Copy-on-write, so a listener may add or remove listeners from inside onPrepared or onFinish
     * without breaking the loop that is delivering the event.
     */
    public List<RecordPlayer.PlayListener> listeners = new CopyOnWriteArrayList<>();

    public MediaPlayerWrapper(Context context) {
        this.context = context;
        initPlayer();
    }

    @Override
    public void addPlayListener(PlayListener listener) {
        // Null and duplicate listeners are ignored, so each listener gets each event at most once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Final, so the call from the constructor always runs this body; it attaches both callbacks to
     * the new player, which is how listeners keep getting events after resetPlayer.
     */
    public final void initPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                for (PlayListener listener : listeners) {
                    listener.onPrepared();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                for (PlayListener listener : listeners) {
                    listener.onFinish();
                }
            }
        });
    }

    @Override
    public void destroy() {
        try {
            // Stop runs before release; each step has its own try, so a failing stop still lets
            // release run.
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            player.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared outside the try blocks, so listeners are dropped even when stop or release throws.
        listeners.clear();
    }

    @Override
    public long getVideoDuration() {
        // MediaPlayer reports an int of milliseconds, widened here to long.
        return player.getDuration();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public void pause() {
        try {
            player.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
        try {
            // Synchronous prepare: onPrepared fires through the listener installed in initPlayer,
            // and on failure only a trace is printed, so listeners simply never get onPrepared.
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removePlayListener(PlayListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void reset() {
        try {
            // Resets the same MediaPlayer object and keeps its callbacks and listeners; a new
            // setSource and prepare are needed before playing again.
            player.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetPlayer() {
        try {
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // initPlayer shares this try with release, so if release throws, no new player is
            // built and the old one stays in the field; the listener list survives either way.
            player.release();
            initPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(int i) {
        try {
            // API 26 and later accept a seek mode; SEEK_CLOSEST lands on the frame nearest to i
            // milliseconds, while older versions only have the single-argument form.
            if (Build.VERSION.SDK_INT >= 26) {
                player.seekTo(i, MediaPlayer.SEEK_CLOSEST);
            } else {
                player.seekTo(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setLoop(boolean loop) {
        try {
            player.setLooping(loop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSource(String url) {
        // An empty or null URL is skipped silently, leaving any earlier source in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            player.setDataSource(context, Uri.parse(url));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // Null is ignored, so this method cannot detach a surface that was set earlier.
        if (surface == null) {
            return;
        }
        try {
            player.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            player.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
