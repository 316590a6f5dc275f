// Stand-in for the mini-app kit's config proxy interface (com.alibaba.triver.kit.api.proxy.IConfigProxy);
// its implementation is the project's own ConfigProxy over the config centre.
package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

@DefaultImpl("com.alibaba.garbero.kit.alibaba.proxy.ConfigProxy")
public interface IConfigProxy extends Proxiable {
    interface a_2 {
        void onConfigUpdate(Map<String, String> configs);
    }

    Map<String, String> getConfigsByGroup(String group);

    String getConfigsByGroupAndName(String group, String name, String defaultValue);

    String getCustomConfigsByGroup(String group);

    void registerListener(String name, a_2 listener);

    void unregisterListener(String name, a_2 listener);
}
