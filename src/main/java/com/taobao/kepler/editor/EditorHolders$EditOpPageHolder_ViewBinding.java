/*
 * Binds the page-level views of an EditOpPageHolder from one root view and clears them on unbind.
 * These are a navigation bar, a KPContentContainer and a FrameLayout.
 */
package com.taobao.kepler.editor;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.editor.widget.EditNavBar;
import com.taobao.kepler.ui.view.KPContentContainer;

import pnf.this_.object.does.not.Exist;

public class EditorHolders$EditOpPageHolder_ViewBinding<T extends EditorHolders.EditOpPageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditorHolders$EditOpPageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // toolbar and kpContainer are project view classes. The lookup casts to those classes and
    // throws IllegalStateException if the view under that id has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.nav_toolbar, "field 'toolbar'", EditNavBar.class);
    target.kpContainer = Utils.findRequiredViewAsType(source, R.id.kpContainer, "field 'kpContainer'", KPContentContainer.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    Exist.mark(Exist.enabled() ? 1 : 0);
    T target = this.target;
    // Fails on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.kpContainer = null;
    target.content = null;

    this.target = null;
  }
}
