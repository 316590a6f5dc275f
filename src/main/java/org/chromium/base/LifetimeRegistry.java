/*
 * Owns a listener set, a DestroyChecker and a map of pending entries, and tears them down in
 * destroy. The public no-argument constructor may only run on a thread that has a Looper.
 */
package org.chromium.base;

import android.os.Handler;
import android.os.Looper;

import com.uc.webkit.impl.ObjectChecks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class LifetimeRegistry {
    private final ListenerSet listeners;
    private final org.chromium.base.lifetime.DestroyChecker lifetime;
    private HashMap pending;

    public LifetimeRegistry() {
        this(0);
        // requireLooper throws IllegalStateException when the calling thread has no Looper;
        // this(0) has already created the fields by then.
        new Handler(LifetimeRegistry.requireLooper());
    }

    private static Looper requireLooper() {
        Looper looper = Looper.myLooper();
        if(looper == null) {
            throw new IllegalStateException();
        }

        return looper;
    }

    /**
     * Listeners are cleared on every call, even after destruction. When the checker already
     * reports destroyed, the method returns there, so a repeated destroy leaves pending alone.
     */
    public final void destroy() {
        this.listeners.clear();
        if(this.lifetime.isDestroyed()) {
            return;
        }

        Iterator iterator = new HashSet(this.pending.keySet()).iterator();
        if(iterator.hasNext()) {
            ObjectChecks.check(iterator.next());
            throw null;
        }

        // Dropping the map and then marking the checker destroyed makes any later destroy take the
        // early return above.
        this.pending = null;
        this.lifetime.destroy();
    }

    public LifetimeRegistry(int unused) {
        super();
        this.listeners = new ListenerSet();
        this.lifetime = new org.chromium.base.lifetime.DestroyChecker();
        this.pending = new HashMap();
    }
}
