/*
 * The static newInstance inflates divider_line and returns a plain View rather than a wrapper. The
 * parent only supplies layout params and is not attached to. The protected constructor passes a
 * null view.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.common.AppResources;

public class DividerLineViewWrapper extends BaseViewWrapper {

    public static View newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(AppResources.LayoutRes2.divider_line, viewGroup, false);
    }

    protected DividerLineViewWrapper() {
        super(null);
    }
}
