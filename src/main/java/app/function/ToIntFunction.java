/*
 * Callback interface reducing an object of type T to a primitive int.
 */
package app.function;

public
interface ToIntFunction<T> {
    int applyAsInt(T t);
}
