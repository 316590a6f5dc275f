/*
 * Callback interface reducing an object of type T to a primitive byte.
 */
package app.function;

public
interface ToByteFunction<T> {
    byte applyAsByte(T t);
}
