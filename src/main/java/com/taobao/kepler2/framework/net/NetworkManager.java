package com.taobao.kepler2.framework.net;

/**
 * The name callers reach the request manager by; the work is NetRequestManagerImpl's.
 */
public final class NetworkManager {
    private NetworkManager() {
    }

    public static NetRequestManager getInstance() {
        return NetRequestManager.getInstance();
    }
}
