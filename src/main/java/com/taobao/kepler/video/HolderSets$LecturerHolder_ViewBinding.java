/*
 * Binds the five views of a LecturerHolder from a root view through ButterKnife. Clicks on the
 * learn_lecturer_concern view are debounced and routed to the holder's onClick. unbind clears the
 * fields and that listener, and it may be called only once.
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

public class HolderSets$LecturerHolder_ViewBinding<T extends HolderSets.LecturerHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.lectureConcern has been nulled.
   */
  private View lectureConcernView;

  @UiThread
  public HolderSets$LecturerHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lecturer_photo = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_photo, "field 'lecturer_photo'", ImageView.class);
    target.lectureBody = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_body, "field 'lectureBody'", ViewGroup.class);
    target.lecturerName = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_name, "field 'lecturerName'", TextView.class);
    target.lectureCourse = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_activity, "field 'lectureCourse'", TextView.class);
    // Fetched untyped, then cast to TextView. Both the lookup and the cast throw if the view is
    // missing or of another type.
    view = Utils.findRequiredView(source, R.id.learn_lecturer_concern, "field 'lectureConcern' and method 'onClick'");
    target.lectureConcern = Utils.castView(view, R.id.learn_lecturer_concern, "field 'lectureConcern'", TextView.class);
    lectureConcernView = view;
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
    // Throws on a repeated unbind, because this.target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lecturer_photo = null;
    target.lectureBody = null;
    target.lecturerName = null;
    target.lectureCourse = null;
    target.lectureConcern = null;

    lectureConcernView.setOnClickListener(null);
    lectureConcernView = null;

    this.target = null;
  }
}
