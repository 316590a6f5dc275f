/*
 * Called with no arguments by OrangeManager after a newer remote configuration replaces the cached
 * one.
 */
package com.taobao.kepler2.common.orange;

public interface OrangeChangeListener {
    void onChange();
}
