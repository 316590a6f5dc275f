/*
 * Binds the like and fav TextViews of a VideoDetailFooterHolder and gives each a debouncing
 * listener that calls the holder's onClick with the tapped view. unbind nulls both fields, removes
 * both listeners and then clears the target, so a second call throws.
 */
package com.taobao.kepler.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HolderSets$VideoDetailFooterHolder_ViewBinding<T extends HolderSets.VideoDetailFooterHolder> implements Unbinder {
  protected T target;

  /**
   * Raw references to the two clickable views, held so unbind can clear their listeners.
   */
  private View likeView;

  private View favView;

  @UiThread
  public HolderSets$VideoDetailFooterHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.learn_detail_like, "field 'like' and method 'onClick'");
    target.like = Utils.castView(view, R.id.learn_detail_like, "field 'like'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_detail_fav, "field 'fav' and method 'onClick'");
    target.fav = Utils.castView(view, R.id.learn_detail_fav, "field 'fav'", TextView.class);
    favView = view;
    // Same listener type as above. The holder forwards the View it receives, so its listener can
    // tell like from fav.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.like = null;
    target.fav = null;

    likeView.setOnClickListener(null);
    likeView = null;
    favView.setOnClickListener(null);
    favView = null;

    this.target = null;
  }
}
