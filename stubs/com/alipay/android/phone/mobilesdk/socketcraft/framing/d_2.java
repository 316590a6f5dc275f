// Stand-in for the socket library of the maker's mobile SDK (socketcraft.framing.d_2): a frame that can be built from another
// frame (same fin flag, opcode and payload) and given a new opcode.
package com.alipay.android.phone.mobilesdk.socketcraft.framing;

import java.nio.ByteBuffer;

public class d_2 implements Framedata {
    private final boolean fin;
    private Opcode opcode;
    private final ByteBuffer payload;

    public d_2(Framedata framedata) {
        fin = framedata.isFin();
        opcode = framedata.getOpcode();
        payload = framedata.getPayloadData();
    }

    public void setOptcode(Opcode opcode) {
        this.opcode = opcode;
    }

    @Override
    public boolean isFin() {
        return fin;
    }

    @Override
    public Opcode getOpcode() {
        return opcode;
    }

    @Override
    public ByteBuffer getPayloadData() {
        return payload;
    }
}
