// Stand-in for the web core's own web message type (com.uc.aosp.android.webkit.x_2): a() is the
// message text, b() the core ports sent with it.
package com.uc.aosp.android.webkit;

import com.uc.webkit.impl.MessagePortImpl;

public class x_2 {
    private final String data;
    private final MessagePortImpl[] ports;

    public x_2(String data, MessagePortImpl[] ports) {
        this.data = data;
        this.ports = ports;
    }

    public String a() {
        return data;
    }

    public MessagePortImpl[] b() {
        return ports;
    }
}
