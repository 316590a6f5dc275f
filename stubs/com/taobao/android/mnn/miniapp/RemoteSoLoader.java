// Stand-in for the MNN native-library loader (com.taobao.android.mnn.miniapp.RemoteSoLoader): the library is
// not shipped, so it is never available and a load reports nothing.
package com.taobao.android.mnn.miniapp;

public class RemoteSoLoader {
    public static volatile boolean sMiniMNNAvailable = false;

    public interface MiniMNNLoadCallback {
        void onSuccess();
    }

    public static void LoadSo(MiniMNNLoadCallback callback) {
    }
}
