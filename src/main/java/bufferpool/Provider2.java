/*
 * Declares a no-argument getter that supplies a value of type T.
 */
package bufferpool;

public interface Provider2<T> {
    T get();
}
