/*
 * Looks up the wrapper's three views by id in the source view and assigns them to its fields, then
 * clears those fields again on unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class VideoPlayBackList_ViewBinding implements Unbinder {
  private VideoPlayBackList target;

  @UiThread
  public VideoPlayBackList_ViewBinding(VideoPlayBackList target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, and the quoted field name appears in that error.
    target.logo = Utils.findRequiredViewAsType(source, R.id.learn_playback_block_logo, "field 'logo'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.learn_playback_list_container, "field 'container'", FrameLayout.class);
    target.showAll = Utils.findRequiredView(source, R.id.learn_show_all_playback, "field 'showAll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayBackList target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the wrapper's references to the bound views.
    target.logo = null;
    target.container = null;
    target.showAll = null;
  }
}
