package com.taobao.kepler.ui.view.dialog;

/**
 * Colour scheme of a TBMaterialDialog.
 */
public enum Theme {
    LIGHT, DARK
}
