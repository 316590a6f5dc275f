/*
 * Lets a view report whether it can scroll horizontally and whether it can scroll vertically.
 */
package popup;

public interface Scrollable {
    boolean canScrollHorizontally();
    boolean canScrollVertically();
}
