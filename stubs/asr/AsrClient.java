// Stands in for the speech-recognition SDK's streaming recognizer client. There is no recognizer
// engine here: a start reports a failed task, so the caller's time-out path runs; audio is dropped.
package asr;

import callback.AsrCallback;

public class AsrClient {
    private final AsrCallback callback;

    public AsrClient(AsrCallback callback, String accessToken, String appkey, String vocabId) {
        this.callback = callback;
    }

    public void start() {
        callback.onTaskFailed("no speech recognizer", -1);
    }

    public void sendAudioData(byte[] data) {
    }

    public void stop() {
    }

    public void close() {
        callback.onChannelClosed("", 0);
    }
}
