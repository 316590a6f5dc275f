package com.taobao.kepler.ui.view.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class PopupActionModule$PopupItemVH_ViewBinding implements Unbinder {

    @UiThread
    public PopupActionModule$PopupItemVH_ViewBinding(PopupActionModule$PopupItemVH target, View source) {
        // Throws IllegalStateException if cell_popup_action_img is absent or is not an ImageView.
        ImageView img = Utils.findRequiredViewAsType(source, R.id.cell_popup_action_img, "field 'img'", ImageView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // This always throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
