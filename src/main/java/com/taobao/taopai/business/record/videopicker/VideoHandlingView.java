package com.taobao.taopai.business.record.videopicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Dimmed cover over the picker while a picked video is uploaded: a spinner and the percentage done.
 * It swallows touches so the grid under it can't be used meanwhile.
 */
public class VideoHandlingView extends FrameLayout {

    private final TextView progressText;

    public VideoHandlingView(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setText("0%");
        box.addView(progressText);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows progress (0-100) as a percentage; callable from any thread. */
    public void updateProgress(final int progress) {
        post(new Runnable() {
            @Override
            public void run() {
                progressText.setText(progress + "%");
            }
        });
    }
}
