// Stand-in for the config centre SDK's listener wrapper (com.taobao.orange.aidl.OrangeConfigListenerStub).
package com.taobao.orange.aidl;

import com.taobao.orange.ConfigUpdateListener;

public class OrangeConfigListenerStub {
    private final ConfigUpdateListener listener;

    public OrangeConfigListenerStub(ConfigUpdateListener listener) {
        this.listener = listener;
    }

    public void onConfigUpdate(String groupName, boolean fromCache) {
        listener.onConfigUpdate(groupName);
    }
}
