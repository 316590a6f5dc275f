/*
 * Binds the message-detail screen's progress bar, toolbar and tip views in the constructor and
 * nulls them again in unbind. After that the unbinder holds no reference to the activity.
 */
package com.taobao.kepler.ui.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.taobao.kepler.R;

/**
 * Fills the view fields of MsgDetailActivity through the finder of the ViewBinder API; the ids must be in the bound view.
 */
public class MsgDetailActivityUnbinder<T extends MsgDetailActivity> implements Unbinder {
  protected T target;

  public MsgDetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.msg_detail_wv_progress, "field 'mProgressBar'", ProgressBar.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", H5Toolbar.class);
    // The four tip ids are also looked up by the message-list, profit and star binders in this
    // package, so renaming one of them touches all of those binders.
    target.tipContainer = finder.findRequiredViewAsType(source, R.id.tipContainer, "field 'tipContainer'", LinearLayout.class);
    target.tipImg = finder.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
    target.tipContent = finder.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
    target.tipAction = finder.findRequiredViewAsType(source, R.id.tip_action, "field 'tipAction'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is one-shot: the null check turns a repeated call into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressBar = null;
    target.toolbar = null;
    target.tipContainer = null;
    target.tipImg = null;
    target.tipContent = null;
    target.tipAction = null;

    // Releasing the held activity only after its fields are nulled is what arms the check above.
    this.target = null;
  }
}
