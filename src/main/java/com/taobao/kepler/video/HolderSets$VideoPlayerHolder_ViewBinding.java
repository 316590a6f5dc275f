/*
 * Binds the play button, cover image and player FrameLayout of a VideoPlayerHolder from a root
 * view. Only the play button gets a debouncing click listener, which forwards to the holder's
 * onClick. unbind nulls the three fields and removes that listener.
 */
package com.taobao.kepler.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HolderSets$VideoPlayerHolder_ViewBinding<T extends HolderSets.VideoPlayerHolder> implements Unbinder {
  protected T target;

  private View playView;

  @UiThread
  public HolderSets$VideoPlayerHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as View, then cast to ImageView; a missing id or wrong type throws here.
    view = Utils.findRequiredView(source, R.id.video_view_play, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.video_view_play, "field 'mPlay'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCover = Utils.findRequiredViewAsType(source, R.id.detail_video_cover, "field 'mCover'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.player_content, "field 'mContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws. mPlayer and mVideoUrl are not touched, since this binding never sets
    // them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPlay = null;
    target.mCover = null;
    target.mContent = null;

    playView.setOnClickListener(null);
    playView = null;

    this.target = null;
  }
}
