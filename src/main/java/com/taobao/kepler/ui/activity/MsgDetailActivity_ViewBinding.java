/*
 * Injects the six views annotated with @BindView into a MsgDetailActivity and clears them again.
 * The constructor looks up each view by id in source and casts it, failing with a message that
 * names the field if a view is missing or of the wrong type. unbind nulls the same fields and the
 * stored target, so calling it a second time throws.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

public class MsgDetailActivity_ViewBinding<T extends MsgDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Only these six fields are bound here; the activity sets its other fields, such as
    // fontAdjustModule and wvFragment, itself.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.msg_detail_wv_progress, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", H5Toolbar.class);
    target.tipContainer = Utils.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = Utils.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.toolbar = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;

    this.target = null;
  }
}
