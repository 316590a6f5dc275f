/*
 * Declares a no-argument getter that returns a value of type T.
 */
package logging2;

public interface Supplier<T> {
    T get();
}
