package com.taobao.kepler.widget.calendar;

import android.view.View;

/**
 * Forwards every click to ZzCalWidget.onCloseClick, passing the clicked view through unchanged.
 */
final class SideWidgetSecondClick implements View.OnClickListener {
    private final ZzCalWidget widget;

    private SideWidgetSecondClick(ZzCalWidget widget) {
        this.widget = widget;
    }

    public static View.OnClickListener create(ZzCalWidget widget) {
        return new SideWidgetSecondClick(widget);
    }

    @Override
    public void onClick(View view) {
        this.widget.onCloseClick(view);
    }
}
