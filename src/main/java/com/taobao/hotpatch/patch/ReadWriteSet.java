/*
 * Keeps a duplicate-free set in an array that is replaced on every add or remove rather than
 * changed in place, so the array getSnapshot returns is not altered by later writes. Writers
 * synchronize on the set, and readers read the volatile field without locking.
 */
package com.taobao.hotpatch.patch;

public class ReadWriteSet<E> {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Volatile so unlocked readers see the newest array as soon as a writer publishes it.
     */
    private transient volatile Object[] elements = EMPTY_ARRAY;

    public synchronized boolean add(E e) {
        boolean result = false;
        if (indexOf(e) < 0) {
            Object[] newElements = new Object[elements.length + 1];
            System.arraycopy(elements, 0, newElements, 0, elements.length);
            newElements[elements.length] = e;
            elements = newElements;
            result = true;
        }

        return result;
    }

    public synchronized boolean remove(E e) {
        boolean result = false;
        int index = indexOf(e);
        if (index != -1) {
            Object[] newElements = new Object[elements.length - 1];
            System.arraycopy(elements, 0, newElements, 0, index);
            System.arraycopy(elements, index + 1, newElements, index, elements.length - index - 1);
            result = true;
            elements = newElements;
        }

        return result;
    }

    private int indexOf(Object o) {
        for (int i = 0; i < elements.length; i++) {
            // A null argument throws NullPointerException here, and equality is by equals rather
            // than identity.
            if (o.equals(elements[i]))
                return i;
        }
        return -1;
    }

    public Object[] getSnapshot() {
        return this.elements;
    }

    public int getSize() {
        return elements.length;
    }

    public synchronized void clear() {
        elements = EMPTY_ARRAY;
    }
}
