/*
 * Binds the half-screen player layout's views into the fields of a PlayerHalfContentWrap and sends
 * clicks on the play and enter-full views to its onClick. The constructor resolves each id in the
 * source and keeps the two clickable views itself, so unbind can detach their listeners after the
 * target's fields are nulled. unbind may run once: a second call finds target null and throws.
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

public class PlayerHalfContentWrapUnbinder<T extends PlayerHalfContentWrap> implements Unbinder {
  /**
   * Null after unbind, which is the signal unbind checks to reject a repeat call.
   */
  protected T target;

  private View playView;

  private View enterFullView;

  public PlayerHalfContentWrapUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id makes the lookup fail with the quoted description, so the layout must contain
    // every id used here.
    target.content = finder.findRequiredViewAsType(source, R.id.player_half_content_main, "field 'content'", FrameLayout.class);
    target.toolbar = finder.findRequiredView(source, R.id.player_half_toolbar, "field 'toolbar'");
    View view;
    view = finder.findRequiredView(source, R.id.player_play, "field 'play' and method 'onClick'");
    // play must be an ImageView. The plain view is still kept for removing its listener.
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
    view = finder.findRequiredView(source, R.id.player_enter_full, "field 'enterFull' and method 'onClick'");
    // Unlike play, enterFull is stored as a plain View with no cast, so any view type works for
    // this id.
    target.enterFull = view;
    enterFullView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorView = finder.findRequiredViewAsType(source, R.id.player_error_tv, "field 'errorView'", ViewGroup.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.player_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard stops a repeat call before it dereferences the view fields that the first call
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.toolbar = null;
    target.play = null;
    target.pos = null;
    target.seekBar = null;
    target.dur = null;
    target.enterFull = null;
    target.errorView = null;
    target.progressBar = null;

    // Listeners are removed through the kept views because the target's fields were already nulled
    // above.
    playView.setOnClickListener(null);
    playView = null;
    enterFullView.setOnClickListener(null);
    enterFullView = null;

    // Any later unbind call now throws IllegalStateException.
    this.target = null;
  }
}
