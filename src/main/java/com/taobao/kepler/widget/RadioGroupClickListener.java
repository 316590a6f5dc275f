/*
 * Click listener bound to a KRadioGroup and a view; each click calls selectRadio with the bound
 * view first and the clicked view second.
 */
package com.taobao.kepler.widget;

import android.view.View;

final class RadioGroupClickListener implements View.OnClickListener {
    private final KRadioGroup group;
    private final View view;

    private RadioGroupClickListener(KRadioGroup group, View view) {
        this.group = group;
        this.view = view;
    }

    public static View.OnClickListener create(KRadioGroup group, View view) {
        return new RadioGroupClickListener(group, view);
    }

    @Override
    public void onClick(View v) {
        group.selectRadio(view, v);
    }
}
