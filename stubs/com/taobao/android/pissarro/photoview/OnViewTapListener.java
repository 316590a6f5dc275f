// Stand-in for the image SDK's photo view callback (pissarro photoview OnViewTapListener): a tap on the picture.
package com.taobao.android.pissarro.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
