/*
 * Binds the full-screen player layout's views into the fields of a PlayerFullContentWrap and sends
 * clicks on the close, play and enter-half views to its onClick. The constructor looks up each
 * view by id in the source and stores it on the target. It also keeps the three clickable views in
 * its own fields, because unbind has to detach their listeners. unbind may run once after
 * construction: it nulls the target's fields, removes the listeners and drops the target.
 */
package com.taobao.kepler.video.player.viewwrap;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class PlayerFullContentWrapUnbinder<T extends PlayerFullContentWrap> implements Unbinder {
  /**
   * Set from construction until unbind. Null means the bindings were cleared, and unbind checks
   * for that to reject a second call.
   */
  protected T target;

  /**
   * Kept apart from target.close because unbind nulls that field before it removes this view's
   * listener.
   */
  private View closeView;

  private View playView;

  private View enterHalfView;

  public PlayerFullContentWrapUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails, with the quoted description, if the id is missing from source.
    // So the layout must hold every id used here.
    target.content = finder.findRequiredViewAsType(source, R.id.player_full_content_main, "field 'content'", FrameLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.player_close, "field 'close' and method 'onClick'");
    target.close = view;
    closeView = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = finder.findRequiredView(source, R.id.player_full_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.player_play, "field 'play' and method 'onClick'");
    // castView checks that the found view is an ImageView. The uncast view is kept so its listener
    // can be removed later.
    target.play = finder.castView(view, R.id.player_play, "field 'play'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pos = finder.findRequiredViewAsType(source, R.id.player_pos, "field 'pos'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.player_seekbar, "field 'seekBar'", SeekBar.class);
    target.dur = finder.findRequiredViewAsType(source, R.id.player_dur, "field 'dur'", TextView.class);
    // Any ViewGroup is accepted for the error area, so the layout may use any container type
    // there.
    target.errorView = finder.findRequiredViewAsType(source, R.id.player_error_tv, "field 'errorView'", ViewGroup.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.player_progress, "field 'progressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.player_enter_half, "field 'enterHalf' and method 'onClick'");
    target.enterHalf = finder.castView(view, R.id.player_enter_half, "field 'enterHalf'", ImageView.class);
    enterHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after construction failed partway, ends here instead of
    // reaching the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the target with no references to the views.
    target.content = null;
    target.close = null;
    target.toolbar = null;
    target.play = null;
    target.pos = null;
    target.seekBar = null;
    target.dur = null;
    target.errorView = null;
    target.progressBar = null;
    target.enterHalf = null;

    // The anonymous listeners capture target, so detaching them leaves the views with no path back
    // to it.
    closeView.setOnClickListener(null);
    closeView = null;
    playView.setOnClickListener(null);
    playView = null;
    enterHalfView.setOnClickListener(null);
    enterHalfView = null;

    // From here on, any further unbind call throws IllegalStateException.
    this.target = null;
  }
}
