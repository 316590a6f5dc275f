/*
 * Adapts an OverScroller to the ScrollerProxy contract: fling, forceFinished, position and
 * isFinished delegate directly, while computeScrollOffset also honors a one-shot needsAbort flag.
 */
package app.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

/**
 * A wrapper of Scroller.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ScrollerCompat extends ScrollerProxy {

    public final OverScroller scroller;

    /**
     * When this public flag is true, the next computeScrollOffset steps the scroller twice and
     * clears it.
     */
    public boolean needsAbort = false;

    public ScrollerCompat(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // The first call's result is dropped; the value returned comes from the second call, made
        // after the flag is reset.
        if (needsAbort == true) {
            scroller.computeScrollOffset();
            needsAbort = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velX, int velY,
                      int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velX, velY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        int currY = scroller.getCurrY();
        return currY;
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }

}
