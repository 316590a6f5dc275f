/*
 * Callback interface taking an object and a primitive byte, returning nothing.
 */
package app.function;

public
interface ObjByteConsumer<T> {
    void accept(T t, byte value);
}
