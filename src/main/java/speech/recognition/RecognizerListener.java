/*
 * Callbacks for one recognition task: start, changing and final results, dialog results, channel
 * close, and failure with a code.
 */
package speech.recognition;

public interface RecognizerListener {

    void onTaskStarted();

    void onRecognizedResultChanged(String rawResult);

    void onRecognizedCompleted(String rawResult);

    void onChannelClosed(String taskId, int code);

    void onDialogResultGenerated(String rawResult);

    void onTaskFailed(String taskId, int code);
}
