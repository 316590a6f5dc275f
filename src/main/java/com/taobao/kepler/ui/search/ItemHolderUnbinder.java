/*
 * Binds the search item holder's title text view and delete image view from a source, and sends
 * clicks on the delete view to the holder's onClickBtn. unbind undoes all of it and works only
 * once.
 */
package com.taobao.kepler.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class ItemHolderUnbinder<T extends SearchRecycleAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View clickView;

  public ItemHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTextView = finder.findRequiredViewAsType(source, R.id.search_item_title, "field 'mTextView'", TextView.class);

    View view;
    view = finder.findRequiredView(source, R.id.search_item_del, "field 'mDelBtn' and method 'onClickBtn'");
    target.mDelBtn = finder.castView(view, R.id.search_item_del, "field 'mDelBtn'", ImageView.class);
    // Kept here because unbind nulls mDelBtn on the target but still has to remove this listener
    // afterwards.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mDelBtn = null;

    // Removing the listener drops the reference from the view back to the target through the
    // anonymous listener.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
