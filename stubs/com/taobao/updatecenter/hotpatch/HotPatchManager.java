// Stand-in for the update centre's hot-patch manager (com.taobao.updatecenter.hotpatch.HotPatchManager): hot
// patching is not part of this build, so a described patch is only logged, never downloaded or applied.
package com.taobao.updatecenter.hotpatch;

import android.util.Log;

import com.taobao.updatecenter.query.PatchInfo;

public class HotPatchManager {
    private static final HotPatchManager INSTANCE = new HotPatchManager();

    public static HotPatchManager getInstance() {
        return INSTANCE;
    }

    public void dealPatchInfo(PatchInfo info, String from) {
        Log.i("HotPatchManager", "patch " + info.version + " from " + from + " not applied (no hot patching)");
    }
}
