/*
 * Base activity that dismisses the soft keyboard when a touch begins outside the focused EditText.
 * Each ACTION_DOWN is checked against that view's bounds in the window, and the event is always
 * passed to super afterwards.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardAutoHideBaseActivity extends ZtcBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only gesture starts are checked; moves and lifts never hide the keyboard.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            if(isShouldHideInput(v,ev)){
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        // No focus, or focus on a non-EditText, leaves the keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0,0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges are exclusive: with left 100 and width 200, x 150 is inside, but x 100 or 300
            // counts as outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideSoftInput(IBinder token){
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
