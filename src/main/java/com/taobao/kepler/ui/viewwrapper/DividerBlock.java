/*
 * Supplies a separator cell view inflated from a layout resource.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.common.R;

public class DividerBlock extends ViewWrapper{
    protected DividerBlock(View view) {
        super(view);
    }

    public static View newInstance(LayoutInflater inflater, ViewGroup parent) {
        // With attach false the view comes back unattached; parent only supplies layout params,
        // and the caller adds the view itself.
        return inflater.inflate(R.layout.cell_seperator, parent, false);
    }
}
