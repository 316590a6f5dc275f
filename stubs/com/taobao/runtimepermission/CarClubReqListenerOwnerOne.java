// Stand-in for the runtime-permission SDK's request callback type (obfuscated name) handed to
// PermissionRequestCallback.onAfterPermissionRequest; nothing in the tree calls a member of it.
package com.taobao.runtimepermission;

public interface CarClubReqListenerOwnerOne {
}
