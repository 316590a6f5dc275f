/*
 * Binds and unbinds the four views that ZzMsgDetailActivity declares with @BindView, looking each
 * up by id under a root view and casting it to the field's type.
 */
package com.taobao.kepler.zuanzhan.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import com.taobao.kepler.zuanzhan.ZzResources;

public class ZzMsgDetailActivity_ViewBinding implements Unbinder {
  private ZzMsgDetailActivity target;

  @UiThread
  public ZzMsgDetailActivity_ViewBinding(ZzMsgDetailActivity target) {
    // Without an explicit root, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZzMsgDetailActivity_ViewBinding(ZzMsgDetailActivity target, View source) {
    this.target = target;

    // A view missing from the layout or of another type makes the lookup throw, with the quoted
    // field name in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.msg_detail_wv_progress, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, ZzResources.IdResources.toolbar, "field 'toolbar'", H5Toolbar.class);
    target.tipContainer = Utils.findRequiredViewAsType(source, ZzResources.IdResources.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipAction = Utils.findRequiredViewAsType(source, ZzResources.IdResources.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZzMsgDetailActivity target = this.target;
    // A second unbind call fails here; the target reference is cleared before its fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.toolbar = null;
    target.tipContainer = null;
    target.tipAction = null;
  }
}
