/*
 * Callback interface reducing an object of type T to a primitive float.
 */
package app.function;

public
interface ToFloatFunction<T> {
    float applyAsFloat(T t);
}
