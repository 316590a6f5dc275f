/*
 * Callback interface reducing an object of type T to a primitive long.
 */
package app.function;

public
interface ToLongFunction<T> {
    long applyAsLong(T t);
}
