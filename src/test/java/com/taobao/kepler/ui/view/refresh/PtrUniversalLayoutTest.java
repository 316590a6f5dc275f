/*
 * Checks that when PtrUniversalLayout reports a refresh complete, only the handler set most
 * recently gets onRefreshComplete, and a replaced handler is not called again. complete advances
 * the main looper far enough that a completion held back for a loading time still runs.
 */
package com.taobao.kepler.ui.view.refresh;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandlerEx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The pull-to-refresh frame tells a PtrHandlerEx when its refresh has completed (home and list screens show guides then). */
@RunWith(RobolectricTestRunner.class)
public class PtrUniversalLayoutTest {

    @Test
    public void aCompletedRefreshReachesTheHandlerSetLast() {
        Activity host = Robolectric.setupActivity(Activity.class);
        PtrUniversalLayout ptr = new PtrUniversalLayout(host);
        host.setContentView(ptr);
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        ptr.setPtrHandler(handler(first));
        complete(ptr);
        // The first completion reaches the first handler exactly once.
        assertEquals(1, first.get());

        ptr.setPtrHandler(handler(second));
        complete(ptr);
        // first stays at 1: the replaced handler gets no call from the second completion.
        assertEquals(1, first.get());
        assertEquals(1, second.get());
    }

    /** ultra-ptr may hold the completion back by the rest of its minimum loading time; the looper's clock runs past it. */
    private static void complete(PtrUniversalLayout ptr) {
        ptr.refreshComplete();
        // idleFor moves the clock 25 days ahead and runs the tasks that fall due in that span, so
        // a delayed completion runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(25));
    }

    private static PtrHandlerEx handler(AtomicInteger completions) {
        return new PtrHandlerEx() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed in every state; only the completion callback is counted here.
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshComplete() {
                // Counts completions for the assertions.
                completions.incrementAndGet();
            }
        };
    }
}
