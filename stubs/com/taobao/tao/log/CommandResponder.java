// Stand-in for the remote log SDK's command answer hook (com.taobao.tao.log.CommandResponder): no command channel.
package com.taobao.tao.log;

public interface CommandResponder {
}
