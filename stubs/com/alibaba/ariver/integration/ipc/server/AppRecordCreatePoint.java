// Stand-in for the mini-app container's hook run when an app record is made (com.alibaba.ariver.integration.ipc.server.AppRecordCreatePoint).
package com.alibaba.ariver.integration.ipc.server;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppRecordCreatePoint extends Extension {
    void onAppRecordCreate(RVAppRecord appRecord);

    void onInitialized();

    void onFinalized();
}
