// Stand-in for GuideView (com.blog.www.guideview): a view placed next to the highlighted target.
// Anchors: 1 left, 2 right, 3 top, 4 bottom of the target; fit: 16 start, 32 end, 48 center.
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface b {
    int ANCHOR_LEFT = 1;
    int ANCHOR_RIGHT = 2;
    int ANCHOR_TOP = 3;
    int ANCHOR_BOTTOM = 4;
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();

    /** Components spell this member two ways; either one may be given. */
    default int getTarget() {
        return 0;
    }

    default int getTaget() {
        return getTarget();
    }
}
