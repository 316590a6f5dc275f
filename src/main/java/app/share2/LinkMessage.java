/*
 * Message of a non-empty text plus a link, with type code 6. The link fields are saved under their
 * own Bundle keys, next to the base message type.
 */
package app.share2;

import android.os.Bundle;

public class LinkMessage extends MessageObject {
    public String text;

    public String link;

    public LinkMessage() {
        type = 6;
    }

    @Override
    public boolean isValid() {
        // Both fields must have 1 to 10240 characters. For example, text of 10241 characters fails
        // even with a valid link.
        return !(link == null || link.length() == 0 || link.length() > 10240) && !(text == null || text.length() == 0 || text.length() > 10240);
    }

    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        link = bundle.getString("link_message_link");
        text = bundle.getString("link_message_text");
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("link_message_link", link);
        bundle.putString("link_message_text", text);
    }

    public int getMinVersion() {
        // isSupportVersion returns true for a version of 270 or more, so 269 is rejected.
        return 270;
    }

}
