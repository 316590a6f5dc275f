/*
 * Reads the recognized text from the payload and the task id from the header.
 */
package speech.recognition;

public class RecognitionResult extends protocol.ProtocolMessage {
    public String getRecognizedText() {
        return (String) payload.get("result");
    }

    public String getTaskId() {
        return (String) header.get("task_id");
    }
}
