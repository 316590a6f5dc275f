/*
 * Subclass of ScrollerCompat whose computeScrollOffset calls the OverScroller once, ignoring
 * needsAbort; all other calls are inherited delegation.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * A wrapper of Scroller.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScrollerIcs extends ScrollerCompat {

    public ScrollerIcs(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
