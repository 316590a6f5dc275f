// Stand-in for the socket library of the maker's mobile SDK (socketcraft.framing.Framedata): one WebSocket frame.
package com.alipay.android.phone.mobilesdk.socketcraft.framing;

import java.nio.ByteBuffer;

public interface Framedata {
    enum Opcode { CONTINUOUS, TEXT, BINARY, PING, PONG, CLOSING }

    boolean isFin();

    Opcode getOpcode();

    ByteBuffer getPayloadData();
}
