/*
 * Plain data holder for one chunk of a conversation, read and written through public fields.
 */
package app.speech;

public class ConversationChunk {
    public String conversationId;
    public String traceId;
    public String text;
    public String audio;
    public String blendShape;
    public String type;
    public boolean last;
    public int sequenceNumber;
}
