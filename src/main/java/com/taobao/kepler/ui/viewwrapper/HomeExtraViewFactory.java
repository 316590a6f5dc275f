package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.utils.DensityUtils;

/**
 * Gap between two home modules: a 10dp strip in the page's background colour.
 */
public class HomeExtraViewFactory {

    public static View newInstance(LayoutInflater inflater, ViewGroup parent) {
        View gap = new View(inflater.getContext());
        gap.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(10, inflater.getContext())));
        gap.setBackgroundColor(0xFFF5F5F5);
        return gap;
    }
}
