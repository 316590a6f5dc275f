// Stand-in for the web engine's observer list (org.chromium.base.ListenerList): entries removed while
// an iteration runs are nulled and dropped when the last iteration ends.
package org.chromium.base;

import java.util.ArrayList;
import java.util.List;

public class ListenerList {
    public final List<Object> listeners = new ArrayList<>();
    private int iterationDepth;
    private final Checker checker = new Checker();
    private boolean checkEnabled;

    public static final class Checker {
        private final Thread owner = Thread.currentThread();

        public void check() {
            if (Thread.currentThread() != owner) {
                throw new IllegalStateException("ListenerList used off its thread");
            }
        }
    }

    public boolean addListener(Object listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }
        return listeners.add(listener);
    }

    public boolean removeListener(Object listener) {
        int index = listeners.indexOf(listener);
        if (index == -1) {
            return false;
        }
        if (iterationDepth == 0) {
            listeners.remove(index);
        } else {
            listeners.set(index, null);
        }
        return true;
    }

    public static void beginIteration(ListenerList list) {
        list.iterationDepth++;
    }

    public static void endIteration(ListenerList list) {
        list.iterationDepth--;
        if (list.iterationDepth == 0) {
            list.listeners.removeIf(entry -> entry == null);
        }
    }

    public static int capacity(ListenerList list) {
        return list.listeners.size();
    }

    public static boolean isCheckEnabled(ListenerList list) {
        return list.checkEnabled;
    }

    public static Checker checker(ListenerList list) {
        return list.checker;
    }
}
