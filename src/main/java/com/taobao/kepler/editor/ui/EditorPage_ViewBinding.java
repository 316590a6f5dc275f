/*
 * Binds EditorPage's three view fields by id and clears them on unbind. The constructor looks up
 * nav_toolbar, kpContainer and content in the source view and assigns them to the target.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.taobao.kepler.editor.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.KPContentContainer;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class EditorPage_ViewBinding<T extends EditorPage> implements Unbinder {
  protected T target;

  @UiThread
  public EditorPage_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'toolbar'", NavigationToolbar.class);
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.kpContainer = null;
    target.content = null;

    this.target = null;
  }
}
