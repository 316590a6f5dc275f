// Stand-in for the update centre's patch description (com.taobao.updatecenter.query.PatchInfo): hot patching is not
// part of this build, so no patch is ever described.
package com.taobao.updatecenter.query;

public class PatchInfo {
}
