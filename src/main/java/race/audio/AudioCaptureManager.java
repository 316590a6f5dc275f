/*
 * Switches the audio source between a HandlerAudioInput built on the given Handler and a
 * RacePcmInput that is created the first time RACE PCM is enabled. configure and both callback
 * setters cache their arguments, so a RacePcmInput created later starts with the same setup as the
 * default input. The format, the configured state, the AudioSource and receiving all follow
 * activeInput. realize, unrealize, setPermissionGranted and isEnableInput always go to the default
 * input.
 */
package race.audio;

import android.media.MediaFormat;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.export2.SessionClient;
import app.race.audio.RaceAudioChannel;
import app.race.audio.RacePlayer;

import audiodevice.HandlerAudioInput;

import media.pipeline.SampleConsumer;

import app.log.Logger;

import app.callback.ConfigureFailedCallback;
import app.callback.ConfiguredCallback;

import app.audio.AudioSource;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

/**
 * Facade that routes audio either from the RACE voice listener or from the default device input.
 * {@link #getAudioSource} returns whichever input is currently active.
 */
public class AudioCaptureManager implements RaceAudioChannel {

    public HandlerAudioInput defaultInput;
    public SessionClient bootstrap;
    /**
     * Stays null until setRacePCMEnable(true) passes the compositor check; once created it is kept
     * and reused across later toggles.
     */
    public RacePcmInput raceInput;
    public AudioInput activeInput;
    /**
     * Holds the input that startReceiving last started, so stopReceiving reaches it even after
     * activeInput has changed.
     */
    private AudioInput receivingInput;
    /**
     * Holds the last values given to configure. configuredFormat stays null until the first
     * configure, which tells setRacePCMEnable whether to configure a new raceInput.
     */
    private int configuredEncoding;
    private MediaFormat configuredFormat;
    private ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> configureFailedCallback;
    private ConfiguredCallback<RacePlayer, MediaFormat> configuredCallback;

    public AudioCaptureManager(SessionClient client, Handler handler) {
        this.bootstrap = client;
        this.defaultInput = new HandlerAudioInput(handler);
        activeInput = defaultInput;
    }

    @Override
    public void close() {
        defaultInput.close();
        if (raceInput != null) {
            raceInput.close();
        }
    }

    @Override
    public void configure(int encoding, @NonNull MediaFormat sampleRate) {
        defaultInput.configure(encoding, sampleRate);
        configuredEncoding = encoding;
        configuredFormat = sampleRate;
        // A raceInput created after this call is configured with these values when it is created.
        if (raceInput != null) {
            raceInput.configure(encoding, sampleRate);
        }
    }

    @Override
    public void setOnConfigureFailed(@Nullable ConfigureFailedCallback<RacePlayer, MediaFormat, Throwable> player) {
        defaultInput.setOnConfigureFailed(player);
        configureFailedCallback = player;
        if (raceInput != null) {
            raceInput.setOnConfigureFailed(player);
        }
    }

    @Override
    public void setOnConfigured(@Nullable ConfiguredCallback<RacePlayer, MediaFormat> muxer) {
        defaultInput.setOnConfigured(muxer);
        configuredCallback = muxer;
        if (raceInput != null) {
            raceInput.setOnConfigured(muxer);
        }
    }

    @Override
    public void setRacePCMEnable(boolean flag) {
        if (flag) {
            // draw engine type 1 is the RACE compositor
            if (bootstrap.getBootstrap().getDrawEngineType() != 1) {
                Logger.e("AudioCaptureManager", "current compositor is not RACE");
                return;
            }
            if (raceInput == null) {
                raceInput = new RacePcmInput();
                raceInput.setOnConfigureFailed(configureFailedCallback);
                raceInput.setOnConfigured(configuredCallback);
                if (configuredFormat != null) {
                    raceInput.configure(configuredEncoding, configuredFormat);
                }
            }
            // Switching does not stop or restart a receive already in progress; that receive stays
            // on the input in receivingInput.
            activeInput = raceInput;
            // The voice listener is registered again on every enable, and disabling only swaps
            // activeInput back.
            bootstrap.getBootstrap().setVoiceListener(raceInput);
        } else {
            activeInput = defaultInput;
        }
    }

    @Override
    @Nullable
    public MediaFormat getActiveFormat() {
        return activeInput.getActiveFormat();
    }

    @Override
    public AudioSource getAudioSource() {
        return activeInput;
    }

    @Override
    public boolean isConfigured() {
        return activeInput.isConfigured();
    }

    @Override
    public boolean isEnableInput() {
        // Reports the default input even while RACE PCM is active.
        return defaultInput.isEnableInput();
    }

    @Override
    public void realize() {
        defaultInput.realize();
    }

    @Override
    public void setPermissionGranted(boolean enabled) {
        defaultInput.setPermissionGranted(enabled);
    }

    @Override
    public void setRaceVolume(int render) {
        bootstrap.getBootstrap().setRenderVolume(render);
    }

    @Override
    public void startReceiving(@NonNull SampleConsumer<ByteBuffer> allocator) {
        // Recorded before starting so that the matching stop reaches the same input.
        receivingInput = activeInput;
        activeInput.startReceiving(allocator);
    }

    /**
     * Forwarded to the input that started receiving, even if a switch happened in between.
     */
    @Override
    public Future<Void> stopReceiving(@NonNull SampleConsumer<ByteBuffer> allocator) {
        // Without a recorded start it falls back to activeInput. Clearing receivingInput means a
        // second stop also goes to activeInput.
        AudioInput input = receivingInput != null ? receivingInput : activeInput;
        receivingInput = null;
        return input.stopReceiving(allocator);
    }

    @Override
    public void unrealize() {
        defaultInput.unrealize();
    }
}
