/*
 * Radio button that reports real checked-state changes to a separately stored listener and can be
 * locked against toggling. setChecked compares the old and new state before it delegates, so the
 * extra listener fires only on an actual change, while setForbiddenToggle turns toggle() into a
 * no-op and leaves setChecked working.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class AdvanceRadioButton extends RadioButton {

    private OnCheckedChangeListener mCheckedChangeListener;
    private boolean mIsForbiddenToggle = false;

    public AdvanceRadioButton(Context context) {
        super(context);
    }

    public AdvanceRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvanceRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeWidgetListener(OnCheckedChangeListener listener) {
        this.mCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked, because afterwards isChecked() already equals checked and
        // the change could not be detected.
        boolean stateChanged = this.isChecked() != checked;
        super.setChecked(checked);
        if (stateChanged && mCheckedChangeListener != null) {
            mCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return AdvanceRadioButton.class.getName();
    }

    public void setForbiddenToggle(boolean isForbidden) {
        mIsForbiddenToggle = isForbidden;
    }

    @Override
    public void toggle() {
        // This blocks the path that CompoundButton's click handling takes through toggle(); a
        // programmatic setChecked still changes the state.
        if (!mIsForbiddenToggle) {
            super.toggle();
        }
    }
}
