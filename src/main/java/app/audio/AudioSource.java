package app.audio;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

import media.pipeline.SampleConsumer;

/**
 * A source of audio sample buffers that hands them to one consumer while receiving.
 */
public interface AudioSource {

    boolean isEnableInput();

    void startReceiving(@NonNull SampleConsumer<ByteBuffer> consumer);

    Future<Void> stopReceiving(@NonNull SampleConsumer<ByteBuffer> consumer);
}
