// Stand-in for the media SDK's beautifier GL filter (alimedia.alibeautyfilter.AliBeautyFilter): keeps the
// beauty parameters it is given; the GL engine is not present, so it draws nothing.
package com.taobao.android.alimedia.alibeautyfilter;

import android.content.Context;

import com.taobao.android.alimedia.filter.ImageFilter;

public class AliBeautyFilter extends ImageFilter {
    public final Context context;
    public float[] beautyData;

    public AliBeautyFilter(Context context) {
        this.context = context;
    }

    public void updateBeautyData(float[] params) {
        this.beautyData = params;
    }
}
