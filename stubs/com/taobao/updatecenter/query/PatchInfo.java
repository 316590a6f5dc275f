// Stand-in for the update centre's patch description (com.taobao.updatecenter.query.PatchInfo): whether there is
// a patch and its version, read from the query answer's "hotpatch" object. Hot patching is not part of this
// build (see HotPatchManager), so a described patch is never applied.
package com.taobao.updatecenter.query;

import com.alibaba.fastjson.JSONObject;

public class PatchInfo {
    public boolean hasUpdate;
    public int version;
    public String url;
    public String md5;

    public PatchInfo() {
    }

    public PatchInfo(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public static PatchInfo create(JSONObject hotpatch) {
        PatchInfo info = new PatchInfo(true);
        info.version = hotpatch.getIntValue("version");
        info.url = hotpatch.getString("url");
        info.md5 = hotpatch.getString("md5");
        return info;
    }
}
