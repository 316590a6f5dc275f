// Stand-in for the video SDK's microphone input device (audiodevice.HandlerAudioInput), a device that is not
// rebuilt: it takes the requested format as configured (told to the configured callback on its handler's
// thread) once the record permission is granted, and records nothing (no samples reach the receiver).
package audiodevice;

import android.media.MediaFormat;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

import app.audio.AudioSource;
import app.callback.ConfigureFailedCallback;
import app.callback.ConfiguredCallback;
import app.race.audio.RacePlayer;
import media.pipeline.SampleConsumer;
import race.audio.AudioInput;

public class HandlerAudioInput implements AudioInput {
    public final Handler handler;
    public MediaFormat requestedFormat;
    public MediaFormat activeFormat;
    public boolean permissionGranted;
    public boolean realized;
    public ConfiguredCallback<RacePlayer, MediaFormat> onConfigured;
    public ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> onConfigureFailed;
    public SampleConsumer<ByteBuffer> receiver;

    public HandlerAudioInput(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void configure(int encoding, @NonNull MediaFormat format) {
        this.requestedFormat = format;
        applyFormat();
    }

    @Override
    public void setPermissionGranted(boolean granted) {
        this.permissionGranted = granted;
        applyFormat();
    }

    private void applyFormat() {
        if (!permissionGranted || null == requestedFormat) {
            return;
        }
        activeFormat = requestedFormat;
        final ConfiguredCallback<RacePlayer, MediaFormat> callback = onConfigured;
        final MediaFormat format = activeFormat;
        if (null != callback) {
            handler.post(() -> callback.onConfigured(this, format));
        }
    }

    @Nullable
    @Override
    public MediaFormat getActiveFormat() {
        return activeFormat;
    }

    @Override
    public AudioSource getAudioSource() {
        return this;
    }

    @Override
    public boolean isConfigured() {
        return null != activeFormat;
    }

    @Override
    public boolean isEnableInput() {
        return permissionGranted;
    }

    @Override
    public void realize() {
        realized = true;
    }

    @Override
    public void unrealize() {
        realized = false;
    }

    @Override
    public void setOnConfigured(@Nullable ConfiguredCallback<RacePlayer, MediaFormat> callback) {
        this.onConfigured = callback;
    }

    @Override
    public void setOnConfigureFailed(@Nullable ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> callback) {
        this.onConfigureFailed = callback;
    }

    @Override
    public void startReceiving(@NonNull SampleConsumer<ByteBuffer> consumer) {
        this.receiver = consumer;
    }

    @Override
    public Future<Void> stopReceiving(@NonNull SampleConsumer<ByteBuffer> consumer) {
        this.receiver = null;
        return null;
    }

    @Override
    public void close() {
        receiver = null;
        activeFormat = null;
    }
}
