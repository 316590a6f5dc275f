/*
 * Binds six views of VideoLiveDetailContent by id: five ViewGroup containers and one
 * LearningRichTextView for the description. Construction fails if any id is absent from source or
 * the view has the wrong class. unbind clears all six fields and the target, after which a further
 * unbind throws IllegalStateException.
 */
package com.taobao.kepler.video.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.LearningRichTextView;

import pnf.this_.object.does.not.Exist;

public class VideoLiveDetailContent_ViewBinding<T extends VideoLiveDetailContent> implements Unbinder {
    protected T target;

    /**
     * Every field must be found in source. The order of the assignments does not matter, because
     * each lookup is independent of the others.
     */
    @UiThread
    public VideoLiveDetailContent_ViewBinding(T target, View source) {
        this.target = target;

        target.contentContainer = Utils.findRequiredViewAsType(source, R.id.learn_detail_content, "field 'contentContainer'", ViewGroup.class);
        target.lecturerFrame = Utils.findRequiredViewAsType(source, R.id.learn_detail_lecturer_frame, "field 'lecturerFrame'", ViewGroup.class);
        target.lecContainer = Utils.findRequiredViewAsType(source, R.id.video_live_detail_lec_holder, "field 'lecContainer'", ViewGroup.class);
        target.courseFrame = Utils.findRequiredViewAsType(source, R.id.learn_detail_courses_frame, "field 'courseFrame'", ViewGroup.class);
        target.recContainer = Utils.findRequiredViewAsType(source, R.id.video_live_rec_list_holder, "field 'recContainer'", ViewGroup.class);
        target.detailDesc = Utils.findRequiredViewAsType(source, R.id.learn_detail_desc, "field 'detailDesc'", LearningRichTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // Guards against a second unbind; this.target is nulled only after all six fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.contentContainer = null;
        target.lecturerFrame = null;
        target.lecContainer = null;
        target.courseFrame = null;
        target.recContainer = null;
        target.detailDesc = null;

        this.target = null;
    }
}
