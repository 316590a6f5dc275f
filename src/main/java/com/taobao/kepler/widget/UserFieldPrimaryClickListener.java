package com.taobao.kepler.widget;

import android.view.View;

final class UserFieldPrimaryClickListener implements View.OnClickListener {
    private final UserFieldWrapper wrapper;

    private UserFieldPrimaryClickListener(UserFieldWrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Stateless per wrapper: any click, from whichever view, calls close on this wrapper.
     */
    public static View.OnClickListener create(UserFieldWrapper wrapper) {
        return new UserFieldPrimaryClickListener(wrapper);
    }

    @Override
    public void onClick(View v) {
        wrapper.close();
    }
}
