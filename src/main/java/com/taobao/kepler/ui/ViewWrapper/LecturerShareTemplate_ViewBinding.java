/*
 * Butter Knife binding for LecturerShareTemplate. The constructor finds each annotated view by id
 * in the source view, casts it to the declared type and assigns it to the target's field, and
 * unbind sets every field back to null. unbind may run only once, because it clears its target
 * reference at the end and a second call throws.
 */
package com.taobao.kepler.ui.ViewWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.RoundImageView;

public class LecturerShareTemplate_ViewBinding<T extends LecturerShareTemplate> implements Unbinder {
    protected T target;

    @UiThread
    public LecturerShareTemplate_ViewBinding(T target, View source) {
        this.target = target;

        // Required lookups throw an exception naming the field if the id is absent or the view is
        // of another type.
        target.learnLecturerPhoto = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_photo, "field 'learnLecturerPhoto'", RoundImageView.class);
        target.learnLecturerName = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_name, "field 'learnLecturerName'", TextView.class);
        target.learnLecturerActivity = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_activity, "field 'learnLecturerActivity'", TextView.class);
        target.learnLecturerSkill = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_skill, "field 'learnLecturerSkill'", TextView.class);
        target.learnLecturerDesc = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_desc, "field 'learnLecturerDesc'", TextView.class);
        target.learnLecturerComingCoursesFrame = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_coming_courses_frame, "field 'learnLecturerComingCoursesFrame'", LinearLayout.class);
        target.learnLecturerCoursesHistoryFrame = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_courses_history_frame, "field 'learnLecturerCoursesHistoryFrame'", LinearLayout.class);
        target.qrScanToDownloadApp = Utils.findRequiredViewAsType(source, R.id.qr_scan_to_download_app, "field 'qrScanToDownloadApp'", FrameLayout.class);
        // An untyped lookup is used because the divider field is a plain View.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.shareQr = Utils.findRequiredViewAsType(source, R.id.share_qr, "field 'shareQr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind after the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.learnLecturerPhoto = null;
        target.learnLecturerName = null;
        target.learnLecturerActivity = null;
        target.learnLecturerSkill = null;
        target.learnLecturerDesc = null;
        target.learnLecturerComingCoursesFrame = null;
        target.learnLecturerCoursesHistoryFrame = null;
        target.qrScanToDownloadApp = null;
        target.divider = null;
        target.shareQr = null;

        // Clearing the target reference lets the card and its views be released, and arms the
        // guard above.
        this.target = null;
    }
}
