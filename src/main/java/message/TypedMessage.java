/*
 * Base class for outgoing messages. getMessageType returns the type's wire string and needs a
 * non-null type.
 */
package message;

import com.alibaba.ariver.tools.message.MessageType;

public class TypedMessage {
    public MessageType messageType;

    public TypedMessage(MessageType messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType.getType();
    }
}
