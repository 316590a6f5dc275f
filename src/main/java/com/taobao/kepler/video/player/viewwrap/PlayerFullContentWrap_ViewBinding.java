/*
 * Binds PlayerFullContentWrap's fields to views inside an inflated layout and routes clicks on the
 * close, play and half-screen views to its onClick. The constructor looks up each view by id and
 * type. It fails with an exception naming the field when a view is missing or has the wrong type.
 * unbind reverses this work: it clears every bound field, removes the three click listeners and
 * drops the target. A second call to unbind throws.
 */
package com.taobao.kepler.video.player.viewwrap;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class PlayerFullContentWrap_ViewBinding<T extends PlayerFullContentWrap> implements Unbinder {

  protected T target;

  /**
   * Each click view is kept so unbind can detach its listener.
   */
  private View closeClickView;

  private View playClickView;

  private View enterHalfClickView;

  @UiThread
  public PlayerFullContentWrap_ViewBinding(final T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.player_full_content_main, "field 'content'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.player_close, "field 'close' and method 'onClick'");
    target.close = view;
    closeClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's debounce
    // resets, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredView(source, R.id.player_full_toolbar, "field 'toolbar'");
    view = Utils.findRequiredView(source, R.id.player_play, "field 'play' and method 'onClick'");
    // castView checks that the view already found is an ImageView before assigning it.
    target.play = Utils.castView(view, R.id.player_play, "field 'play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pos = Utils.findRequiredViewAsType(source, R.id.player_pos, "field 'pos'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'seekBar'", SeekBar.class);
    target.dur = Utils.findRequiredViewAsType(source, R.id.player_dur, "field 'dur'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.player_error_tv, "field 'errorView'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.player_progress, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.player_enter_half, "field 'enterHalf' and method 'onClick'");
    target.enterHalf = Utils.castView(view, R.id.player_enter_half, "field 'enterHalf'", ImageView.class);
    enterHalfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners are removed so the views no longer call into the target.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    enterHalfClickView.setOnClickListener(null);
    enterHalfClickView = null;

    this.target = null;
  }
}
