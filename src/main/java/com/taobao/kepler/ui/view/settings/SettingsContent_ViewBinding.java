/*
 * Binds SettingsContent's list and back button from the source view in the constructor and sets
 * both to null in unbind, which throws if called again after the target is cleared.
 */
package com.taobao.kepler.ui.view.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class SettingsContent_ViewBinding<T extends SettingsContent> implements Unbinder {
  protected T target;

  @UiThread
  public SettingsContent_ViewBinding(T target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.settings_list, "field 'mList'", ListView.class);
    // The back button is bound as a plain View, so any view type with this id is accepted; only
    // its presence is required.
    target.backBtn = Utils.findRequiredView(source, R.id.settings_back_btn, "field 'backBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
Exist.b(Exist.a()?1:0);
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mList = null;
    target.backBtn = null;

    this.target = null;
  }
}
