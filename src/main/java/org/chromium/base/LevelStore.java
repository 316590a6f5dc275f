/*
 * Holds a mutable int level, which is 6 until setLevel changes it, and one ListenerList created
 * with the store and handed out by getStore.
 */
package org.chromium.base;

final class LevelStore {
    private int level;
    private ListenerList store;

    private LevelStore() {
        this.level = 6;
        this.store = new ListenerList();
    }

    /**
     * The flags argument is ignored; all state comes from the private constructor.
     */
    public LevelStore(int flags) {
        this();
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final ListenerList getStore() {
        return this.store;
    }

    public final int getLevel() {
        return this.level;
    }
}
