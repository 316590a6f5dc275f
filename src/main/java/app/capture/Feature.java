/*
 * Contract for a capture feature: a type string plus a commit hook.
 */
package app.capture;

public interface Feature {

    String getType();

    void commit();

}
