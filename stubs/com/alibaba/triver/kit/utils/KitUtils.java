// Stand-in for the mini-app kit's helpers (com.alibaba.triver.kit.utils.KitUtils): the word the
// follow button of the title bar uses, and the follow (add relationship) switch, read from the local config.
package com.alibaba.triver.kit.utils;

public class KitUtils {
    public static String getPriSubscribeString() {
        return "关注";
    }

    public static boolean addEnable() {
        return "true".equals(com.alibaba.ariver.kernel.common.RVProxy.get(com.alibaba.ariver.kernel.common.service.RVConfigService.class)
                .getConfig("addRelationshipEnable", "true"));
    }
}
