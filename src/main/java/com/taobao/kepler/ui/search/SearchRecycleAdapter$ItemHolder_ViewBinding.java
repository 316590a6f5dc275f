/*
 * Binds an ItemHolder's title and delete views and routes delete taps to onClickBtn. The
 * constructor fills both fields and keeps the delete view so unbind can detach its listener.
 * unbind nulls the fields, removes that listener and releases the target, and throws if called a
 * second time.
 */
package com.taobao.kepler.ui.search;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SearchRecycleAdapter$ItemHolder_ViewBinding<T extends SearchRecycleAdapter.ItemHolder> implements Unbinder {
  protected T target;

  private View delButtonView;

  @UiThread
  public SearchRecycleAdapter$ItemHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.search_item_title, "field 'mTextView'", TextView.class);
    // The delete view is looked up once and then used twice: cast into mDelBtn and given the click
    // listener.
    View delButton = Utils.findRequiredView(source, R.id.search_item_del, "field 'mDelBtn' and method 'onClickBtn'");
    target.mDelBtn = Utils.castView(delButton, R.id.search_item_del, "field 'mDelBtn'", ImageView.class);
    delButtonView = delButton;
    // DebouncingOnClickListener ignores rapid repeat taps, so onClickBtn runs at most once per
    // burst.
    delButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBtn(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextView = null;
    target.mDelBtn = null;

    // Removing the listener stops the anonymous listener, which captures target, from keeping the
    // holder reachable after unbind.
    delButtonView.setOnClickListener(null);
    delButtonView = null;

    this.target = null;
  }
}
