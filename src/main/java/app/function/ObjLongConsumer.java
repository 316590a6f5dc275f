/*
 * Callback interface taking an object and a primitive long, returning nothing.
 */
package app.function;

public
interface ObjLongConsumer<T> {
    void accept(T t, long value);
}
