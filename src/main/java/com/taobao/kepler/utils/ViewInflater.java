/*
 * Inflates layouts with a LayoutInflater built from the given context, or from AppConfig's
 * application when the context is null.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import appinfo.AppConfig;

public class ViewInflater {

    public static View inflate(Context context, int resId, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context == null ? AppConfig.getApplication() : context);
        // Passing true attaches the new view to parent and returns parent, not the inflated view.
        return layoutInflater.inflate(resId, parent, true);
    }

    public static View inflateDetach(Context context, int resId, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context == null ? AppConfig.getApplication() : context);
        // With false, parent only supplies the layout params, and the inflated view itself is
        // returned unattached.
        return layoutInflater.inflate(resId, parent, false);
    }

    public static View inflate(Context context, int resId) {
        LayoutInflater layoutInflater = LayoutInflater.from(context == null ? AppConfig.getApplication() : context);
        return layoutInflater.inflate(resId, null, false);
    }

    public static View inflate(int resId) {
        LayoutInflater layoutInflater = LayoutInflater.from(AppConfig.getApplication());
        return layoutInflater.inflate(resId, null, false);
    }

    public static View attach(View view, ViewGroup viewGroup) {
        viewGroup.addView(view);
        // Returns the container rather than the added view, which matches what inflate returns
        // when it attaches.
        return viewGroup;
    }
}
