// Stand-in for the image SDK's filter table (pissarro util GPUImageFilterTools): the filter types the editor offers
// and the GPUImage filter for each.
package com.taobao.android.pissarro.util;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

public class GPUImageFilterTools {

    public enum FilterType { NORMAL, GRAYSCALE, SEPIA }

    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            default:
                return new GPUImageFilter();
        }
    }
}
