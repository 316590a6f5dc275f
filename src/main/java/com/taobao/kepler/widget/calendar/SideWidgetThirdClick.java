package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards every click to ZzCalWidget.onConfirmClick, passing the clicked view through unchanged.
 */
final class SideWidgetThirdClick implements View.OnClickListener {
    private final ZzCalWidget widget;

    private SideWidgetThirdClick(ZzCalWidget widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(ZzCalWidget widget) {
        return new SideWidgetThirdClick(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.onConfirmClick(view);
    }
}
