/*
 * Binds the lecturer holder's five required views and routes debounced clicks on the concern view
 * to the holder's onClick. The constructor fills the holder fields and keeps the concern view
 * privately. unbind clears the fields, detaches the listener and nulls target, so only the first
 * unbind succeeds.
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

public class LecturerHolderUnbinder<T extends HolderSets.LecturerHolder> implements Unbinder {
  protected T target;

  /**
   * Raw reference kept so unbind can still reach the view after target.lectureConcern has been
   * nulled.
   */
  private View lectureConcernView;

  public LecturerHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.lecturer_photo = finder.findRequiredViewAsType(source, R.id.learn_lecturer_photo, "field 'lecturer_photo'", ImageView.class);
    target.lectureBody = finder.findRequiredViewAsType(source, R.id.learn_lecturer_body, "field 'lectureBody'", ViewGroup.class);
    target.lecturerName = finder.findRequiredViewAsType(source, R.id.learn_lecturer_name, "field 'lecturerName'", TextView.class);
    target.lectureCourse = finder.findRequiredViewAsType(source, R.id.learn_lecturer_activity, "field 'lectureCourse'", TextView.class);
    // Found as a plain View and then cast, so the same instance can receive the listener below;
    // throws if the id is absent or not a TextView.
    View view = finder.findRequiredView(source, R.id.learn_lecturer_concern, "field 'lectureConcern' and method 'onClick'");
    target.lectureConcern = finder.castView(view, R.id.learn_lecturer_concern, "field 'lectureConcern'", TextView.class);
    lectureConcernView = view;
    // The listener captures target, tying the view to the holder until unbind removes it.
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
    // The first call nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lecturer_photo = null;
    target.lectureBody = null;
    target.lecturerName = null;
    target.lectureCourse = null;
    target.lectureConcern = null;

    // Detaching the listener drops the view's reference to the captured holder.
    lectureConcernView.setOnClickListener(null);
    lectureConcernView = null;

    this.target = null;
  }
}
