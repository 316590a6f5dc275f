// Stand-in for the mini-app kit's debug launch info (com.alibaba.triver.resource.debug.DebugInfo): where the debug package is downloaded from.
package com.alibaba.triver.resource.debug;

import java.io.Serializable;

public class DebugInfo implements Serializable {
    private final String downloadUrl;

    public DebugInfo(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
