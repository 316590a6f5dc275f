package com.taobao.kepler2.framework.net;

/**
 * The request manager NetRequestManagerImpl implements, under the name most callers reach it by.
 */
public abstract class NetworkManager extends NetRequestManager {

    public static NetworkManager getInstance() {
        return NetRequestManagerImpl.getInstance();
    }
}
