// Stand-in for the mini-app engine's IPC reply callback (com.alibaba.ariver.commonability.core.ipc.RemoteCallback).
package com.alibaba.ariver.commonability.core.ipc;

import android.os.Bundle;

public interface RemoteCallback {
    void callback(Bundle result);
}
