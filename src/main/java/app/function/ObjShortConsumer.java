/*
 * Callback interface taking an object and a primitive short, returning nothing.
 */
package app.function;

public
interface ObjShortConsumer<T> {
    void accept(T t, short value);
}
