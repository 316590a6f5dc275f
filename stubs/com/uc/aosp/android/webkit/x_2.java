// Stand-in for the web core's own web message type (com.uc.aosp.android.webkit.x_2): a() is the
// message text, b() the core ports sent with it.
package com.uc.aosp.android.webkit;

import com.uc.webkit.impl.MessagePortImpl;

public abstract class x_2 {
    public abstract String a();

    public abstract MessagePortImpl[] b();
}
