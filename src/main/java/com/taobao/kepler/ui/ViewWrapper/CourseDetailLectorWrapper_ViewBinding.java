/*
 * Connects a CourseDetailLectorWrapper to the views inside its item layout. The constructor looks
 * up four required views by id and stores them in the target's fields. unbind clears those fields
 * and the target, so bindings can be released once; a second call throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class CourseDetailLectorWrapper_ViewBinding<T extends CourseDetailLectorWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public CourseDetailLectorWrapper_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given type. The quoted name appears in that error message.
    target.photo = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_name, "field 'name'", TextView.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_activity, "field 'active'", TextView.class);
    target.concern = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_concern, "field 'concern'", CheckBox.class);
  }

  @Override
  @CallSuper public void unbind() {
    Exist.record(Exist.check() ? 1 : 0);
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photo = null;
    target.name = null;
    target.active = null;
    target.concern = null;

    this.target = null;
  }
}
