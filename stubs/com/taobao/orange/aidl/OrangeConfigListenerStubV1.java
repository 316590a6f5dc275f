// Stand-in for the config centre SDK's listener wrapper (com.taobao.orange.aidl.OrangeConfigListenerStubV1).
package com.taobao.orange.aidl;

import com.taobao.orange.ConfigUpdateListenerWithFlag;

public class OrangeConfigListenerStubV1 extends OrangeConfigListenerStub {
    private final ConfigUpdateListenerWithFlag listener;

    public OrangeConfigListenerStubV1(ConfigUpdateListenerWithFlag listener) {
        super(null);
        this.listener = listener;
    }

    @Override
    public void onConfigUpdate(String groupName, boolean fromCache) {
        listener.onConfigUpdate(groupName, fromCache);
    }
}
