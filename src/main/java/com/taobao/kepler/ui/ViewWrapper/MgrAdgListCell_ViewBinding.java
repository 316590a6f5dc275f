/*
 * Binds MgrAdgListCell's two extra views after the base binding has bound the inherited ones, and
 * clears them after the base unbinding on unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.viewwrapper.BaseListCell_ViewBinding;

public class MgrAdgListCell_ViewBinding<T extends MgrAdgListCell> extends BaseListCell_ViewBinding {
    @UiThread
    public MgrAdgListCell_ViewBinding(T target, View source) {
        super(target, source);

        target.kwCount = Utils.findRequiredViewAsType(source, R.id.cell_mgr_adg_kw_count, "field 'kwCount'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.cell_mgr_adg_img, "field 'img'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for the two assignments below, whatever
        // super.unbind() does to the inherited field.
        @SuppressWarnings("unchecked") T target = (T) this.target;

        super.unbind();

        target.kwCount = null;
        target.img = null;
    }
}
