/*
 * Binds the apply-bar holder's views from a ButterKnife source and later releases them. The
 * constructor resolves thirteen required views into the holder's fields. It also wires three of
 * them to the holder's onClick through debouncing listeners and keeps those three raw views in
 * private fields. unbind reverses both steps and then nulls target, so a second call throws.
 */
package com.taobao.kepler.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

public class ApplyBarHolderUnbinder<T extends HolderSets.ApplyBarHolder> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from target.applyBtn so unbind can still reach the view after the holder field has
   * been nulled.
   */
  private View applyBtnView;

  private View applyBtnV2View;

  private View applySucView;

  public ApplyBarHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.liveEnd = finder.findRequiredViewAsType(source, R.id.video_live_end, "field 'liveEnd'", ViewGroup.class);
    target.liveEndTitle = finder.findRequiredViewAsType(source, R.id.video_live_end_title, "field 'liveEndTitle'", TextView.class);
    target.liveDoing = finder.findRequiredViewAsType(source, R.id.video_live_doing, "field 'liveDoing'", ViewGroup.class);
    target.applyTimeImg = finder.findRequiredViewAsType(source, R.id.video_live_apply_time_img, "field 'applyTimeImg'", ImageView.class);
    target.liveDoingTitle = finder.findRequiredViewAsType(source, R.id.video_live_doing_title, "field 'liveDoingTitle'", TextView.class);
    // Clickable views are found as plain View first, so the same instance can be cast into the
    // holder field and also given a listener.
    View view = finder.findRequiredView(source, R.id.video_live_apply_btn, "field 'applyBtn' and method 'onClick'");
    target.applyBtn = finder.castView(view, R.id.video_live_apply_btn, "field 'applyBtn'", ViewGroup.class);
    applyBtnView = view;
    // The anonymous listener captures target, so the view keeps the holder reachable until unbind
    // removes it; debouncing drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    target.applyBtnImg = finder.findRequiredViewAsType(source, R.id.vido_live_apply_btn_img, "field 'applyBtnImg'", ImageView.class);
    target.applyBtnText = finder.findRequiredViewAsType(source, R.id.video_live_apply_btn_text, "field 'applyBtnText'", TextView.class);
    view = finder.findRequiredView(source, R.id.video_live_apply_btn_v2, "field 'applyBtnV2' and method 'onClick'");
    target.applyBtnV2 = finder.castView(view, R.id.video_live_apply_btn_v2, "field 'applyBtnV2'", ViewGroup.class);
    applyBtnV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    target.applyBtnTextV2 = finder.findRequiredViewAsType(source, R.id.video_live_apply_btn_text_v2, "field 'applyBtnTextV2'", TextView.class);
    target.videoApplySucAll = finder.findRequiredViewAsType(source, R.id.video_apply_suc_all, "field 'videoApplySucAll'", ViewGroup.class);
    target.applyAll = finder.findRequiredViewAsType(source, R.id.video_live_apply_all, "field 'applyAll'", TextView.class);
    view = finder.findRequiredView(source, R.id.video_live_apply_suc, "field 'applySuc' and method 'onClick'");
    target.applySuc = finder.castView(view, R.id.video_live_apply_suc, "field 'applySuc'", TextView.class);
    applySucView = view;
    // All three clickable views call the same target.onClick, and the tapped view is the only
    // argument that tells them apart.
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
    // The first unbind nulls target, so any later call lands here and fails loudly instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveEnd = null;
    target.liveEndTitle = null;
    target.liveDoing = null;
    target.applyTimeImg = null;
    target.liveDoingTitle = null;
    target.applyBtn = null;
    target.applyBtnImg = null;
    target.applyBtnText = null;
    target.applyBtnV2 = null;
    target.applyBtnTextV2 = null;
    target.videoApplySucAll = null;
    target.applyAll = null;
    target.applySuc = null;

    // These private fields, not the holder fields nulled above, are what still reach the views;
    // removing each listener drops the view's hold on the captured target.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    applyBtnV2View.setOnClickListener(null);
    applyBtnV2View = null;
    applySucView.setOnClickListener(null);
    applySucView = null;

    this.target = null;
  }
}
