// Stand-in for the mini-app container's share-message contract of a render (com.alibaba.triver.kernel,
// obfuscated e): the share info a page gives for a share request.
package com.alibaba.triver.kernel;

import com.alibaba.fastjson.JSONObject;

public interface e_2 {
    JSONObject getShareInfo(String from);
}
