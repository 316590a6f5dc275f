/*
 * Binds the four child views of one field row from its row view, and clears them again on unbind.
 * The constructor looks each view up by id in source and casts name and checkBox to their widget
 * types. unbind nulls those fields on the holder and may run only once per binding.
 */
package com.taobao.kepler.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

/**
 * Unbinder 存根，用于 UserFieldWrapper.FieldCellViewHolder
 */
public class UserFieldWrapper$FieldCellViewHolder_ViewBinding implements Unbinder {
    private UserFieldWrapper.FieldCellViewHolder target;

    @UiThread
    public UserFieldWrapper$FieldCellViewHolder_ViewBinding(UserFieldWrapper.FieldCellViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type. The row layout must therefore hold all four ids.
        target.name = Utils.findRequiredViewAsType(source, AppResources.IdRes.name, "field 'name'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, AppResources.IdRes.check, "field 'checkBox'", CheckBox.class);
        target.dragArea = Utils.findRequiredView(source, AppResources.IdRes.drag_area, "field 'dragArea'");
        target.noDragArea = Utils.findRequiredView(source, AppResources.IdRes.no_drag_area, "field 'noDragArea'");
      }

    @Override
    @CallSuper
    public void unbind() {
        UserFieldWrapper.FieldCellViewHolder target = this.target;
        // target is cleared by the first unbind, so a second call on the same binding throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.checkBox = null;
        target.dragArea = null;
        target.noDragArea = null;
    }
}
