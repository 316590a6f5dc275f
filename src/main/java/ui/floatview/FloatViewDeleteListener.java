/*
 * Callback interface with a single no-argument method that returns nothing.
 */
package ui.floatview;

public interface FloatViewDeleteListener {
    void onFloatViewDelete();
}
