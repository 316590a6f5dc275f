/*
 * A blocking progress dialog built in code: a vertical box with a spinner over a centred text that
 * callers set and change while work runs.
 */
package com.taobao.taopai.business.view.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Busy dialog of the media pages: a spinner and a progress text, not cancelable.
 */
public class LoadingView extends Dialog {

    public final TextView progressText;

    public LoadingView(Context context) {
        super(context);
        // Back presses and outside touches do not close it, so the caller must dismiss it itself
        // when the work ends.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24 dp turned into pixels by the screen density: at density 3.0 this is 72 px on each
        // side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        layout.addView(progressText);
        setContentView(layout);
    }

    /**
     * Sets the text with no thread switch, so the call must come from the UI thread.
     */
    public void updateProgressText(String text) {
        progressText.setText(text);
    }
}
