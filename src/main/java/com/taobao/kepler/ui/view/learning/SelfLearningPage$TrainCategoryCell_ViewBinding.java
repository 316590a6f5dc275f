/*
 * Fills a TrainCategoryCell's logo, background, new flag and description fields from views found
 * under the source view, and clears them again on unbind. The constructor looks up each id once.
 * Unbind nulls every field and then the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.taobao.kepler.ui.view.learning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class SelfLearningPage$TrainCategoryCell_ViewBinding<T extends SelfLearningPage.TrainCategoryCell> implements Unbinder {
  protected T target;

  @UiThread
  public SelfLearningPage$TrainCategoryCell_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, if the id is absent
    // under source or the view is not the requested class.
    target.logo = Utils.findRequiredViewAsType(source, R.id.learning_train_logo, "field 'logo'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.learning_train_bg, "field 'bg'", ImageView.class);
    target.newFlag = Utils.findRequiredViewAsType(source, R.id.learning_train_new, "field 'newFlag'", ImageView.class);
    target.newDesc = Utils.findRequiredViewAsType(source, R.id.learning_train_new_desc, "field 'newDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.bg = null;
    target.newFlag = null;
    target.newDesc = null;

    this.target = null;
  }
}
