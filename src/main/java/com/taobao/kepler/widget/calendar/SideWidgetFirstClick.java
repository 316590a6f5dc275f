package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards every click to ZzCalWidget.onClearClick, passing the clicked view through unchanged.
 */
final class SideWidgetFirstClick implements View.OnClickListener {
    private final ZzCalWidget widget;

    private SideWidgetFirstClick(ZzCalWidget widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(ZzCalWidget widget) {
        return new SideWidgetFirstClick(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.onClearClick(view);
    }
}
