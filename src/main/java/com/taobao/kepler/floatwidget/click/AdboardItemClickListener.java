/*
 * Forwards a click to the owning FloatWidgetController's onItemClick with the Item bound at
 * creation, ignoring which View was clicked.
 */
package com.taobao.kepler.floatwidget.click;

import android.view.View;

final class AdboardItemClickListener implements View.OnClickListener {
    private final FloatWidgetController owner;
    private final FloatWidgetController.Item item;

    private AdboardItemClickListener(FloatWidgetController owner, FloatWidgetController.Item item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Static factory; the private constructor leaves this as the sole entry point.
     */
    public static View.OnClickListener create(FloatWidgetController owner, FloatWidgetController.Item item) {
        return new AdboardItemClickListener(owner, item);
    }

    @Override
    public void onClick(View view)  {
        this.owner.onItemClick(this.item);
    }
}
