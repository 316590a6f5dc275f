/*
 * Request of type 2 that wraps a single MessageObject. It records the concrete message class name
 * in the Bundle so the receiving side can rebuild the right subclass by reflection and let it read
 * its own fields.
 */
package app.share2;

import android.os.Bundle;

public class MediaMessage extends BaseRequest2{

    public MessageObject message;

    public MediaMessage() {
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isValid() {
        // Valid only when a message is present and that message's own isValid passes.
        return !(message == null) && message.isValid();
    }

    public MediaMessage(MessageObject message) {
        this.message = message;
    }

    public MediaMessage(Bundle bundle) {
        // Fills id, commandType and message from the Bundle; if rebuilding fails, message stays
        // null and isValid returns false.
        fromBundle(bundle);
    }

    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        String identify = bundle.getString("object_identify");
        try {
            // Loads without running static initializers. A null or unknown name throws, and the
            // exception is caught below.
            Class<?> cls = Class.forName(identify, false, MediaMessage.class.getClassLoader());
            if (MessageObject.class.isAssignableFrom(cls)) {
                // Needs an accessible no-arg constructor, which the text, image and link messages
                // all have. A class that is not a MessageObject leaves message null.
                message = (MessageObject) cls.newInstance();
                message.fromBundle(bundle);
            }
        } catch (Exception e) {
            // Any reflection or read error is printed and swallowed, so the caller only sees a
            // null message.
            e.printStackTrace();
        }
    }

    public void toBundle(Bundle bundle) {
        if (message == null) {
            // Fails fast, since there is no class name to record without a message.
            throw new IllegalArgumentException("message is null");
        } else {
            super.toBundle(bundle);
            // This name is what fromBundle later passes to Class.forName, so renaming or moving a
            // message class breaks reading older bundles.
            bundle.putString("object_identify", message.getClass().getName());
            message.toBundle(bundle);
        }
    }
}
