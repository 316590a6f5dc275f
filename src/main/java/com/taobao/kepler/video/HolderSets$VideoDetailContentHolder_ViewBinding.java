/*
 * Looks up the single course description TextView for a VideoDetailContentHolder and nulls it
 * again on unbind; with no click listeners, unbind only clears the field and the target.
 */
package com.taobao.kepler.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class HolderSets$VideoDetailContentHolder_ViewBinding<T extends HolderSets.VideoDetailContentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HolderSets$VideoDetailContentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a TextView.
    target.courseDesc = Utils.findRequiredViewAsType(source, R.id.video_detail_course_desc, "field 'courseDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseDesc = null;

    this.target = null;
  }
}
