// Stand-in for the mini-app container's device-ability proxy (com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy);
// the host registers the real one.
package com.alibaba.ariver.commonability.device.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface RVCommonAbilityProxy extends Proxiable {
    String getDevicePerformance();

    String getAppAlias();

    String getLocalLanguage();

    float getFontSizeSetting();
}
