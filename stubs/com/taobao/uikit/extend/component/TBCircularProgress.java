// Stand-in for the UI kit's circular progress view with a line of text under the spinner.
package com.taobao.uikit.extend.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class TBCircularProgress extends LinearLayout {
    private final TextView text;

    public TBCircularProgress(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        text = new TextView(context);
        addView(text);
    }

    public void setProgressText(String value) {
        text.setText(value);
    }
}
