// Stand-in for the render engine SDK's scene recognition (com.taobao.android.librace): a plain
// stand-in that recognizes nothing, so its listener is never called.
package com.taobao.android.librace;

public class AlgRecognizeScene {

    public interface CallBackListener {
        void onCallBack(String text);
    }

    public AlgRecognizeScene(long engineHandle, CallBackListener listener) {
    }

    public void setParams(int frequency, float threshold, int frames) {
    }

    public void release() {
    }
}
