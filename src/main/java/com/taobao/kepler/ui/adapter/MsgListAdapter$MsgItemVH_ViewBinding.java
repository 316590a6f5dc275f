/*
 * Binds the five row views of a MsgListAdapter.MsgItemVH from an inflated row and releases them
 * again. The constructor fills the holder's fields by view id. unbind clears those fields and
 * drops the holder, so it can run only once per binding.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class MsgListAdapter$MsgItemVH_ViewBinding<T extends MsgListAdapter.MsgItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public MsgListAdapter$MsgItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or is not of the given class, so
    // the row layout must contain all five ids.
    target.type = Utils.findRequiredViewAsType(source, R.id.msg_item_type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.msg_item_title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.msg_item_date, "field 'date'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.msg_item_status, "field 'status'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.msg_item_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
            Exist.b(Exist.a() ? 1 : 0);
T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;
    target.title = null;
    target.date = null;
    target.status = null;
    target.divider = null;

    this.target = null;
  }
}
