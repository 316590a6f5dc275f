/*
 * Radio group whose typed listener receives the ButtonGroup instead of the base group.
 * setOnCheckedChangeListener wraps it in a base listener, and passing null clears it.
 */
package com.taobao.kepler.ui.view;

/**
 * AdvanceRadioGroup whose listener is told the ButtonGroup itself.
 */
public class ButtonGroup extends AdvanceRadioGroup {

    public interface ButtonGroupCheckListener {
        void onCheckedChanged(ButtonGroup group, AdvanceRadioButton checkedButton);
    }

    public void setOnCheckedChangeListener(final ButtonGroupCheckListener listener) {
        setOnCheckedChangeListener(listener == null ? null
                : (OnCheckedChangeListener) (group, checkedButton) -> listener.onCheckedChanged(ButtonGroup.this, checkedButton));
    }
}
