/*
 * A FrameLayout subclass whose three constructors only pass their arguments to the matching
 * FrameLayout constructors, adding no fields, state or behavior of its own.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoRecContent extends FrameLayout {
    public VideoRecContent(Context context) {
        super(context);
    }

    public VideoRecContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRecContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
