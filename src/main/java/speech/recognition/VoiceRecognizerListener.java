/*
 * Combines RecognizerListener and VoiceDataListener into one listener type and redeclares their
 * methods without change. A single object can then receive recognition events along with voice
 * bytes and volume levels.
 */
package speech.recognition;

import speech.voice.VoiceDataListener;

public interface VoiceRecognizerListener extends RecognizerListener, VoiceDataListener {
    @Override
    void onTaskStarted();

    @Override
    void onRecognizedResultChanged(String result);

    @Override
    void onRecognizedCompleted(String result);

    @Override
    void onChannelClosed(String taskId, int code);

    @Override
    void onDialogResultGenerated(String result);

    @Override
    void onTaskFailed(String taskId, int code);

    @Override
    void onVoiceData(byte[] data, int length);

    @Override
    void onVoiceVolume(int volume);
}
