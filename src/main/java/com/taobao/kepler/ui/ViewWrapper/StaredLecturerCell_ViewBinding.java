/*
 * Connects StaredLecturerCell's six view fields to views in an inflated layout and later releases
 * them. Each lookup in the constructor throws if its id is absent under source, and the typed
 * lookups also check the view's class. unbind sets those fields and the stored target to null, so
 * a second call throws instead of clearing again.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class StaredLecturerCell_ViewBinding<T extends com.taobao.kepler.ui.ViewWrapper.StaredLecturerCell> implements Unbinder {
  protected T target;

  @UiThread
  public StaredLecturerCell_ViewBinding(T target, View source) {
    this.target = target;

      target.photo = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_photo, "field 'photo'", ImageView.class);
      target.name = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_name, "field 'name'", TextView.class);
      target.desc = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_desc, "field 'desc'", TextView.class);
      target.coursesFrame = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_new_frame, "field 'coursesFrame'", LinearLayout.class);
      target.active = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_activity, "field 'active'", TextView.class);
      // divider uses the untyped lookup, so any View with that id is accepted.
      target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects any repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.name = null;
    target.desc = null;
    target.coursesFrame = null;
    target.active = null;
    target.divider = null;

    this.target = null;
  }
}
