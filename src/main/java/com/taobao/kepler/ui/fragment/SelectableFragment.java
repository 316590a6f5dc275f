/*
 * Contract for fragments that react to being selected and to key presses.
 */
package com.taobao.kepler.ui.fragment;

import android.view.KeyEvent;

public interface SelectableFragment {
    void onSelect();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
