/*
 * Callback pair around onLayout, receiving the changed flag and the layout bounds.
 */
package app.view.plugin;

public interface LayoutListener {
    void afterOnLayout(boolean changed, int left, int top, int right, int bottom);

    void beforeOnLayout(boolean changed, int left, int top, int right, int bottom);
}
