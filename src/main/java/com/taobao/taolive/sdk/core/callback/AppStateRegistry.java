package com.taobao.taolive.sdk.core.callback;

/**
 * Receive application state notifications and register listeners of these notifications
 * 注册监听程序前后台切换
 */
public interface AppStateRegistry {
    void setAppBackgroundListener(AppBackgroundListener appBackgroundListener);

    /**
     * Callbacks fired when the application moves between background and foreground.
     */
    interface AppBackgroundListener {
        void onAppInBackgroud();

        void onAppInForeground();
    }
}
