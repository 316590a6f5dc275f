// Stand-in for the mini-app container's remote-setting reader (com.alibaba.ariver.kernel.common.utils.RVOrangeConfigUtils):
// reads the setting from RVConfigService, whose default is used when no config centre answers.
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

public class RVOrangeConfigUtils {
    public static boolean getSettingNeedAuth() {
        return RVProxy.get(RVConfigService.class).getConfigBoolean("ta_setting_need_auth", true);
    }

    /** Whether ISV requests take the newer open-api header rule; off unless the setting turns it on. */
    public static boolean enableIsAddISVHeaderNew() {
        return RVProxy.get(RVConfigService.class).getConfigBoolean("ta_enable_isv_header_new", false);
    }
}
