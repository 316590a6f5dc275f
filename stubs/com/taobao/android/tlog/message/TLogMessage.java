// Stand-in for the remote log SDK's message sender (com.taobao.android.tlog.message.TLogMessage): no channel, nothing sent.
package com.taobao.android.tlog.message;

public class TLogMessage {
}
