// Stand-in for the mini-app container's page snapshot proxy (com.alibaba.ariver.resource.api.snapshot.ISnapshotProxy).
package com.alibaba.ariver.resource.api.snapshot;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.Proxiable;

public interface ISnapshotProxy extends Proxiable {
    boolean isSnapshotFileExist(App app);
}
