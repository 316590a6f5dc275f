/*
 * Static holder for the current PermissionResponse and a moved flag. Both fields are volatile so
 * other threads see writes, and clearUserBean sets the response back to null.
 */
package com.taobao.kepler2;

import com.taobao.kepler2.framework.net.response.PermissionResponse;

public class GlobalsV2 {

    private static volatile boolean isMovedOneBp = false;
    public static volatile PermissionResponse userBean;

    public static void clearUserBean() {
        userBean = null;
    }

    public static boolean isIsMovedOneBp() {
        return isMovedOneBp;
    }

    public static void setIsMovedOneBp(boolean isMovedOneBp) {
        GlobalsV2.isMovedOneBp = isMovedOneBp;
    }
}
