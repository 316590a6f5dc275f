/*
 * Three button roles a dialog can report, one constant per role.
 */
package com.taobao.kepler.ui.view.dialog;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
