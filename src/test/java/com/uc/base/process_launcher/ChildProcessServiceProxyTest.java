/*
 * Wires a browser-side proxy straight to a child-side stub, with no process in between, and
 * records every call that reaches either side in one list. The list ends up in the order flags,
 * then the bundle value, then the pid. That order shows each proxy call reached the stub and the
 * stub's pid report came back to the browser's callback.
 */
package com.uc.base.process_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the browser's proxy writes reaches the child's stub, and the child's pid report reaches the browser's callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChildProcessServiceProxyTest {

    @Test
    public void proxyCallsReachStubAndCallbackReturns() throws Exception {
        List<Object> got = new ArrayList<>();
        // On the child side, startChild records the bundle's k value and then reports pid 4242
        // through the callback it was given.
        ChildProcessServiceStub child = new ChildProcessServiceStub() {
            @Override public void startChild(Bundle params, ChildProcessCallbackInterface callback, List binderFiles) {
                got.add(params.getString("k"));
                try {
                    callback.onPid(4242);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
            @Override public boolean isReady() { return true; }
            @Override public void setFlags(int flags) { got.add(flags); }
            @Override public void setPriority(int level) { }
            @Override public void setParams(Bundle params) { }
            @Override public int setSurface(SurfaceWrapper surface) { return 0; }
        };
        // On the browser side, the pid this callback receives becomes the last entry in the list.
        CallbackStub browser = new CallbackStub() {
            @Override public void onPid(int pid) { got.add(pid); }
            @Override public void onFinished() { }
        };
        ChildProcessServiceProxy proxy = new ChildProcessServiceProxy(child);
        Bundle params = new Bundle();
        params.putString("k", "v");

        // isReady is passed through to the stub, which always answers true here.
        assertTrue(proxy.isReady());
        proxy.setFlags(5);
        // An empty list is given for the binder files, and this stub ignores them.
        proxy.startChild(params, browser, new ArrayList());
        assertEquals(List.of(5, "v", 4242), got);
    }
}
