package com.taobao.kepler.ui.view.popup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class PopupActionModule$PopupMenuVH_ViewBinding implements Unbinder {

    @UiThread
    public PopupActionModule$PopupMenuVH_ViewBinding(PopupActionModule$PopupMenuVH target, View source) {
        // Throws IllegalStateException if popup_menu_bg is absent from source.
        Utils.findRequiredView(source, R.id.popup_menu_bg, "field 'bg'");
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
