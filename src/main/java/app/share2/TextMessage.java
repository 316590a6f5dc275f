package app.share2;

import android.os.Bundle;

/**
 * Text-only message with type code 1, saved under its own Bundle key.
 */
public class TextMessage extends MessageObject {
    public String text;

    public TextMessage() {
        type = 1;
    }

    @Override
    public boolean isValid() {
        // 0x2800 is 10240, so the text needs 1 to 10240 characters; "" fails.
        return !(text == null || text.length() == 0 || text.length() > 0x2800);
    }

    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        text = bundle.getString("text_message_text");
    }

    public void setText(String text) {
        this.text = text;
    }

    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("text_message_text", text);
    }

    public int getMinVersion() {
        // Requires a partner version of at least 270 through isSupportVersion.
        return 270;
    }

}
