// Stand-in for the render engine SDK's built-in resource download (com.taobao.android.librace.resource):
// there is nothing to download, so the listener is never called.
package com.taobao.android.librace.resource;

import android.content.Context;

public class RaceResourceManager {

    public interface RaceDownLoaderListener {
    }

    public static void downLoadBuildInResource(Context context, RaceDownLoaderListener listener) {
    }
}
