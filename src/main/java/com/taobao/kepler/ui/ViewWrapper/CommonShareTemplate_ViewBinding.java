/*
 * Binds seven views of a CommonShareTemplate from a source view hierarchy in the constructor and
 * releases them in unbind. Each lookup finds a view by id and casts it to the expected widget
 * type, and fails with the quoted field name if that cannot be done. Call unbind only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class CommonShareTemplate_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  public CommonShareTemplate target;

  @UiThread
  public CommonShareTemplate_ViewBinding(CommonShareTemplate target, View source) {
    this.target = target;

    target.learnDetailTitle = Utils.findRequiredViewAsType(source, R.ViewIds.learn_detail_title, "field 'learnDetailTitle'", TextView.class);
    target.learnDetailLecturer = Utils.findRequiredViewAsType(source, R.ViewIds.learn_detail_lecturer, "field 'learnDetailLecturer'", TextView.class);
    target.learnDetailTime = Utils.findRequiredViewAsType(source, R.ViewIds.learn_detail_time, "field 'learnDetailTime'", TextView.class);
    target.learnDetailPv = Utils.findRequiredViewAsType(source, R.ViewIds.learn_detail_pv, "field 'learnDetailPv'", TextView.class);
    // learnDetailContent is bound as a FrameLayout container, unlike the TextView and ImageView
    // fields around it.
    target.learnDetailContent = Utils.findRequiredViewAsType(source, R.ViewIds.learn_detail_content, "field 'learnDetailContent'", FrameLayout.class);
    target.videoDetailCourseDesc = Utils.findRequiredViewAsType(source, R.ViewIds.video_detail_course_desc, "field 'videoDetailCourseDesc'", TextView.class);
    target.shareQr = Utils.findRequiredViewAsType(source, R.ViewIds.share_qr, "field 'shareQr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the view fields still be cleared after this.target has been set to null.
    CommonShareTemplate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field back to null means the template no longer refers to any view from
    // the bound hierarchy.
    target.learnDetailTitle = null;
    target.learnDetailLecturer = null;
    target.learnDetailTime = null;
    target.learnDetailPv = null;
    target.learnDetailContent = null;
    target.videoDetailCourseDesc = null;
    target.shareQr = null;
  }
}
