package com.taobao.kepler.widget;

import android.view.View;

final class UserFieldSecondaryClickListener implements View.OnClickListener {
    private final UserFieldWrapper wrapper;

    private UserFieldSecondaryClickListener(UserFieldWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Stateless per wrapper: any click, from whichever view, calls confirmAndClose on this
     * wrapper.
     */
    public static View.OnClickListener create(UserFieldWrapper wrapper) {
        return new UserFieldSecondaryClickListener(wrapper);
    }

    @Override
    public void onClick(View v) {
        wrapper.confirmAndClose();
    }
}
