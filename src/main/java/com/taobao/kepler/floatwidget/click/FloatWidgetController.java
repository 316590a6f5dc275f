package com.taobao.kepler.floatwidget.click;

/**
 * What the floating ad-board window's filter and item click listeners report to: the filter or
 * the item that was tapped.
 */
public interface FloatWidgetController {

    /** One filter or data entry of the floating ad board. */
    interface Item {
    }

    void onFilterClick(Item filter);

    void onItemClick(Item item);
}
