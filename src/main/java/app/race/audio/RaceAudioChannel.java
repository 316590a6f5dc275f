/*
 * Joins RacePlayer, AudioSource and RaceControl into one audio channel type and redeclares their
 * methods with @Override, adding no member of its own. Members absent from RacePlayer and
 * RaceControl, such as isEnableInput and the start and stop receiving pair, must therefore be
 * declared in AudioSource or its supertypes for this to compile.
 */
package app.race.audio;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

import app.audio.AudioSource;
import app.callback.ConfigureFailedCallback;
import app.callback.ConfiguredCallback;
import media.pipeline.SampleConsumer;

public interface RaceAudioChannel extends RacePlayer, AudioSource, RaceControl {

    @Override
    void setPermissionGranted(boolean granted);

    @Override
    void configure(int channels, @NonNull MediaFormat defaultFormat);

    @Override
    AudioSource getAudioSource();

    @Override
    @Nullable
    MediaFormat getActiveFormat();

    @Override
    void realize();

    @Override
    void unrealize();

    @Override
    void close();

    @Override
    boolean isConfigured();

    @Override
    boolean isEnableInput();

    @Override
    void setOnConfigured(@Nullable ConfiguredCallback<RacePlayer, MediaFormat> l);

    @Override
    void setOnConfigureFailed(@Nullable ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> l);

    @Override
    void setRacePCMEnable(boolean enable);

    @Override
    void setRaceVolume(int volume);

    @Override
    void startReceiving(@NonNull SampleConsumer<ByteBuffer> consumer);

    /**
     * Returns a Future rather than void, so the caller can wait on or check the completion of the
     * stop.
     */
    @Override
    Future<Void> stopReceiving(@NonNull SampleConsumer<ByteBuffer> consumer);
}
