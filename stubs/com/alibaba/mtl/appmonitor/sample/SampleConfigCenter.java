// Stand-in for the AppMonitor SDK's sampling-config source (com.alibaba.mtl.appmonitor.sample.SampleConfigCenter):
// the config centre's "ut_sample" group, when a local setting has one, goes to SampleRules.updateConfig.
package com.alibaba.mtl.appmonitor.sample;

import android.content.Context;

import com.taobao.orange.OrangeConfig;

class SampleConfigCenter {
    static void init(Context context) {
        String config = OrangeConfig.getInstance().getConfig("ut_sample", "config", null);
        if (config != null) {
            SampleRules.getInstance().updateConfig(config);
        }
    }
}
