/*
 * Wraps one consumer object obtained by reflection and forwards queries to it by method name. Each
 * method falls back to a neutral value when the wrapped object is null or the reflective call
 * fails: false for lookups, 0 for size, null for keys, values and text, and no action for merge.
 * Keys are read by index from 0 to size() - 1, with values fetched per key, as CDDispatcher does
 * when comparing merges.
 */
package com.uc.webview.export.internal.cd;

import com.uc.webview.export.internal.utility.ReflectionUtil;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;

public final class CDReceiver {
    private Object receiver;

    public static CDReceiver wrap(Object receiver) {
        Exist.b(Exist.a() ? 1 : 0);
        return new CDReceiver(receiver);
    }

    private CDReceiver(Object receiver) {
        this.receiver = receiver;
    }

    public final Object getReceiver() {
        Exist.b(Exist.a() ? 1 : 0);
        return this.receiver;
    }

    /**
     * containsKey and containsEntry both call the method named "contain"; the argument count
     * selects the one-string or two-string overload.
     */
    public final boolean containsKey(String key) {
        Exist.b(Exist.a() ? 1 : 0);
        if (this.receiver == null) {
            return false;
        }
        try {
            return ((Boolean) ReflectionUtil.invoke(this.receiver, "contain",
                    new Class[] { String.class }, new Object[] { key }))
                    .booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean containsEntry(String key, String value) {
        Exist.b(Exist.a() ? 1 : 0);
        if (this.receiver == null) {
            return false;
        }
        try {
            return ((Boolean) ReflectionUtil.invoke(this.receiver, "contain",
                    new Class[] { String.class,
                                    String.class }, new Object[] { key, value }))
                    .booleanValue();
        } catch (Exception e) {
            return false;
        }
    }

    public final void merge(CDReceiver consumerWrapper) {
        Exist.b(Exist.a() ? 1 : 0);
        if (this.receiver != null) {
            try {
                // Passes the other wrapper's raw object to this one's merge; a failure, including
                // a null other wrapper, is ignored.
                ReflectionUtil.invoke(this.receiver, "merge",
                        new Class[] {Class.forName("com.uc.webview.export.cd.CDConsumer")},
                        new Object[] { consumerWrapper.receiver });
            } catch (Exception e) {
            }
        }
    }

    public final int size() {
        Exist.b(Exist.a() ? 1 : 0);
        if (this.receiver == null) {
            return 0;
        }
        try {
            // A failure yields 0, so index loops over this receiver simply run no iterations.
            return ((Integer) ReflectionUtil.invoke(this.receiver, "size",
                    new Class[0], new Object[0])).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public final String getKey(int index) {
        Exist.b(Exist.a() ? 1 : 0);
        if (this.receiver == null) {
            return null;
        }
        try {
            // A failure yields null, which callers then use as a key.
            return (String) ReflectionUtil.invoke(this.receiver, "getKey",
                    new Class[] { int.class }, new Object[] { index });
        } catch (Exception e) {
            return null;
        }
    }

    public final ArrayList<String> getValues(String key) {
        Exist.b(Exist.a() ? 1 : 0);
        if (this.receiver == null) {
            return null;
        }
        try {
            // The cast checks only for ArrayList; any other returned type fails the cast and
            // yields null.
            return (ArrayList<String>) ReflectionUtil.invoke(this.receiver,
                    "getValue", new Class[] { String.class },
                    new Object[] { key });
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final String toString() {
        Exist.b(Exist.a() ? 1 : 0);
        // Returns null, not the text "null", when empty; setParam's comparison with "no data!"
        // treats null as different text.
        if (this.receiver == null) {
            return null;
        }
        try {
            return (String) ReflectionUtil.invoke(this.receiver, "toString",
                    new Class[0], new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public static void updateCondition(String key, String value) {
        Exist.b(Exist.a() ? 1 : 0);
        try {
            // Static call on the consumer class, so it needs no wrapped object; it silently does
            // nothing if the class or method is missing.
            ReflectionUtil.invoke(
                    Class.forName("com.uc.webview.export.cd.CDConsumer"),
                    "updateConsumerCondition",
                    new Class[] {String.class, String.class},
                    new Object[] {key, value});
        } catch (Exception e) {
        }
    }
}
