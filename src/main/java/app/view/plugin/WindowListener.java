/*
 * Callback pair notified when a view is attached to or detached from its window.
 */
package app.view.plugin;

public interface WindowListener {
    void onAttachedToWindow();

    void onDetachedFromWindow();
}
