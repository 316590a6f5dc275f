package com.taobao.taopai.business.ui.common;

import android.content.Intent;

/** A page that takes a dialog's answer: the request code it asked with and the button pressed. */
public interface DialogCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
