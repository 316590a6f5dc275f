/*
 * Declares one hook that receives the outcome of a permission request, with the permissions split
 * into a granted list and a denied list.
 */
package com.taobao.runtimepermission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 权限请求后回调
 */
public interface PermissionRequestCallback {
    /**
     * The context and callBack may be null. Both lists are marked non-null, so implementations can
     * iterate them without null checks.
     */
    void onAfterPermissionRequest(@Nullable Context context,
                                  @NonNull List<String> granted,
                                  @NonNull List<String> denies,
                                  @Nullable CarClubReqListenerOwnerOne callBack);
}
