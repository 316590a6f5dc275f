/*
 * Lets a generic ViewBinder caller bind an AuthActivity. The untyped bind casts and delegates, and
 * the typed overload resolves the source to a View before building AuthActivity_ViewBinding.
 */
package com.taobao.kepler.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import pnf.this_.object.does.not.Exist;

public final class AuthActivity_ViewBinder implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        Exist.b(Exist.a() ? 1 : 0);

        return this.bind(finder, (AuthActivity)target, source);
    }

    public Unbinder bind(Finder finder, AuthActivity target, Object source) {
        Exist.b(Exist.a() ? 1 : 0);
        // Only the resolved view is passed on, not the Finder or the raw source.
        return new AuthActivity_ViewBinding<>(target, finder.getView(source));
    }
}
