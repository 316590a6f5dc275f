/*
 * Lets a component's percent-layout flag be read and set.
 */
package app.layout;

public interface PercentLayoutAccessor {
    void setPercentLayoutEnabled(boolean enabled);
    boolean isPercentLayoutEnabled();
}
