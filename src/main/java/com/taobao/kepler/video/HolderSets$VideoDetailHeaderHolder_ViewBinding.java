/*
 * Fills the four TextView fields of a VideoDetailHeaderHolder from a root view and clears them on
 * unbind; no listeners are attached.
 */
package com.taobao.kepler.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HolderSets$VideoDetailHeaderHolder_ViewBinding<T extends HolderSets.VideoDetailHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HolderSets$VideoDetailHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its view is missing or not a TextView. A layout lacking any
    // of the four ids therefore fails at bind time rather than on later use.
    target.title = Utils.findRequiredViewAsType(source, R.id.learn_detail_title, "field 'title'", TextView.class);
    target.lecturer = Utils.findRequiredViewAsType(source, R.id.learn_detail_lecturer, "field 'lecturer'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.learn_detail_time, "field 'time'", TextView.class);
    target.pv = Utils.findRequiredViewAsType(source, R.id.learn_detail_pv, "field 'pv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.lecturer = null;
    target.time = null;
    target.pv = null;

    this.target = null;
  }
}
