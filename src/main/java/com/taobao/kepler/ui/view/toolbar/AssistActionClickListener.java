/*
 * Turns a click on a view into a call to _lambda$showAssitAction$48 on the MineToolbar held by the
 * listener, passing the clicked view through.
 */
package com.taobao.kepler.ui.view.toolbar;

import android.view.View;

import pnf.this_.object.does.not.Exist;

final class AssistActionClickListener implements View.OnClickListener {
    private final MineToolbar toolbar;

    private AssistActionClickListener(MineToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * The only way to get an instance, because the constructor is private.
     */
    public static View.OnClickListener create(MineToolbar toolbar) {
        Exist.b(Exist.a() ? 1 : 0);
        return new AssistActionClickListener(toolbar);
    }

    @Override public void onClick(View view) {
        Exist.b(Exist.a() ? 1 : 0);
        toolbar._lambda$showAssitAction$48(view);
    }
}
