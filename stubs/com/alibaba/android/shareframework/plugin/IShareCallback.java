// Stand-in for the share framework's callback (com.alibaba.android.shareframework.plugin.IShareCallback).
package com.alibaba.android.shareframework.plugin;

public interface IShareCallback {
    void onSharePrepare();

    void onShareStart();

    void onShareFail(int errorCode);

    void onShareFinish();
}
