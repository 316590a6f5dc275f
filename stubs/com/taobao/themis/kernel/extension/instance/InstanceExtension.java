// Stand-in for the TMS (themis) container's instance extension contract: an extension is told when it is
// registered on a running instance and when it is removed.
package com.taobao.themis.kernel.extension.instance;

import tms.TMSInstance;

public interface InstanceExtension {
    void onRegister(TMSInstance instance);

    void onUnRegister();
}
