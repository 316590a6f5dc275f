// Stand-in for the mini-app kit's helpers (com.alibaba.triver.kit.utils.KitUtils): the word the
// follow button of the title bar uses.
package com.alibaba.triver.kit.utils;

public class KitUtils {
    public static String getPriSubscribeString() {
        return "关注";
    }
}
