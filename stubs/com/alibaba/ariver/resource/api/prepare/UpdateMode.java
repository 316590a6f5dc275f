// Stand-in for the mini-app container's app-info update modes (com.alibaba.ariver.resource.api.prepare.UpdateMode).
package com.alibaba.ariver.resource.api.prepare;

public enum UpdateMode {
    ASYNC, SYNC_TRY, SYNC_FORCE
}
