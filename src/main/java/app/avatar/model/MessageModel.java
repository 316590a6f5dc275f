package app.avatar.model;

/**
 * One frame the avatar's socket sends: its type ("text", "command"), the trace it answers, the text
 * (for commands a JSON array of function calls) and its place in the stream.
 */
public class MessageModel {
    public String type;
    public String traceId;
    public String text;
    public int sequenceNumber;
    public boolean last;
}
