// Stand-in for the Weex 2 splash view contract (com.taobao.android.weex_framework.ui.ISplashView):
// a view shown until the first frame, then told to fade out.
package com.taobao.android.weex_framework.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface ISplashView {
    View createSplashView(Context context, Bundle savedInstanceState);

    void transitionToFlutter(Runnable onTransitionComplete);
}
