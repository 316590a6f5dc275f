/*
 * Wires an ApplyBarHolder to the views under a given root using ButterKnife. The constructor looks
 * up thirteen views by resource id and stores each in a public field of the holder. It also
 * attaches a debouncing click listener to the three clickable views, and each listener forwards
 * the tapped view to the holder's onClick. unbind reverses this: it nulls the holder's fields and
 * detaches those listeners, and it may run only once per binding.
 */
package com.taobao.kepler.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HolderSets$ApplyBarHolder_ViewBinding<T extends HolderSets.ApplyBarHolder> implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here as plain View references so unbind can still remove their
   * listeners after the holder's typed fields have been nulled.
   */
  private View applyBtnView;

  private View applyBtnV2View;

  private View applySucView;

  @UiThread
  public HolderSets$ApplyBarHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class; the quoted field text appears only in that error message.
    target.liveEnd = Utils.findRequiredViewAsType(source, R.id.video_live_end, "field 'liveEnd'", ViewGroup.class);
    target.liveEndTitle = Utils.findRequiredViewAsType(source, R.id.video_live_end_title, "field 'liveEndTitle'", TextView.class);
    target.liveDoing = Utils.findRequiredViewAsType(source, R.id.video_live_doing, "field 'liveDoing'", ViewGroup.class);
    target.applyTimeImg = Utils.findRequiredViewAsType(source, R.id.video_live_apply_time_img, "field 'applyTimeImg'", ImageView.class);
    target.liveDoingTitle = Utils.findRequiredViewAsType(source, R.id.video_live_doing_title, "field 'liveDoingTitle'", TextView.class);
    // Buttons are fetched untyped first so that one View can be cast into the holder field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.video_live_apply_btn, "field 'applyBtn' and method 'onClick'");
    target.applyBtn = Utils.castView(view, R.id.video_live_apply_btn, "field 'applyBtn'", ViewGroup.class);
    applyBtnView = view;
    // The debouncing listener collapses rapid repeat taps. Each tap that gets through reaches
    // target.onClick with the clicked view, so the receiver can tell the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.applyBtnImg = Utils.findRequiredViewAsType(source, R.id.vido_live_apply_btn_img, "field 'applyBtnImg'", ImageView.class);
    target.applyBtnText = Utils.findRequiredViewAsType(source, R.id.video_live_apply_btn_text, "field 'applyBtnText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_live_apply_btn_v2, "field 'applyBtnV2' and method 'onClick'");
    target.applyBtnV2 = Utils.castView(view, R.id.video_live_apply_btn_v2, "field 'applyBtnV2'", ViewGroup.class);
    applyBtnV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.applyBtnTextV2 = Utils.findRequiredViewAsType(source, R.id.video_live_apply_btn_text_v2, "field 'applyBtnTextV2'", TextView.class);
    target.videoApplySucAll = Utils.findRequiredViewAsType(source, R.id.video_apply_suc_all, "field 'videoApplySucAll'", ViewGroup.class);
    target.applyAll = Utils.findRequiredViewAsType(source, R.id.video_live_apply_all, "field 'applyAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_live_apply_suc, "field 'applySuc' and method 'onClick'");
    target.applySuc = Utils.castView(view, R.id.video_live_apply_suc, "field 'applySuc'", TextView.class);
    applySucView = view;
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
    // A second unbind fails here instead of calling methods on views that were already released.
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

    // Listeners are removed explicitly because the anonymous listener classes capture target, so a
    // view that outlives the binding would otherwise keep the holder reachable.
    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
    applyBtnV2View.setOnClickListener(null);
    applyBtnV2View = null;
    applySucView.setOnClickListener(null);
    applySucView = null;

    // Clearing the target last arms the already-cleared check above.
    this.target = null;
  }
}
