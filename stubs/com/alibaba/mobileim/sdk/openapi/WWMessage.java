// Stand-in for the IM share SDK's message base (com.alibaba.mobileim.sdk.openapi.WWMessage).
// Bundle key as the app's own copy of this protocol (app.share2.MessageObject) writes it.
package com.alibaba.mobileim.sdk.openapi;

import android.os.Bundle;

public abstract class WWMessage {
    protected int mType;

    protected abstract boolean checkArgs();

    protected abstract int getSupportVersion();

    public void fromBundle(Bundle bundle) {
        mType = bundle.getInt("message_type");
    }

    public void toBundle(Bundle bundle) {
        bundle.putInt("message_type", mType);
    }
}
