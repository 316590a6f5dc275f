/*
 * Looks up the five views of one learn-message row inside a given root view by resource id and
 * stores them in the matching public fields of an ItemVH, then clears those fields again on
 * unbind, after which the binding can no longer be used.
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

public class LearnAdapter$ItemVH_ViewBinding<T extends LearnAdapter.ItemVH> implements Unbinder {
  protected T target;

  @UiThread
  public LearnAdapter$ItemVH_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // named class; the quoted field name goes into that error message.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.learn_msg_createTime, "field 'tvCreateTime'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.learn_msg_content_view, "field 'contentView'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.learn_msg_img, "field 'img'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.learn_msg_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.learn_msg_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCreateTime = null;
    target.contentView = null;
    target.img = null;
    target.tvTitle = null;
    target.tvContent = null;

    this.target = null;
  }
}
