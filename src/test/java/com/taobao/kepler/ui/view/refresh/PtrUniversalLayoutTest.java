package com.taobao.kepler.ui.view.refresh;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandlerEx;

import static org.junit.Assert.assertEquals;

/** The pull-to-refresh frame tells a PtrHandlerEx when its refresh has completed (home and list screens show guides then). */
@RunWith(RobolectricTestRunner.class)
public class PtrUniversalLayoutTest {

    @Test
    public void aCompletedRefreshReachesTheHandlerSetLast() {
        PtrUniversalLayout ptr = new PtrUniversalLayout(RuntimeEnvironment.getApplication());
        AtomicInteger first = new AtomicInteger();
        AtomicInteger second = new AtomicInteger();
        ptr.setPtrHandler(handler(first));
        ptr.refreshComplete();
        assertEquals(1, first.get());

        ptr.setPtrHandler(handler(second));
        ptr.refreshComplete();
        assertEquals(1, first.get());
        assertEquals(1, second.get());
    }

    private static PtrHandlerEx handler(AtomicInteger completions) {
        return new PtrHandlerEx() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return true;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshComplete() {
                completions.incrementAndGet();
            }
        };
    }
}
