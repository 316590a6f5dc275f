/*
 * Response subclass whose static factory parses raw message text through the ResponseMessage
 * constructor.
 */
package message;

public class ParsedResponse extends ResponseMessage {
    public ParsedResponse(String message) {
        super(message);
    }

    public static ParsedResponse parseFrom(String message) {
        return new ParsedResponse(message);
    }

}
