/*
 * Finds the image and title views of a popup action cell by id under a source view, stores them in
 * a PopupActionModule.PopupItemVH holder, and nulls them on unbind.
 */
package com.taobao.kepler.ui.view.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class PopupActionModule$PopupItemVH_ViewBinding implements Unbinder {
    private PopupActionModule.PopupItemVH target;

    @UiThread
    public PopupActionModule$PopupItemVH_ViewBinding(PopupActionModule.PopupItemVH target, View source) {
        this.target = target;
        // Both lookups throw when an id is absent or its view has the wrong type.
        target.img = Utils.findRequiredViewAsType(source, R.id.cell_popup_action_img, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.cell_popup_action_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PopupActionModule.PopupItemVH target = this.target;
        // Unbinding twice throws, and the holder's fields are null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.img = null;
        target.title = null;
    }
}
