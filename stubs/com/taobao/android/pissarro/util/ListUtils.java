// Stand-in for the image SDK's list helper (pissarro util ListUtils).
package com.taobao.android.pissarro.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
