/*
 * Wraps LayoutInflater so that callers may pass a null context, in which case the application
 * context is used.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.kepler.Globals;

public class InflaterUtils {
    public static View inflate(Context context, int resourceId) {
        return inflate(context, resourceId, null);
    }

    public static View inflate(int resourceId) {
        return inflate(Globals.getApplication(), resourceId, null);
    }

    /**
     * With a non-null parent, the view is added to it and the parent, not the new view, is
     * returned. A null parent returns the inflated view.
     */
    public static View inflate(Context context, int resourceId, ViewGroup parent) {
        return LayoutInflater.from(context != null ? context : Globals.getApplication()).inflate(resourceId, parent, true);
    }

    /**
     * Uses parent only for layout params and returns the new view unattached.
     */
    public static View inflateDetach(Context context, int resourceId, ViewGroup parent) {
        return LayoutInflater.from(context != null ? context : Globals.getApplication()).inflate(resourceId, parent, false);
    }

    /**
     * Returns the parent, which matches what the attaching inflate returns.
     */
    public static View attach(View child, ViewGroup parent) {
        parent.addView(child);
        return parent;
    }
}
