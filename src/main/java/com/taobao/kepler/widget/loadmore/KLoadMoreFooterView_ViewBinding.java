/*
 * ButterKnife binding for KLoadMoreFooterView. The constructor fills the footer's three public
 * view fields from the given source view. unbind nulls them and drops the target, so it cannot run
 * twice.
 */
package com.taobao.kepler.widget.loadmore;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.common.AppResources;

public class KLoadMoreFooterView_ViewBinding implements Unbinder {
  private KLoadMoreFooterView target;

  @UiThread
  public KLoadMoreFooterView_ViewBinding(KLoadMoreFooterView target) {
    // The footer is itself a view, so it is also the tree searched for the ids.
    this(target, target);
  }

  @UiThread
  public KLoadMoreFooterView_ViewBinding(KLoadMoreFooterView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is not of the expected class,
    // so the footer layout must provide all three views.
    target.loadingFooter = Utils.findRequiredViewAsType(source, AppResources.IdRes.loading_more_footer, "field 'loadingFooter'", ViewGroup.class);
    target.loadingTv = Utils.findRequiredViewAsType(source, AppResources.IdRes.loading_more_tv, "field 'loadingTv'", TextView.class);
    target.loadedFooter = Utils.findRequiredViewAsType(source, AppResources.IdRes.loaded_more_footer, "field 'loadedFooter'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KLoadMoreFooterView target = this.target;
    // Throws on a second call, after the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFooter = null;
    target.loadingTv = null;
    target.loadedFooter = null;
  }
}
