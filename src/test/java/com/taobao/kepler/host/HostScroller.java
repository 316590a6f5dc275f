package com.taobao.kepler.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's Scroller: each time a running scroll is asked for its position, a frame (16 ms) of the
 * virtual clock passes, as between two frames on a phone. A view that re-posts itself until its
 * scroll ends (a pull-to-refresh header) then ends inside one looper idle.
 */
@Implements(Scroller.class)
public class HostScroller {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (!real.isFinished()) {
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(16));
        }
        return reflector(ScrollerReflector.class, real).computeScrollOffset();
    }

    @ForType(Scroller.class)
    interface ScrollerReflector {
        @Direct
        boolean computeScrollOffset();
    }
}
