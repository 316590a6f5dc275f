/*
 * Callback interface taking an object and a primitive float, returning nothing.
 */
package app.function;

public
interface ObjFloatConsumer<T> {
    void accept(T t, float value);
}
