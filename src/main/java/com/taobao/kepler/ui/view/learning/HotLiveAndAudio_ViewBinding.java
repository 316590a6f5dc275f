/*
 * Wires HotLiveAndAudio's four view fields by id and clears them again, following the standard
 * ButterKnife binding pattern. Each id must resolve to a view of the expected type; if one does
 * not, findRequiredViewAsType throws, and the field-name string is used in that error.
 */
package com.taobao.kepler.ui.view.learning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HotLiveAndAudio_ViewBinding implements Unbinder {
  private HotLiveAndAudio target;

  @UiThread
  public HotLiveAndAudio_ViewBinding(HotLiveAndAudio target) {
    // Uses the row itself as the source, since its layout was inflated into it.
    this(target, target);
  }

  @UiThread
  public HotLiveAndAudio_ViewBinding(HotLiveAndAudio target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'desc'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'pic'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.item_logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotLiveAndAudio target = this.target;
    // A second unbind throws because target was already cleared, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.pic = null;
    target.logo = null;
  }
}
