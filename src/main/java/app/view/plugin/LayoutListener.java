package app.view.plugin;

/**
 * Called before and after onLayout with the same five arguments.
 */
public interface LayoutListener {
    void afterOnLayout(boolean z, int i, int i2, int i3, int i4);

    void beforeOnLayout(boolean z, int i, int i2, int i3, int i4);
}
