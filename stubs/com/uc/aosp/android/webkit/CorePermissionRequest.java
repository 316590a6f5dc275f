// Stand-in for the web core's permission request (com.uc.aosp.android.webkit.CorePermissionRequest):
// the origin asking, the resources asked for, and grant/deny answers.
package com.uc.aosp.android.webkit;

import android.net.Uri;

public abstract class CorePermissionRequest {
    public abstract Uri getOrigin();

    public abstract String[] getResources();

    public abstract void grant(String[] resources);

    public abstract void deny();
}
