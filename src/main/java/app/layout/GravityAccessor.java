/*
 * Lets a component's gravity value be read and set.
 */
package app.layout;

public interface GravityAccessor {
    void setGravity(int gravity);
    int getGravity();
}
