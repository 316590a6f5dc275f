// Stand-in for the mini-app kit's security proxy interface (com.alibaba.triver.kit.api.proxy.ISecurityProxy);
// the security SDK is not shipped, so unregistered it answers null.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.common.Proxiable;

public interface ISecurityProxy extends Proxiable {
    String encryptString(String text);
}
