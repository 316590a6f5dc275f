// Stand-in for the security guard SDK's initializer (com.taobao.wireless.security.sdk.initialize.IInitializeComponent).
package com.taobao.wireless.security.sdk.initialize;

import android.content.Context;

public interface IInitializeComponent {
    interface IInitFinishListener {
        void onSuccess();

        void onError();
    }

    void registerInitFinishListener(IInitFinishListener listener);

    void unregisterInitFinishListener(IInitFinishListener listener);

    void initializeAsync(Context context);

    int initialize(Context context);
}
