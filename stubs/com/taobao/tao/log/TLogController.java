// Stand-in for the remote log SDK's controller (com.taobao.tao.log.TLogController): log lines are written as they are.
package com.taobao.tao.log;

public class TLogController {
    public byte[] ecrypted(byte[] data) {
        return data;
    }
}
