package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

/**
 * Forwards a click to the text wrapper's onConcernClick, passing both the lector wrapper fixed at
 * creation and the clicked view, so each listener instance stays tied to one lector wrapper for
 * its whole life.
 */
final class TextDetailLectorClickListener implements View.OnClickListener {

    private final TextDetailWrapper wrapper;
    private final CourseDetailLectorWrapper lectorWrapper;

    private TextDetailLectorClickListener(TextDetailWrapper wrapper, CourseDetailLectorWrapper lectorWrapper) {
        this.wrapper = wrapper;
        this.lectorWrapper = lectorWrapper;
    }

    public static View.OnClickListener create(TextDetailWrapper header, CourseDetailLectorWrapper lectorWrapper) {
        return new TextDetailLectorClickListener(header,lectorWrapper);
    }

    @Override
    public void onClick(View view) {
        wrapper.onConcernClick(lectorWrapper,view);
    }
}
