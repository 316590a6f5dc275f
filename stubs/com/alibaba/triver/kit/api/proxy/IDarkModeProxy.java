// Stand-in for the mini-app kit's dark-mode hook (com.alibaba.triver.kit.api.proxy.IDarkModeProxy):
// no implementation is registered, so RVProxy answers with its empty proxy (dark mode off).
package com.alibaba.triver.kit.api.proxy;

import android.app.Dialog;
import android.content.Context;

public interface IDarkModeProxy {
    boolean isDarkModeEnable(Context context);

    void enableAutoDark(Dialog dialog);

    void disableForceDark(android.view.View view);
}
