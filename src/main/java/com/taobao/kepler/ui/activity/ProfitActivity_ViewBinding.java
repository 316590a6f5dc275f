/*
 * ButterKnife view binding for ProfitActivity: the constructor finds seven views under the source
 * view by id and assigns them to the activity's bound fields, and unbind nulls those fields once.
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
import com.taobao.kepler.ui.view.refresh.PtrUniversalLayout;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class ProfitActivity_ViewBinding<T extends ProfitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProfitActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing from
    // the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrUniversalLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.ptr_list, "field 'listview'", ListView.class);
    target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ptr = null;
    target.listview = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;

    // Clearing target makes unbind usable only once and drops the reference to the activity.
    this.target = null;
  }
}
