/*
 * Finds the description TextView and the rich-text view in a source view by id, stores them in a
 * ContentWrapper's fields, and nulls those fields again on unbind.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LearningRichTextView;

public class TextDetailWrapper$ContentWrapper_ViewBinding<T extends TextDetailWrapper.ContentWrapper> implements Unbinder {
  protected T target;

  @UiThread
  public TextDetailWrapper$ContentWrapper_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name is used in that error.
    target.descView = Utils.findRequiredViewAsType(source, R.id.learn_detail_desc, "field 'descView'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.learn_detail_webview, "field 'webView'", LearningRichTextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Target is nulled at the end of the first unbind, so calling unbind a second time throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.descView = null;
    target.webView = null;

    this.target = null;
  }
}
