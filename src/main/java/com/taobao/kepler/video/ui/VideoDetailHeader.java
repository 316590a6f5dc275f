/*
 * A LinearLayout with no added behaviour; its three constructors only pass their arguments to the
 * matching LinearLayout constructors, so it can be built in code or from XML.
 */
package com.taobao.kepler.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class VideoDetailHeader extends LinearLayout {
    public VideoDetailHeader(Context context) {
        super(context);
    }

    public VideoDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
