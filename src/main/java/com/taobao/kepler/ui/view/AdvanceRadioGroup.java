/*
 * Groups AdvanceRadioButton widgets found anywhere under one bound view into a single-choice set,
 * so they need not share a parent. Bind walks the view tree, collects the buttons, gives each a
 * CheckedStateTracker and unchecks them all. After that, programmatic check calls and user taps
 * both go through the shared mSelectedButton: the previous button is unchecked, the new one
 * recorded, and the listener told. Bind must run before check(int) or checkAtPosition, which read
 * the list; binding null leaves the list null.
 */
package com.taobao.kepler.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

public class AdvanceRadioGroup {

    private static final int INIT_SIZE = 16;

    private List<AdvanceRadioButton> mAdvanceRadioButtons;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    private View mBindedView;

    private AdvanceRadioButton mSelectedButton;

    private int mId;

    public AdvanceRadioGroup(){

    }

    public List<AdvanceRadioButton> getAdvanceRadioButtons(){
        return mAdvanceRadioButtons;
    }

    public void Bind(View bindedView) {
        // A null view gives a null list; a view that is not a ViewGroup gives an empty list, so
        // later lookups find nothing.
        mAdvanceRadioButtons = bindedView == null ? null : new ArrayList<AdvanceRadioButton>(INIT_SIZE);
        if (bindedView != null && bindedView instanceof ViewGroup) {
            findAdvRadioButtonRecursive((ViewGroup) bindedView);
            // Unchecking here fires no group notification, because the tracker ignores unchecked
            // events.
            for (AdvanceRadioButton button : mAdvanceRadioButtons) {
                button.setChecked(false);
            }
        }
        mSelectedButton = null;
        mBindedView = bindedView;
    }

    /**
     * Rescans the same view so buttons added since binding join the group; the selection is
     * cleared without notifying the listener.
     */
    public void updateView() {
        if (null != mBindedView) {
            Bind(mBindedView);
        }
    }

    private void findAdvRadioButtonRecursive(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof AdvanceRadioButton) {
                final AdvanceRadioButton button = (AdvanceRadioButton) child;
                mAdvanceRadioButtons.add(button);
                // Recursion stops at a button, so views nested inside an AdvanceRadioButton are
                // never scanned.
                button.setOnCheckedChangeWidgetListener(new CheckedStateTracker());
            } else if (child instanceof ViewGroup) {
                findAdvRadioButtonRecursive((ViewGroup) child);
            }
        }
    }

    public void check(AdvanceRadioButton advanceRadioButton) {
        // don't even bother
        if (advanceRadioButton == mSelectedButton) {
            return;
        }

        if (mSelectedButton != null) {
            mSelectedButton.setChecked(false);
        }

        // The selection is stored before setChecked(true), so the tracker sees the button as
        // already selected and returns early, leaving one notification from this method.
        mSelectedButton = advanceRadioButton;
        if (advanceRadioButton != null && mAdvanceRadioButtons.indexOf(advanceRadioButton) != -1) {
            advanceRadioButton.setChecked(true);
        }
        fireCheckedChangedNotify();
    }

    /**
     * Picks the first button whose id matches; an unmatched id changes nothing.
     */
    public void check(int btnId) {
        for (AdvanceRadioButton button : mAdvanceRadioButtons) {
            if (btnId == button.getId()) {
                check(button);
                break;
            }
        }
    }

    public void checkAtPosition(int position) {
        // Position is zero-based: with 3 buttons, position 3 is ignored.
        if (mAdvanceRadioButtons.size() > position) {
            check(mAdvanceRadioButtons.get(position));
        }
    }

    public void clearCheck() {
        // The cast picks the button overload; it unchecks the current button and notifies with
        // null, or does nothing if none is selected.
        check((AdvanceRadioButton) null);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public AdvanceRadioButton getChechedButton() {
        return mSelectedButton;
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(AdvanceRadioGroup advanceRadioGroup, AdvanceRadioButton checkedButton);
    }

    private void fireCheckedChangedNotify() {
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mSelectedButton);
        }
    }

    /**
     * Handles taps on a button, doing what check does but without calling setChecked(true), since
     * the button is already checked.
     */
    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (!isChecked) {
                return;
            }

            // don't even bother
            if (mSelectedButton == compoundButton) {
                return;
            }

            // Buttons that still carry a tracker but are not in the current list, such as ones
            // gone after a rebind, are ignored.
            if (mAdvanceRadioButtons.indexOf(compoundButton) == -1) {
                return;
            }

            if (mSelectedButton != null) {
                mSelectedButton.setChecked(false);
            }

            mSelectedButton = (AdvanceRadioButton) compoundButton;
            fireCheckedChangedNotify();
        }
    }

    /**
     * Plain stored id; the selection logic never reads it.
     */
    public int getId() {
        return this.mId;
    }

    public void setId(int id) {
        this.mId = id;
    }
}
