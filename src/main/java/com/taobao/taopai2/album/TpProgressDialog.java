/*
 * Inflates its layout, binds the message, percent and bar views, and starts at 0.
 */
package com.taobao.taopai2.album;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taobao.kepler.R;

/**
 * Upload progress dialog: the message given at creation and a 0-100 bar with its percentage.
 */
public class TpProgressDialog extends Dialog {

    private final TextView messageView;
    private final TextView percentView;
    private final ProgressBar progressBar;

    public TpProgressDialog(Context context, String message) {
        super(context);
        setContentView(R.layout.drabelor_tp_progress_dialog);
        // The dialog is not dismissed by a touch outside it.
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.tp_progress_message);
        percentView = findViewById(R.id.tp_progress_percent);
        progressBar = findViewById(R.id.tp_progress_bar);
        messageView.setText(message);
        updateProgress(0);
    }

    /**
     * Sets the bar and the label together with no clamping; 42 shows "42%". Both are view calls,
     * so this must run on the UI thread.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        percentView.setText(progress + "%");
    }
}
