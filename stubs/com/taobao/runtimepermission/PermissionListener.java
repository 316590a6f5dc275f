// Stand-in for the runtime-permission SDK's biz permission listener: told the outcome of a permission task.
package com.taobao.runtimepermission;

public interface PermissionListener {
    void onPermissionResult(b result);
}
