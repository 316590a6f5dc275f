/*
 * Binds three ViewGroup fields of VideoDetailContent to views found by id in source, and
 * construction fails if any of them is missing or is not a ViewGroup. unbind nulls the fields and
 * the target, so a second call throws IllegalStateException.
 */
package com.taobao.kepler.video.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

import pnf.this_.object.does.not.Exist;

public class VideoDetailContent_ViewBinding<T extends VideoDetailContent> implements Unbinder {
    protected T target;

    @UiThread
    public VideoDetailContent_ViewBinding(T target, View source) {
        this.target = target;

        target.courseTitle = Utils.findRequiredViewAsType(source, R.id.video_detail_course_title, "field 'courseTitle'", ViewGroup.class);
        target.detailLecturer = Utils.findRequiredViewAsType(source, R.id.video_detail_lecturer, "field 'detailLecturer'", ViewGroup.class);
        target.detailRec = Utils.findRequiredViewAsType(source, R.id.video_detail_rec, "field 'detailRec'", ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Exist.b(Exist.a() ? 1 : 0);
        T target = this.target;
        // Bindings can be cleared only once, since this.target is nulled at the end of the first
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.courseTitle = null;
        target.detailLecturer = null;
        target.detailRec = null;

        this.target = null;
    }
}
