/*
 * Callback interface receiving the x and y coordinates of a click.
 */
package app.view.plugin;

public interface ClickListener {
    void onClick(int x, int y);
}
