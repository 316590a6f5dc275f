/*
 * A progress dialog with a fixed style and layout that does not close on outside touches.
 * setMessage changes its text through the message view found in the constructor.
 */
package com.taobao.android.pissarro.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.res2.StyleIds;
import app.pissarro.res.values.ViewIds;

public class ProgressDialog extends Dialog {

    public TextView mTextMessage;

    public ProgressDialog(Context context) {
        super(context, StyleIds.Widget_Progress_Dialog);
        setContentView(LayoutIds.pissarro_progress_dialog);
        setCanceledOnTouchOutside(false);
        mTextMessage = findViewById(ViewIds.message);
    }

    public void setMessage(CharSequence message) {
        mTextMessage.setText(message);
    }
}
