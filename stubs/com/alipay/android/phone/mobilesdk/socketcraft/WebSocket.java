// Stand-in for the socket library of the maker's mobile SDK (socketcraft.WebSocket): one connection; the adapter reads its local
// address and sends frames on it.
package com.alipay.android.phone.mobilesdk.socketcraft;

import com.alipay.android.phone.mobilesdk.socketcraft.framing.Framedata;

import java.net.InetSocketAddress;

public interface WebSocket {
    InetSocketAddress getLocalSocketAddress();

    void sendFrame(Framedata framedata);
}
