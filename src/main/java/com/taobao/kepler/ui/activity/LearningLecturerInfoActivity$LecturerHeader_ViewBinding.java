/*
 * Connects the LecturerHeader's view fields to views inside a source view and later releases them.
 * The constructor finds each of the ten views by id and stores it in the target. unbind then nulls
 * those same fields and forgets the target.
 */
package com.taobao.kepler.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taobao.kepler.R;

public class LearningLecturerInfoActivity$LecturerHeader_ViewBinding<T extends LearningLecturerInfoActivity.LecturerHeader> implements Unbinder {
    protected T target;

    @UiThread
    public LearningLecturerInfoActivity$LecturerHeader_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not found under source or the view has the
        // wrong type; the quoted field name goes into that error message.
        target.photo = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_photo, "field 'photo'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_name, "field 'name'", TextView.class);
        target.starButton = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_star_btn, "field 'starButton'", CheckBox.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_desc, "field 'desc'", TextView.class);
        target.skill = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_skill, "field 'skill'", TextView.class);
        target.newFrame = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_new_frame, "field 'newFrame'", LinearLayout.class);
        // fillWhite is declared as a plain View, so no type check is needed.
        target.fillWhite = Utils.findRequiredView(source, R.id.learn_lecturer_fill_white, "field 'fillWhite'");
        target.commingFrame = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_coming_courses_frame, "field 'commingFrame'", LinearLayout.class);
        target.historyFrame = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_courses_history_frame, "field 'historyFrame'", LinearLayout.class);
        target.active = Utils.findRequiredViewAsType(source, R.id.learn_lecturer_activity, "field 'active'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.photo = null;
        target.name = null;
        target.starButton = null;
        target.desc = null;
        target.skill = null;
        target.newFrame = null;
        target.fillWhite = null;
        target.commingFrame = null;
        target.historyFrame = null;
        target.active = null;

        // Dropping the target reference is what marks these bindings as cleared.
        this.target = null;
    }
}
