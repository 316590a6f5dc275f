/*
 * Base for message payloads: a numeric type code saved under "message_type", a validity check, and
 * a minimum protocol version. isSupportVersion compares a given version against it.
 */
package app.share2;

import android.os.Bundle;

public abstract class MessageObject {

    public int type;

    public abstract boolean isValid();

    public abstract int getMinVersion();

    public int getType() {
        return type;
    }

    public boolean isSupportVersion(int version) {
        // For example, with a minimum of 270: 300 passes and 269 fails.
        return version >= getMinVersion();
    }

    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("bundle null");
        } else {
            // Overwrites the type code the subclass constructor set with the value in the Bundle,
            // which is 0 when the key is absent.
            type = bundle.getInt("message_type");
            return;
        }
    }
    public void toBundle(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("bundle null");
        } else {
            bundle.putInt("message_type", type);
            return;
        }
    }
}
