// Stand-in for the mini-app kit's perf-tool socket commands (com.alibaba.garbero.kit.api.proxy.IPerfToolSocketEventProxy).
package com.alibaba.garbero.kit.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface IPerfToolSocketEventProxy extends Proxiable {
    void onCommitAppLaunchStat();

    void onClearUcHttpCache();
}
