/*
 * A FrameLayout with no added behaviour. The one- and two-argument constructors chain to the
 * three-argument one, which passes its arguments on to FrameLayout.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoLiveApplyBar extends FrameLayout {

    public VideoLiveApplyBar(Context context) {
        this(context, null);
    }

    public VideoLiveApplyBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoLiveApplyBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
