/*
 * Joins the RacePlayer and AudioSource contracts into one type, so AudioCaptureManager can keep
 * either its HandlerAudioInput or a RacePcmInput in activeInput and forward calls without knowing
 * which. Every method here only redeclares an inherited one.
 */
package race.audio;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.race.audio.RacePlayer;

import media.pipeline.SampleConsumer;

import app.callback.ConfigureFailedCallback;
import app.callback.ConfiguredCallback;

import app.audio.AudioSource;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

/**
 * Audio input that can serve as the active source of {@link AudioCaptureManager}.
 */
public interface AudioInput extends RacePlayer, AudioSource {

    @Override
    void close();

    @Override
    void configure(int encoding, @NonNull MediaFormat sampleRate);

    @Override
    @Nullable
    MediaFormat getActiveFormat();

    @Override
    AudioSource getAudioSource();

    @Override
    boolean isConfigured();

    @Override
    boolean isEnableInput();

    @Override
    void realize();

    @Override
    void setOnConfigureFailed(@Nullable ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> player);

    @Override
    void setOnConfigured(@Nullable ConfiguredCallback<RacePlayer, MediaFormat> muxer);

    @Override
    void setPermissionGranted(boolean enabled);

    @Override
    void startReceiving(@NonNull SampleConsumer<ByteBuffer> allocator);

    /**
     * The returned Future may be null: RacePcmInput returns null when called on its own handler
     * thread or when posting fails.
     */
    @Override
    Future<Void> stopReceiving(@NonNull SampleConsumer<ByteBuffer> allocator);

    @Override
    void unrealize();
}
