/*
 * A vertical, centered layout holding a spinner above a text line that starts hidden.
 * setProgressText sets the text and shows the line only when there is something to show.
 */
package com.taobao.kepler.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinning progress with a line of text under it.
 */
public class CircularProgress extends LinearLayout {

    private final TextView textView;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Hidden until setProgressText gives non-empty text, so a bare spinner takes no space for
        // the line.
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the text under the spinner; empty text hides the line. */
    public void setProgressText(CharSequence text) {
        textView.setText(text);
        // Null text hides the line as well. GONE rather than INVISIBLE lets the spinner stay
        // centered alone.
        textView.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }
}
