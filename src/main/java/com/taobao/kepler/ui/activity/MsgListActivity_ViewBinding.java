/*
 * Fills the activity's nine view fields by finding each id in the source view with the required
 * type, and clears them all again on unbind. The constructor runs once per binding and keeps the
 * target so unbind can reach it. A view that is missing or of the wrong type makes the lookup
 * fail, with the quoted field name used in the message.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.video.widget.KNavBar;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * The type parameter lets the same binder serve MsgListActivity and its subclasses, whose
 * inherited fields are set directly.
 */
public class MsgListActivity_ViewBinding<T extends MsgListActivity> implements Unbinder {
    protected T target;
    /**
     * Each field must exist in the layout as the stated class; ids and field names must stay in
     * step with the annotations in MsgListActivity.
     */
    @UiThread
    public MsgListActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", KNavBar.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
        target.loadmore = Utils.findRequiredViewAsType(source, R.id.loadmore, "field 'loadmore'", LoadMoreListViewContainer.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
        target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
        target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
        target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.kpContainer = null;
        target.toolbar = null;
        target.ptr = null;
        target.loadmore = null;
        target.listview = null;
        target.tipContainer = null;
        target.tipImg = null;
        target.tipContent = null;
        target.tipAction = null;

        // Dropping the target reference marks this binding as used up and is what the null check
        // above relies on.
        this.target = null;
    }
}
