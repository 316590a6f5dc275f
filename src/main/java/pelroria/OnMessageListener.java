/*
 * Called with the text of each message sent from EmotionInputDetector, on SequenceExecutor.
 */
package pelroria;

public interface OnMessageListener {
    public void onMessage(String message);
}
