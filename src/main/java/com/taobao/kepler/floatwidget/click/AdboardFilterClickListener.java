/*
 * Forwards a click on any view to the owning FloatWidgetController's onFilterClick, passing the
 * Item captured at creation; the clicked View is ignored.
 */
package com.taobao.kepler.floatwidget.click;

import android.view.View;

final class AdboardFilterClickListener implements View.OnClickListener {
    private final FloatWidgetController owner;
    private final FloatWidgetController.Item filter;

    private AdboardFilterClickListener(FloatWidgetController owner, FloatWidgetController.Item filter) {
        this.owner = owner;
        this.filter = filter;
    }

    /**
     * This is the only way to build one, since the constructor is private.
     */
    public static View.OnClickListener create(FloatWidgetController owner, FloatWidgetController.Item filter) {
        return new AdboardFilterClickListener(owner, filter);
    }

    @Override
    public void onClick(View view)  {
        this.owner.onFilterClick(this.filter);
    }
}
