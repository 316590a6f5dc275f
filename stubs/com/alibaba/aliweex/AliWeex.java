// Stand-in for the Weex container's entry (com.alibaba.aliweex.AliWeex): its config adapter reads the
// config centre (OrangeConfig), so a value is the caller's default unless a local setting has one.
package com.alibaba.aliweex;

import com.taobao.orange.OrangeConfig;

public class AliWeex {
    private static final AliWeex INSTANCE = new AliWeex();
    private IConfigAdapter configAdapter = new IConfigAdapter() {
        @Override
        public String getConfig(String group, String key, String defaultValue) {
            return OrangeConfig.getInstance().getConfig(group, key, defaultValue);
        }
    };

    public static AliWeex getInstance() {
        return INSTANCE;
    }

    public IConfigAdapter getConfigAdapter() {
        return configAdapter;
    }

    public void setConfigAdapter(IConfigAdapter adapter) {
        configAdapter = adapter;
    }
}
