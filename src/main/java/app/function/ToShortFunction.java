/*
 * Callback interface reducing an object of type T to a primitive short.
 */
package app.function;

public
interface ToShortFunction<T> {
    short applyAsShort(T t);
}
