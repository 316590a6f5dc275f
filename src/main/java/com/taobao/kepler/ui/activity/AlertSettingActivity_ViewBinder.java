/*
 * Lets a generic ViewBinder caller bind an AlertSettingActivity. The untyped bind casts the target
 * and delegates to the typed overload, which returns an AlertSettingActivityBinding as the
 * Unbinder.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class AlertSettingActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        Exist.b(Exist.a() ? 1 : 0);

        // A target of any other class fails here with ClassCastException.
        return this.bind(finder, (AlertSettingActivity)target, source);
    }

    public Unbinder bind(Finder finder, AlertSettingActivity target, Object source) {
        Exist.b(Exist.a() ? 1 : 0);
        return new AlertSettingActivityBinding<>(target, finder, source);
    }
}
