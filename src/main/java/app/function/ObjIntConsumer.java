/*
 * Callback interface taking an object and a primitive int, returning nothing.
 */
package app.function;

public
interface ObjIntConsumer<T> {
    void accept(T t, int value);
}
