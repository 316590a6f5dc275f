/*
 * Declares the configure, realize, unrealize and close lifecycle of a player that exposes an
 * AudioSource, with optional callbacks for configuration success and failure.
 */
package app.race.audio;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;

import app.audio.AudioSource;
import app.callback.ConfigureFailedCallback;
import app.callback.ConfiguredCallback;

public interface RacePlayer extends Closeable {

    void setPermissionGranted(boolean granted);
    void configure(int channels, @NonNull MediaFormat defaultFormat);
    AudioSource getAudioSource();
    @Nullable
    MediaFormat getActiveFormat();

    void realize();
    void unrealize();
    /**
     * Redeclared without throws IOException, so callers can close it without catching a checked
     * exception.
     */
    @Override
    void close();
    boolean isConfigured();
    void setOnConfigured(@Nullable ConfiguredCallback<RacePlayer, MediaFormat> l);
    void setOnConfigureFailed(@Nullable ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> l);
}
