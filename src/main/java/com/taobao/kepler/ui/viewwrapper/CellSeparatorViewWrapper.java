/*
 * The static newInstance inflates the cell_seperator layout and returns a plain View, not a
 * wrapper. The parent only supplies layout params and is not attached to. The wrapper's own
 * constructor passes a null view.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.common.AppResources;

public class CellSeparatorViewWrapper extends BaseViewWrapper {

    public static View newInstance(LayoutInflater inflater, ViewGroup viewGroup) {
        return inflater.inflate(AppResources.LayoutRes2.cell_seperator, viewGroup, false);
    }

    protected CellSeparatorViewWrapper() {
        super(null);
    }
}
