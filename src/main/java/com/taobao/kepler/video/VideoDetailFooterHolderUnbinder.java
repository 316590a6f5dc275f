/*
 * Wires the detail footer's like, fav and share text views into the holder and sends each one's
 * debounced clicks to the holder's single onClick. The raw views are kept in private fields so
 * unbind can detach their listeners after the holder fields are nulled. unbind works once; later
 * calls throw because target has been cleared.
 */
package com.taobao.kepler.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class VideoDetailFooterHolderUnbinder<T extends HolderSets.VideoDetailFooterHolder> implements Unbinder {
  protected T target;

  private View likeView;

  private View favView;

  private View shareView;

  public VideoDetailFooterHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent or not a TextView; the view is found uncast
    // first so it can also get the listener.
    View view = finder.findRequiredView(source, R.id.learn_detail_like, "field 'like' and method 'onClick'");
    target.like = finder.castView(view, R.id.learn_detail_like, "field 'like'", TextView.class);
    likeView = view;
    // The listener captures target, tying the view to the holder until unbind; only the clicked
    // view passed in tells onClick which of the three fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_detail_fav, "field 'fav' and method 'onClick'");
    target.fav = finder.castView(view, R.id.learn_detail_fav, "field 'fav'", TextView.class);
    favView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.learn_detail_share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.learn_detail_share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.like = null;
    target.fav = null;
    target.share = null;

    // These private fields, not the holder fields nulled above, are what still reach the views;
    // clearing each listener breaks its hold on the holder.
    likeView.setOnClickListener(null);
    likeView = null;
    favView.setOnClickListener(null);
    favView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
