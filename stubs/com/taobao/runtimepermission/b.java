// Stand-in for the runtime-permission SDK's task result (obfuscated name b): the permissions asked for and the
// grant state (PackageManager.PERMISSION_*) of each, index for index.
package com.taobao.runtimepermission;

public class b {
    public String[] permissions;
    public int[] grantResults;
}
