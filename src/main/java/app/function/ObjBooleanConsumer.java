/*
 * Callback interface taking an object and a primitive boolean, returning nothing.
 */
package app.function;

public
interface ObjBooleanConsumer<T> {
    void accept(T t, boolean value);
}
