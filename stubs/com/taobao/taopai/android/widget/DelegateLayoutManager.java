// Stand-in for the video SDK's DelegateLayoutManager (com.taobao.taopai widget): by default measures the layout as a FrameLayout.
package com.taobao.taopai.android.widget;

public class DelegateLayoutManager {

    public void onMeasure(DelegateLayout parent, int widthMeasureSpec, int heightMeasureSpec) {
        parent.measureAsFrame(widthMeasureSpec, heightMeasureSpec);
    }
}
