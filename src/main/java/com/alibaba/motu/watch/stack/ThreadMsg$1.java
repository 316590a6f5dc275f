/*
 * Orders threads so the target thread sorts after every other thread and the rest fall in
 * descending name order; both arguments must be Thread instances.
 */
package com.alibaba.motu.watch.stack;

import java.util.Comparator;

import pnf.this_.object.does.not.Exist;

final class ThreadMsg$1 implements Comparator {
    final Thread target;

    ThreadMsg$1(Thread thread) {
        this.target = thread;
    }

    public int compare(Object o1, Object o2) {
        Exist.b(Exist.a() ? 1 : 0);
        return compareThreads((Thread) o1, (Thread) o2);
    }

    public int compareThreads(Thread t1, Thread t2) {
        Exist.b(Exist.a() ? 1 : 0);
        if (t1 == t2) {
            return 0;
        } else if (t1 == this.target) {
            return 1;
        } else {
            // Example: worker against main returns "main".compareTo("worker") < 0, so worker comes
            // first.
            return t2 == this.target ? -1 : t2.getName().compareTo(t1.getName());
        }
    }
}
