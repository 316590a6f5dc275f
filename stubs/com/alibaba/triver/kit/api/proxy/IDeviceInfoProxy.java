// Stand-in for the mini-app kit's device-info proxy interface (com.alibaba.triver.kit.api.proxy):
// the device's performance level (0 high, 1 medium, 2 low).
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface IDeviceInfoProxy extends Proxiable {
    int getDeviceLevel();
}
