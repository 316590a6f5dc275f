/*
 * Binds and clears the two view fields of ContentLayout01. The constructor looks up each required
 * view by id in the source view and casts it to its field type. unbind nulls those fields and
 * detaches itself from the target, so it can run only once.
 */
package com.taobao.kepler.widget.test;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.widget.KLoadMoreScrollLayout;
import com.taobao.kepler.widget.LinearListLayout;

public class ContentLayout01_ViewBinding implements Unbinder {
  private ContentLayout01 target;

  @UiThread
  public ContentLayout01_ViewBinding(ContentLayout01 target) {
    // With the target as its own source, the lookups search the layout ContentLayout01 inflated
    // into itself.
    this(target, target);
  }

  @UiThread
  public ContentLayout01_ViewBinding(ContentLayout01 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type.
    target.loadScrollContent = Utils.findRequiredViewAsType(source, R.id.loadScrollContent, "field 'loadScrollContent'", KLoadMoreScrollLayout.class);
    target.linearListLayout = Utils.findRequiredViewAsType(source, R.id.linearListLayout, "field 'linearListLayout'", LinearListLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ContentLayout01 target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views once the binding is cleared.
    target.loadScrollContent = null;
    target.linearListLayout = null;
  }
}
