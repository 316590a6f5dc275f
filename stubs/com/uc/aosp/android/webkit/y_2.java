// Stand-in for the web core's own message-port callback (com.uc.aosp.android.webkit.y_2): a() hears
// each message that reaches a core port.
package com.uc.aosp.android.webkit;

import com.uc.webkit.impl.MessagePortImpl;

public abstract class y_2 {
    public void a(MessagePortImpl port, x_2 message) {
    }
}
