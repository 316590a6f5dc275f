/*
 * Callback interface reducing an object of type T to a primitive double.
 */
package app.function;

public
interface ToDoubleFunction<T> {
    double applyAsDouble(T t);
}
