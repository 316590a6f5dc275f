/*
 * Callback interface taking an object and a primitive double, returning nothing.
 */
package app.function;

public
interface ObjDoubleConsumer<T> {
    void accept(T t, double value);
}
