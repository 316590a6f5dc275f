/*
 * The constructor assigns the wrapper's rich-text view and description view from the source
 * through the finder. unbind nulls both and then drops the target.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LearningRichTextView;

/**
 * Binds the views of LearningArticleDetailWrapper's ContentWrapper for its _ViewBinder.
 */
public class LearningArticleContentBinding<T extends LearningArticleDetailWrapper.ContentWrapper> implements Unbinder {
  protected T target;

  public LearningArticleContentBinding(T target, Finder finder, Object source) {
    this.target = target;
    // A required lookup throws if the id is missing or the view has another class, so the fields
    // are never left null.
    target.webView = finder.findRequiredViewAsType(source, R.id.learn_detail_webview, "field 'webView'", LearningRichTextView.class);
    target.descView = finder.findRequiredViewAsType(source, R.id.learn_detail_desc, "field 'descView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared on the last line, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.descView = null;
    this.target = null;
  }
}
