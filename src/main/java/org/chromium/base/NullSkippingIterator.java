/*
 * Iterates a ListenerList's listeners, skipping null slots, and brackets each pass with
 * ListenerList.beginIteration and endIteration. The bound is taken once at construction or reset,
 * so slots beyond it are not visited. The finished flag makes endIteration run once per
 * beginIteration, whether the pass ends through hasNext, next or reset.
 */
package org.chromium.base;

import java.util.NoSuchElementException;

final class NullSkippingIterator implements CacheDirs {
    private int cursor;
    final ListenerList owner;
    /**
     * Set once endIteration has run for the current pass; reset clears it after beginning a new
     * pass.
     */
    private boolean finished;
    private int size;

    private NullSkippingIterator(ListenerList owner) {
        this.owner = owner;
        ListenerList.beginIteration(this.owner);
        this.size = ListenerList.capacity(this.owner);
    }

    public NullSkippingIterator(ListenerList owner, int unused) {
        this(owner);
    }

    @Override
    public final void reset() {
        if(ListenerList.isCheckEnabled(this.owner)) {
            ListenerList.checker(this.owner).check();
        }

        // An unfinished pass is ended before a new one begins, so begin and end calls stay paired.
        if(!this.finished) {
            this.finished = true;
            ListenerList.endIteration(this.owner);
        }

        ListenerList.beginIteration(this.owner);
        // On reset the bound is the current list size, while the constructor uses
        // ListenerList.capacity.
        this.size = this.owner.listeners.size();
        this.finished = false;
        this.cursor = 0;
    }

    /**
     * hasNext only scans ahead, and next repeats the skip and moves the cursor. For example, with
     * listeners a, null, b and a bound of 3, next returns a and leaves the cursor at 1. The
     * following next skips index 1, returns b and leaves the cursor at 3. hasNext then returns
     * false and ends the pass.
     */
    public final boolean hasNext() {
        if(ListenerList.isCheckEnabled(this.owner)) {
            ListenerList.checker(this.owner).check();
        }

        // Skip null entries without moving the cursor.
        int index;
        for(index = this.cursor; index < this.size && this.owner.listeners.get(index) == null; index++) {
        }

        if(index < this.size) {
            return true;
        }

        if(!this.finished) {
            this.finished = true;
            ListenerList.endIteration(this.owner);
        }

        return false;
    }

    public final Object next() {
        if(ListenerList.isCheckEnabled(this.owner)) {
            ListenerList.checker(this.owner).check();
        }

        while(this.cursor < this.size && this.owner.listeners.get(this.cursor) == null) {
            ++this.cursor;
        }

        if(this.cursor < this.size) {
            return this.owner.listeners.get(this.cursor++);
        }

        // Running past the end through next also ends the pass, before NoSuchElementException is
        // thrown.
        if(!this.finished) {
            this.finished = true;
            ListenerList.endIteration(this.owner);
        }

        throw new NoSuchElementException();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
