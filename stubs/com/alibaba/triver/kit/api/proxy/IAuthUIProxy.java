// Stand-in for the mini-app kit's auth dialog styling hook (com.alibaba.triver.kit.api.proxy.IAuthUIProxy):
// no implementation is registered, so RVProxy answers with its empty proxy (default look).
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IAuthUIProxy {
    /** The grant button background, or null for the layout's own. */
    Drawable getAuthGrantBgDrawable(Context context);
}
