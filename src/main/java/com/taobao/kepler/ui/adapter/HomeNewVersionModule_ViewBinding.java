/*
 * Binds the install TextView from a source view into the target's tvInstall field and clears it
 * again on unbind, so unbind may run only once after the constructor.
 */
package com.taobao.kepler.ui.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class HomeNewVersionModule_ViewBinding<T extends HomeNewVersionModule> implements Unbinder {
  protected T target;

  @UiThread
  public HomeNewVersionModule_ViewBinding(T target, View source) {
    this.target = target;

    // Looks up the view with this id under source and casts it to TextView; the quoted field name
    // appears in the error if it is absent or of another type.
    target.tvInstall = Utils.findRequiredViewAsType(source, R.id.cell_new_version_install, "field 'tvInstall'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.b(Exist.a()?1:0);
    T target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.tvInstall = null;

    this.target = null;
  }
}
