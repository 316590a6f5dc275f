// Stands in for the speech-recognition SDK's recognizer callback (engine not available).
package callback;

public interface AsrCallback {
    void onRecognizedStarted();

    void onRecognizedResultChanged(String msg, int code);

    void onRecognizedCompleted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onChannelClosed(String msg, int code);
}
